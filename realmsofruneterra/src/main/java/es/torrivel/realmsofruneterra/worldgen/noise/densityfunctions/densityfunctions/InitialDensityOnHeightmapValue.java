package es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import es.torrivel.nullutils.memoizers.SharedHeightmapMemoizer;
import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.RuneterraTerrainProvider;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * 2D initial density: the heightmap surface, lifted by a margin, in depth units.
 * Added to the Runeterra depth gradient it is zero at that surface and positive below it.
 */
public class InitialDensityOnHeightmapValue implements DensityFunction.SimpleFunction {

    /**
     * surface_margin is a required int field. A negative margin sinks the initial surface below
     * the heightmap one.
     */
    public static final MapCodec<InitialDensityOnHeightmapValue> DATA_CODEC = Codec.INT.fieldOf("surface_margin")
            .xmap(InitialDensityOnHeightmapValue::new, function -> function.surfaceMargin);
    public static final KeyDispatchDataCodec<InitialDensityOnHeightmapValue> CODEC = KeyDispatchDataCodec.of(DATA_CODEC);

    // blocks the initial surface sits above the heightmap one, so the final density decides the exact surface
    private final int surfaceMargin;

    public InitialDensityOnHeightmapValue(int surfaceMargin) {
        this.surfaceMargin = surfaceMargin;
    }

    @Override
    public double compute(FunctionContext context) {
        int surface = SharedHeightmapMemoizer.getInstance().getHeight(context.blockX(), context.blockZ()) - Constants.densitySubstractor;
        // Height minus densitySubstractor of 248 with margin 8 gives 256 / 128 = 2.0. A depth of
        // -2 at y 256 cancels it.
        return (surface + surfaceMargin) / RuneterraTerrainProvider.BLOCKS_PER_DEPTH_UNIT;
    }

    @Override
    public double minValue() {
        // The bounds assume heightmap heights from 0 to logicalGenerationHeight.
        return (surfaceMargin - Constants.densitySubstractor) / RuneterraTerrainProvider.BLOCKS_PER_DEPTH_UNIT;
    }

    @Override
    public double maxValue() {
        return (Constants.logicalGenerationHeight + surfaceMargin - Constants.densitySubstractor) / RuneterraTerrainProvider.BLOCKS_PER_DEPTH_UNIT;
    }

    @Override
    public KeyDispatchDataCodec<? extends DensityFunction> codec() {
        return CODEC;
    }
}
