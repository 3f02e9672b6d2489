/*
 * Holds lazily resolved codec suppliers for five custom density function types, each assigned
 * through its matching init method. Every field is null until its init method runs, and calling an
 * init method again replaces the stored supplier. The suppliers are stored without being invoked
 * here, so the codecs are only produced when a reader calls get().
 */
package es.torrivel.realmsofruneterra.worldgen.chunkgenerator;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.world.level.levelgen.DensityFunction;

public class ModDensityFunctionTypesDefinition {
        /**
         * Public static and mutable; a read before initHeightmapDensity returns null rather than a
         * supplier.
         */
        public static Supplier<MapCodec<? extends DensityFunction>> RUNETERRA_HEIGHTMAP_DENSITY_TYPE;
        public static Supplier<MapCodec<? extends DensityFunction>> RUNETERRA_INITIAL_DENSITY_TYPE;
        public static Supplier<MapCodec<? extends DensityFunction>> RUNETERRA_FINAL_DENSITY_TYPE;
        public static Supplier<MapCodec<? extends DensityFunction>> RUNETERRA_GRADIENT_INITIAL_DENSITY_TYPE;
        public static Supplier<MapCodec<? extends DensityFunction>> RUNETERRA_GRADIENT_FINAL_DENSITY_TYPE;

        /**
         * Stores the supplier reference as given; a null argument resets the field to null.
         */
        public static void initHeightmapDensity(Supplier<MapCodec<? extends DensityFunction>> runeterraHeightmapDensityFunctionCodec) {
                RUNETERRA_HEIGHTMAP_DENSITY_TYPE = runeterraHeightmapDensityFunctionCodec;
        }

        public static void initInitialDensity(Supplier<MapCodec<? extends DensityFunction>> runeterraInitialDensityFunctionCodec) {
                RUNETERRA_INITIAL_DENSITY_TYPE = runeterraInitialDensityFunctionCodec;
        }

        public static void initFinalDensity(Supplier<MapCodec<? extends DensityFunction>> runeterraFinalDensityFunctionCodec) {
                RUNETERRA_FINAL_DENSITY_TYPE = runeterraFinalDensityFunctionCodec;
        }

        public static void initGradientInitialDensity(Supplier<MapCodec<? extends DensityFunction>> runeterraGradientInitialDensityFunctionCodec) {
                RUNETERRA_GRADIENT_INITIAL_DENSITY_TYPE = runeterraGradientInitialDensityFunctionCodec;
        }

        public static void initGradientFinalDensity(Supplier<MapCodec<? extends DensityFunction>> runeterraGradientFinalDensityFunctionCodec) {
                RUNETERRA_GRADIENT_FINAL_DENSITY_TYPE = runeterraGradientFinalDensityFunctionCodec;
        }
}
