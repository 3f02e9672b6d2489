/*
 * Carries three double coordinates as a custom network payload named
 * realmsofruneterra:coordinate_payload. The codec writes x, y and z in that order and rebuilds the
 * record through its constructor, so sender and receiver must agree on that order.
 */
package es.torrivel.realmsofruneterra.networking.payloads;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CoordinatePayload(double x, double y, double z) implements CustomPacketPayload {

   /**
    * type() returns this, letting the networking layer match incoming data to STREAM_CODEC.
    */
   public static final Type<CoordinatePayload> TYPE =
         new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "coordinate_payload"));

   // Codec used for serialization/deserialization
   public static final StreamCodec<FriendlyByteBuf, CoordinatePayload> STREAM_CODEC =
         StreamCodec.composite(
               ByteBufCodecs.DOUBLE, CoordinatePayload::x,
               ByteBufCodecs.DOUBLE, CoordinatePayload::y,
               ByteBufCodecs.DOUBLE, CoordinatePayload::z,
               CoordinatePayload::new
         );

   @Override public Type<? extends CustomPacketPayload> type() {return TYPE;}

}
