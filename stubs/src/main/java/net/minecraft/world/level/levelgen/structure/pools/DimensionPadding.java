// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pools.DimensionPadding, not the real one.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record DimensionPadding(int bottom, int top) {
    public static final DimensionPadding ZERO = new DimensionPadding(0, 0);
    /**
     * Takes only the object form; Minecraft also accepts one non-negative int.
     */
    public static final Codec<DimensionPadding> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.optionalFieldOf("bottom", 0).forGetter(DimensionPadding::bottom),
            Codec.INT.optionalFieldOf("top", 0).forGetter(DimensionPadding::top)
    ).apply(i, DimensionPadding::new));
}
