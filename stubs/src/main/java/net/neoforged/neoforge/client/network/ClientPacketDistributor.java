// Stand-in for NeoForge's net.neoforged.neoforge.client.network.ClientPacketDistributor, not the real one.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {
    }

    /** Sends the payloads to the integrated server, where the sender is the server's player of this client. */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only the integrated server is reached; NeoForge sends over the connection.
        ServerPlayer sender = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
        NetworkRegistry.handle(payload, sender, true);
        for (CustomPacketPayload p : payloads) NetworkRegistry.handle(p, sender, true);
    }
}
