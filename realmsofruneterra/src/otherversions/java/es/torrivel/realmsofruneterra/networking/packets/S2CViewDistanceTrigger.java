package es.torrivel.realmsofruneterra.networking.packets;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Server-to-client packet that sets the client's render distance.
 */
public class S2CViewDistanceTrigger
{
    private int viewDistance;

    public S2CViewDistanceTrigger() { }

    public S2CViewDistanceTrigger(int viewDistance) {
        //now take the input and set it to the viewDistance variable
        this.viewDistance = viewDistance;
    }

    /**
     * Wire format is a single int; this constructor and encode must stay in step.
     */
    public S2CViewDistanceTrigger(FriendlyByteBuf buf) {
        this.viewDistance = buf.readInt();
    }

    public static void encode(S2CViewDistanceTrigger msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.viewDistance);
    }

    public static void handle(S2CViewDistanceTrigger msg, CustomPayloadEvent.Context ctx) {
        // enqueueWork defers the change to the client main thread, while setPacketHandled below
        // runs immediately.
        ctx.enqueueWork(() -> {
            // This is called on the main thread, so it's safe to interact with the world or player data here
            Minecraft minecraft = Minecraft.getInstance();
            // Set the view distance on the client-side
            minecraft.options.renderDistance().set(msg.viewDistance);
            // Saving writes the new value to the options file, so it survives a restart.
            minecraft.options.save();
        });
        ctx.setPacketHandled(true);
    }
}
