/*
 * Registers five density function types in the shared DENSITY_FUNCTION_TYPES deferred register,
 * one per codec: a heightmap density, an initial and a final density built on a heightmap, and
 * gradient versions of those two. Each registration returns a supplier, which is passed to a
 * setter in ModDensityFunctionTypesDefinition so other worldgen code can reach the type. Entries
 * are queued when this class loads. register(IEventBus) then attaches the shared register to the
 * bus.
 */
package es.torrivel.realmsofruneterra.worldgen.densityfunctions;

import es.torrivel.realmsofruneterra.registries.ModNeoDeferredRegistries;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.ModDensityFunctionTypesDefinition;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.FinalDensityOnHeightMap;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.FinalDensityOnHeightMapGradient;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.HeightmapDensityFunction;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.InitialDensityOnHeightmapGradientValue;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.InitialDensityOnHeightmapValue;

import net.neoforged.bus.api.IEventBus;

/**
 * Each codec is wrapped in a lambda, so it is read only when the deferred register resolves the
 * entry, not when the static block runs.
 */
public class ModDensityFunctionTypes {
    static {
        // HEIGHTMAP THINGS
        ModDensityFunctionTypesDefinition.initHeightmapDensity(ModNeoDeferredRegistries.DENSITY_FUNCTION_TYPES.register("fromheightmap_density_function_type", () -> HeightmapDensityFunction.DATA_CODEC));
        // INITIAL DENSITY FUNCTION
        ModDensityFunctionTypesDefinition.initInitialDensity(ModNeoDeferredRegistries.DENSITY_FUNCTION_TYPES.register("initial_density_with_heightmap_type", () -> InitialDensityOnHeightmapValue.DATA_CODEC));

        // FINAL DENSITY FUNCTION
        ModDensityFunctionTypesDefinition.initFinalDensity(ModNeoDeferredRegistries.DENSITY_FUNCTION_TYPES.register("final_density_with_heightmap_type", () -> FinalDensityOnHeightMap.DATA_CODEC));

        // GRADIENT INITIAL DENSITY FUNCTION
        ModDensityFunctionTypesDefinition.initGradientInitialDensity(ModNeoDeferredRegistries.DENSITY_FUNCTION_TYPES.register("initial_density_with_gradient_heightmap_type", () -> InitialDensityOnHeightmapGradientValue.DATA_CODEC));

        // GRADIENT FINAL DENSITY FUNCTION
        ModDensityFunctionTypesDefinition.initGradientFinalDensity(ModNeoDeferredRegistries.DENSITY_FUNCTION_TYPES.register("final_density_with_gradient_heightmap_type", () -> FinalDensityOnHeightMapGradient.DATA_CODEC));

    }

    /**
     * The register comes from ModNeoDeferredRegistries rather than this class, so attaching it
     * here also attaches whatever else has been queued on it. Calling this static method loads the
     * class first, which queues the five types above.
     */
    public static void register(IEventBus eventBus) {
        ModNeoDeferredRegistries.DENSITY_FUNCTION_TYPES.register(eventBus);
    }
}
