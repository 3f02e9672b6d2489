package es.torrivel.nullutils.codecs;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;

public class MapCodecExtension {

    /**
     * Extends a MapCodec with extra fields. The builder gets the record instance and the original codec as one field over the
     * whole value; it groups it with the new fields. Values written without the new fields still load through the original codec.
     */
    public static <T> MapCodec<T> buildExtensionMapCodec(MapCodec<T> original,
            BiFunction<RecordCodecBuilder.Instance<T>, RecordCodecBuilder<T, T>, ? extends App<RecordCodecBuilder.Mu<T>, T>> extension) {
        MapCodec<T> extended = RecordCodecBuilder.mapCodec(instance -> extension.apply(instance, original.forGetter(Function.identity())));
        // Decoding tries the extended codec first and falls back to the original. Encoding always
        // takes the left side, so the new fields are always written.
        return Codec.mapEither(extended, original).xmap(either -> either.map(Function.identity(), Function.identity()), Either::left);
    }
}
