/*
 * Declares three density function keys in the realmsofruneterra namespace and, at bootstrap,
 * registers a new instance under each: a heightmap reader, an initial density built with the
 * argument 132, and a final density.
 */
package es.torrivel.realmsofruneterra.worldgen.densityfunctions;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.DensityFunction;

public class ModDensityFunctions {
    public static final ResourceKey<DensityFunction> HEIGHTMAP_DENSITY_FUNCTION = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "fromheightmap_density_function"));
    /**
     * Registered under the path initial_density_with_heightmap, so anything looking it up by id
     * must use that path, not the constant's name.
     */
    public static final ResourceKey<DensityFunction> INITIAL_DENSITY_WITHOUT_JAGEDNESS_HEIGHTMAP = ResourceKey.create(
            Registries.DENSITY_FUNCTION,
            ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "initial_density_with_heightmap"));
    public static final ResourceKey<DensityFunction> FINAL_DENSITY_HEIGHTMAP = ResourceKey.create(
            Registries.DENSITY_FUNCTION,
            ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "final_density_with_heightmap"));

    public static void bootstrap(BootstrapContext<DensityFunction> context){
        context.register(HEIGHTMAP_DENSITY_FUNCTION, new HeightmapDensityFunction());
        context.register(INITIAL_DENSITY_WITHOUT_JAGEDNESS_HEIGHTMAP, new InitialDensityOnHeightmapValue(132));
        context.register(FINAL_DENSITY_HEIGHTMAP, new FinalDensityOnheightMap());
    }
}
