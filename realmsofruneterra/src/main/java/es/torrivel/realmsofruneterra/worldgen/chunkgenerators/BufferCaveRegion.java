/*
 * Describes a spherical block region given by a center and a radius, serializable through a codec
 * with "center" and "radius" fields.
 */
package es.torrivel.realmsofruneterra.worldgen.chunkgenerators;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;

public class BufferCaveRegion {
    private final BlockPos center;
    private final int radius;
    /**
     * The field order in group must match the constructor's parameter order (center, radius),
     * because apply passes the fields positionally.
     */
    public static final com.mojang.serialization.Codec<BufferCaveRegion> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance ->
            instance.group(
                    net.minecraft.core.BlockPos.CODEC.fieldOf("center").forGetter(BufferCaveRegion::getCenter),
                    com.mojang.serialization.Codec.INT.fieldOf("radius").forGetter(BufferCaveRegion::getRadius)
            ).apply(instance, BufferCaveRegion::new)
    );

    public BufferCaveRegion(BlockPos center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    public BlockPos getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * distSqr includes y, so the region is a sphere, and comparing squared values avoids a square
     * root. The boundary is inclusive: with center (0, 64, 0) and radius 5, the position (3, 68,
     * 0) gives 9 + 16 = 25 ≤ 25, so it is inside.
     */
    public boolean isInsideRegion(BlockPos pos) {
        return center.distSqr(pos) <= radius * radius;
    }
}
