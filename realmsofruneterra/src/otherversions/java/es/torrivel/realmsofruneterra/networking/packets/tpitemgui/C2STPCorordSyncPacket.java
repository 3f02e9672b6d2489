/*
 * Carries teleport coordinates from the client to the server and stores them on the teleporter
 * item the sender holds. The fields are written and read in one fixed order: x, y and z as
 * doubles, then preset as an int, 28 bytes in all. For that reason encode and the buffer
 * constructor must change together. handle queues the store onto the server thread.
 */
package es.torrivel.realmsofruneterra.networking.packets.tpitemgui;

import es.torrivel.realmsofruneterra.items.ModItemTags;
import es.torrivel.realmsofruneterra.worldgen.datacomponents.ModDataComponentsDefinition;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class C2STPCorordSyncPacket
{
    private double x;
    private double y;
    private double z;

    private int preset;

    public C2STPCorordSyncPacket() {}

    public C2STPCorordSyncPacket(double x, double y, double z, int preset) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.preset = preset;
    }

    public C2STPCorordSyncPacket(FriendlyByteBuf buf) {
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.preset = buf.readInt();
    }

    public static void encode(C2STPCorordSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeDouble(msg.x);
        buf.writeDouble(msg.y);
        buf.writeDouble(msg.z);
        buf.writeInt(msg.preset);
    }

    public static void handle(C2STPCorordSyncPacket msg, CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            // This is called on the main thread, so it's safe to interact with the world or player data here
            ServerPlayer player = ctx.getSender();
            // With no sender there is no player inventory to update, so the packet has no effect.
            if(player != null) {
                //get the teleporter in the main hand, else in the off hand
                ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
                // The main hand wins when both hands hold a tagged item; if neither does, nothing
                // is written.
                if(!stack.is(ModItemTags.HEXTP_ITEM)) stack = player.getItemInHand(InteractionHand.OFF_HAND);
                if(stack.is(ModItemTags.HEXTP_ITEM)) {  // Only if it has the item tag
                    // The int casts truncate toward zero, so x = -3.7 is stored as -3 and 12.9 is
                    // stored as 12.
                    stack.set(ModDataComponentsDefinition.COORD_TELEPORT_RUNETERRA.get(), new BlockPos((int) msg.x, (int) msg.y, (int) msg.z));
                    System.out.println("SYNCEED: " + msg.x + " " + msg.y + " " + msg.z);
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
