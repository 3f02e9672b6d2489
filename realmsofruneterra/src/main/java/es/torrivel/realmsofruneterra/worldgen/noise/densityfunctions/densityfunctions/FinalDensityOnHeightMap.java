/*
 * A 3D density function that compares each block's height with the shared heightmap column. It
 * reads the memoized height for x and z, subtracts Constants.densitySubstractor to get the
 * surface, and returns the signed distance to the block in 128-block depth units. It has no
 * parameters, so the codec is a unit codec that always decodes to a new instance.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions;

import com.mojang.serialization.MapCodec;

import es.torrivel.nullutils.memoizers.SharedHeightmapMemoizer;
import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.RuneterraTerrainProvider;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * 3D final density: the distance from the block to the heightmap surface, in depth units.
 * Positive below the surface, negative above it.
 */
public class FinalDensityOnHeightMap implements DensityFunction.SimpleFunction {

    /**
     * No fields to read or write, so every decoded value is a fresh parameterless instance.
     */
    public static final MapCodec<FinalDensityOnHeightMap> DATA_CODEC = MapCodec.unit(new FinalDensityOnHeightMap());
    public static final KeyDispatchDataCodec<FinalDensityOnHeightMap> CODEC = KeyDispatchDataCodec.of(DATA_CODEC);

    @Override
    public double compute(FunctionContext context) {
        // Every call reads the shared singleton memoizer, so the heightmap must be ready for this
        // column before the density is sampled.
        int surface = SharedHeightmapMemoizer.getInstance().getHeight(context.blockX(), context.blockZ()) - Constants.densitySubstractor;
        // With a surface of 200, block 136 reads 64/128 = 0.5 and block 328 reads -1.0. The value
        // is not clamped, unlike FinalDensityOnHeightMapGradient.
        return (surface - context.blockY()) / RuneterraTerrainProvider.BLOCKS_PER_DEPTH_UNIT;
    }

    @Override
    public double minValue() {
        // Assumes memoized heights are not negative and blocks lie no higher than
        // logicalGenerationHeight. A height of 0 at that top block gives exactly this value.
        return -(Constants.logicalGenerationHeight + Constants.densitySubstractor) / RuneterraTerrainProvider.BLOCKS_PER_DEPTH_UNIT;
    }

    @Override
    public double maxValue() {
        return Constants.logicalGenerationHeight / RuneterraTerrainProvider.BLOCKS_PER_DEPTH_UNIT;
    }

    @Override
    public KeyDispatchDataCodec<? extends DensityFunction> codec() {
        return CODEC;
    }
}
