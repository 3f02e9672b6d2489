package es.torrivel.realmsofruneterra.worldgen.chunkgenerator;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.world.level.levelgen.DensityFunction;

public class ModDensityFunctionTypesDefinition {
        public static Supplier<MapCodec<? extends DensityFunction>> RUNETERRA_HEIGHTMAP_DENSITY_TYPE;
        public static Supplier<MapCodec<? extends DensityFunction>> RUNTERRA_INITIAL_DENSITY_TYPE;
        public static Supplier<MapCodec<? extends DensityFunction>> RUNTERRA_FINAL_DENSITY_TYPE;
        public static Supplier<MapCodec<? extends DensityFunction>> RUNTERRA_GRADIENT_INITIAL_DENSITY_TYPE;
        public static Supplier<MapCodec<? extends DensityFunction>> RUNTERRA_GRADIENT_FINAL_DENSITY_TYPE;

        public static void inintHeightmapDensity(Supplier<MapCodec<? extends DensityFunction>> runeterraHeightmapDensityFunctionCodec) {
                RUNETERRA_HEIGHTMAP_DENSITY_TYPE = runeterraHeightmapDensityFunctionCodec;
        }

        public static void initInitialDensity(Supplier<MapCodec<? extends DensityFunction>> runeterraInitialDensityFunctionCodec) {
                RUNTERRA_INITIAL_DENSITY_TYPE = runeterraInitialDensityFunctionCodec;
        }

        public static void initFinalDensity(Supplier<MapCodec<? extends DensityFunction>> runeterraFinalDensityFunctionCodec) {
                RUNTERRA_FINAL_DENSITY_TYPE = runeterraFinalDensityFunctionCodec;
        }

        public static void initGradientInitialDensity(Supplier<MapCodec<? extends DensityFunction>> runeterraGradientInitialDensityFunctionCodec) {
                RUNTERRA_GRADIENT_INITIAL_DENSITY_TYPE = runeterraGradientInitialDensityFunctionCodec;
        }

        public static void initGradientFinalDensity(Supplier<MapCodec<? extends DensityFunction>> runeterraGradientFinalDensityFunctionCodec) {
                RUNTERRA_GRADIENT_FINAL_DENSITY_TYPE = runeterraGradientFinalDensityFunctionCodec;
        }
}
