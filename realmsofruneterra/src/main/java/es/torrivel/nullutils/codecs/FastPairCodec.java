/*
 * Builds a Codec for a Pair that encodes it as a record with two named fields: the first value
 * goes under firstCodecKey and the second under secondCodecKey, and decoding rebuilds the pair
 * through Pair.of.
 */
package es.torrivel.nullutils.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class FastPairCodec {
    public static <A,B> Codec<Pair<A,B>> codec(final Codec<A> firstCodec, final Codec<B> secondCodec, final String firstCodecKey, final String secondCodecKey) {
        return RecordCodecBuilder.create(instance -> instance.group(
                firstCodec.fieldOf(firstCodecKey).forGetter(Pair::getFirst),
                secondCodec.fieldOf(secondCodecKey).forGetter(Pair::getSecond)
        ).apply(instance, Pair::of));
    }
}
