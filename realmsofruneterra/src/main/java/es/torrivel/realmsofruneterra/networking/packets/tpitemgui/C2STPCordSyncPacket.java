/*
 * Client-to-server payload with teleport coordinates chosen on an item screen. The server stores
 * them on the teleporter item the sending player holds. The server looks in the main hand first,
 * then the off hand. If neither hand holds an item with the teleporter tag, nothing changes.
 */
package es.torrivel.realmsofruneterra.networking.packets.tpitemgui;

import es.torrivel.realmsofruneterra.items.ModItemTags;
import es.torrivel.realmsofruneterra.worldgen.datacomponents.ModDataComponentsDefinition;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record C2STPCordSyncPacket(double x, double y, double z, int preset) implements CustomPacketPayload {

    public static final Type<C2STPCordSyncPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("realmsofruneterra", "tpcoordsync_data_payload"));

    /**
     * Wire order is x, y and z as doubles, then preset as an int. Decoding reads them back in the
     * same order.
     */
    public static final StreamCodec<ByteBuf, C2STPCordSyncPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, C2STPCordSyncPacket::x,
            ByteBufCodecs.DOUBLE, C2STPCordSyncPacket::y,
            ByteBufCodecs.DOUBLE, C2STPCordSyncPacket::z,
            ByteBufCodecs.INT, C2STPCordSyncPacket::preset,
            C2STPCordSyncPacket::new
    );

    public static void handle(C2STPCordSyncPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // The player is cast to ServerPlayer because this handler runs on the server side. The
            // null check below stops the handler when no player is present.
            ServerPlayer player = (ServerPlayer) ctx.player();
            if (player == null) return;

            // The teleporter whose screen sent the coordinates: in the main hand, else in the off hand
            ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
            if (!stack.is(ModItemTags.HEXTP_ITEM)) stack = player.getItemInHand(InteractionHand.OFF_HAND);
            // Re-tests the tag because the off-hand stack may not be a teleporter either.
            if (stack.is(ModItemTags.HEXTP_ITEM)) {
                // Each int cast truncates toward zero, so (10.9, 64.0, -3.7) is stored as
                // BlockPos(10, 64, -3).
                stack.set(ModDataComponentsDefinition.COORD_TELEPORT_RUNETERRA.get(), new BlockPos((int)packet.x, (int)packet.y, (int)packet.z));
                System.out.println("SYNCEED: " + packet.x + " " + packet.y + " " + packet.z);
            }
        }).exceptionally(e -> {
            // Handle exception
            ctx.disconnect(Component.literal("Spmething went wrong handling Cord Sync Packet data:" + e));
            return null;
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
