// Stand-in for NeoForge's net.neoforged.neoforge.network.PacketDistributor, not the real one.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /** Sends the payloads to the player's client: single player's client in this JVM. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Ignores player; always reaches this JVM's client.
        NetworkRegistry.handle(payload, Minecraft.getInstance().player, false);
        for (CustomPacketPayload p : payloads) NetworkRegistry.handle(p, Minecraft.getInstance().player, false);
    }
}
