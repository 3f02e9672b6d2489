// Stand-in for Minecraft's net.minecraft.util.valueproviders.UniformInt, not the real one.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** An int drawn uniformly from {@code [minInclusive, maxInclusive]}. */
public class UniformInt extends IntProvider {
    /**
     * There is no check that max_inclusive is at least min_inclusive; Minecraft's codec rejects
     * such a pair.
     */
    public static final MapCodec<UniformInt> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.INT.fieldOf("min_inclusive").forGetter(u -> u.minInclusive),
            Codec.INT.fieldOf("max_inclusive").forGetter(u -> u.maxInclusive)).apply(i, UniformInt::new));
    private final int minInclusive;
    private final int maxInclusive;

    private UniformInt(int minInclusive, int maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static UniformInt of(int minInclusive, int maxInclusive) {
        return new UniformInt(minInclusive, maxInclusive);
    }
}
