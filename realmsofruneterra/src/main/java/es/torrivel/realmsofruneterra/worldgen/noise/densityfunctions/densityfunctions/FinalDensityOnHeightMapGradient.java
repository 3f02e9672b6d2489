package es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions;

import com.mojang.serialization.MapCodec;

import es.torrivel.nullutils.memoizers.SharedHeightmapMemoizer;
import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.RuneterraTerrainProvider;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * 3D final density with a smooth band around the heightmap surface: 0 at the surface, rising linearly to 1 one depth
 * unit below it and falling to -1 one depth unit above it, flat beyond the band.
 * The first block under the surface already reads 1/128, the top of the router's range choice (0.0054 after its 0.694 scale).
 */
public class FinalDensityOnHeightMapGradient implements DensityFunction.SimpleFunction {

    public static final MapCodec<FinalDensityOnHeightMapGradient> DATA_CODEC = MapCodec.unit(new FinalDensityOnHeightMapGradient());
    public static final KeyDispatchDataCodec<FinalDensityOnHeightMapGradient> CODEC = KeyDispatchDataCodec.of(DATA_CODEC);

    @Override
    public double compute(FunctionContext context) {
        int surface = SharedHeightmapMemoizer.getInstance().getHeight(context.blockX(), context.blockZ()) - Constants.densitySubstractor;
        double band = (surface - context.blockY()) / RuneterraTerrainProvider.BLOCKS_PER_DEPTH_UNIT;
        // Beyond 128 blocks from the shifted surface the value stays at 1 or -1. A block 64 below
        // gives 0.5; one 200 below gives 1.
        return Math.max(-1.0d, Math.min(1.0d, band));
    }

    @Override
    public double minValue() {
        // These bounds match the clamp in compute.
        return -1;
    }

    @Override
    public double maxValue() {
        return 1;
    }

    @Override
    public KeyDispatchDataCodec<? extends DensityFunction> codec() {
        return CODEC;
    }
}
