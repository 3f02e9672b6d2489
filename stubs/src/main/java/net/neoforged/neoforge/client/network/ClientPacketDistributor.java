// Stand-in for NeoForge's net.neoforged.neoforge.client.network.ClientPacketDistributor, not the real one.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {
    }

    /** Sends the payloads to the integrated server, whose player is the one single player hands the client. */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        NetworkRegistry.handle(payload, Minecraft.getInstance().player, true);
        for (CustomPacketPayload p : payloads) NetworkRegistry.handle(p, Minecraft.getInstance().player, true);
    }
}
