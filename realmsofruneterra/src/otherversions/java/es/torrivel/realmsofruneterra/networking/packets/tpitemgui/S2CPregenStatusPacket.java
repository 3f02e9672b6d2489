/*
 * Tells the client whether pregeneration is running, together with a progress percentage; the
 * client handler marks the packet handled.
 */
package es.torrivel.realmsofruneterra.networking.packets.tpitemgui;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class S2CPregenStatusPacket
{
    private boolean isPregenInProgress;
    private int percentage;

    public S2CPregenStatusPacket() { }

    /**
     * The percentage is fixed at 0 here. On the wire the packet is a boolean followed by an int,
     * matching encode.
     */
    public S2CPregenStatusPacket(boolean isPregenInProgress) {
        this.isPregenInProgress = isPregenInProgress;
        this.percentage = 0;
    }

    public S2CPregenStatusPacket(FriendlyByteBuf buf) {
        this.isPregenInProgress = buf.readBoolean();
        this.percentage = buf.readInt();
    }

    public static void encode(S2CPregenStatusPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.isPregenInProgress);
        buf.writeInt(msg.percentage);
    }

    public static void handle(S2CPregenStatusPacket msg, CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> {
        });
        ctx.setPacketHandled(true);
    }
}
