/*
 * A 2D density function that measures how steep the shared heightmap is at each column. It reads
 * the four axis neighbours from the memoizer, takes the central difference on x and on z, and
 * returns the length of that slope vector. The value depends only on x and z.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions;

import com.mojang.serialization.MapCodec;

import es.torrivel.nullutils.memoizers.SharedHeightmapMemoizer;
import es.torrivel.realmsofruneterra.Constants;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * 2D gradient of the heightmap: how steep the surface is at the column, in blocks of rise per block
 * (central differences over the two neighbours on each axis).
 */
public class InitialDensityOnHeightmapGradientValue implements DensityFunction.SimpleFunction {

    /**
     * Unit codec: the function has no parameters to store.
     */
    public static final MapCodec<InitialDensityOnHeightmapGradientValue> DATA_CODEC = MapCodec.unit(new InitialDensityOnHeightmapGradientValue());
    public static final KeyDispatchDataCodec<InitialDensityOnHeightmapGradientValue> CODEC = KeyDispatchDataCodec.of(DATA_CODEC);

    @Override
    public double compute(FunctionContext context) {
        // Four height reads per call. Neighbours outside the current chunk are read through the
        // same shared memoizer.
        SharedHeightmapMemoizer heights = SharedHeightmapMemoizer.getInstance();
        int x = context.blockX();
        int z = context.blockZ();
        // East height 110 and west 100 give slopeX (110 - 100) / 2 = 5. North 104 and south 100
        // give slopeZ 2.
        double slopeX = (heights.getHeight(x + 1, z) - heights.getHeight(x - 1, z)) / 2.0d;
        double slopeZ = (heights.getHeight(x, z + 1) - heights.getHeight(x, z - 1)) / 2.0d;
        // Continuing the example, sqrt(25 + 4) ≈ 5.39. A flat column reads 0 whatever its height.
        return Math.sqrt(slopeX * slopeX + slopeZ * slopeZ);
    }

    @Override
    public double minValue() {
        // A vector length is never negative, so 0 is exact.
        return 0;
    }

    @Override
    public double maxValue() {
        // If heights stay within 0..logicalGenerationHeight, each slope is at most half that
        // height. The length is then below 0.71 times the height, so this bound holds.
        return Constants.logicalGenerationHeight;
    }

    @Override
    public KeyDispatchDataCodec<? extends DensityFunction> codec() {
        return CODEC;
    }
}
