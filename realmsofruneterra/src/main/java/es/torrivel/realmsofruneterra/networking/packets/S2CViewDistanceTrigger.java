/*
 * Server-to-client payload carrying one int. On arrival it sets the client's render distance to
 * that value and saves the options. A failure while applying it disconnects the client.
 */
package es.torrivel.realmsofruneterra.networking.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record S2CViewDistanceTrigger(int viewDistance) implements CustomPacketPayload {

    public static final Type<S2CViewDistanceTrigger> TYPE = new Type<>(Identifier.fromNamespaceAndPath("realmsofruneterra", "viewdistance_data_payload"));

    /**
     * Encodes the single field as a plain four-byte int, in the record's component order.
     */
    public static final StreamCodec<ByteBuf, S2CViewDistanceTrigger> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, S2CViewDistanceTrigger::viewDistance,
            S2CViewDistanceTrigger::new
    );

    public static void handle(S2CViewDistanceTrigger packet, IPayloadContext ctx) {
        // Runs the change on the client's main thread. If the queued work throws, the
        // exceptionally branch disconnects with the error text.
        ctx.enqueueWork(() -> {
            Minecraft minecraft = Minecraft.getInstance();

            minecraft.options.renderDistance().set(packet.viewDistance);
            // Saving writes the new render distance to the options file, so it is still in place
            // after the game restarts.
            minecraft.options.save();
        }).exceptionally(e -> {
            // Handle exception
            ctx.disconnect(Component.literal("Spmething went wrong handling Runeterra View distance Packet data:" + e));
            return null;
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
