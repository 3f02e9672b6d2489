/*
 * Registers the mod's two custom payloads on the mod event bus. The teleport coordinate sync
 * packet is handled on the server, and the view-distance packet is handled on the client. Each
 * registration supplies the payload type, the stream codec that encodes it and the handler that
 * receives it.
 */
package es.torrivel.realmsofruneterra.networking.packets;

import es.torrivel.realmsofruneterra.networking.packets.tpitemgui.C2STPCordSyncPacket;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "realmsofruneterra")
public class ClientNetworkingEvent {
    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // Both payloads are registered under version "1". Client and server must agree on this
        // string for the payloads to be accepted.
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
                C2STPCordSyncPacket.TYPE,
                C2STPCordSyncPacket.STREAM_CODEC,
                (payload, context) -> C2STPCordSyncPacket.handle(payload, context)
        );
        registrar.playToClient(
                S2CViewDistanceTrigger.TYPE,
                S2CViewDistanceTrigger.STREAM_CODEC,
                (payload, context) -> S2CViewDistanceTrigger.handle(payload, context));


    }
}
