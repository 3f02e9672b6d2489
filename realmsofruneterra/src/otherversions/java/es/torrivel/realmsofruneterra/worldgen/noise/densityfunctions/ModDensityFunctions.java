/*
 * Declares the resource keys of the mod's density functions and, at datagen bootstrap, binds each
 * key to a function so it can be written out as data. Five heightmap-based functions are built
 * directly from their own classes. The other six come from factory methods on
 * RuneterraTerrainProvider.ExtendedBaseDensities, which receive lookups of the density function
 * and noise registries so their results can refer to other entries by key. Key paths such as
 * heightmap/... or caves/... set the subfolder each entry is stored under and the id that other
 * data uses to reference it.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions;

import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.FinalDensityOnHeightMap;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.FinalDensityOnHeightMapGradient;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.HeightmapDensityFunction;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.InitialDensityOnHeightmapGradientValue;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.InitialDensityOnHeightmapValue;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.DensityFunction;

public class ModDensityFunctions {

	/**
	 * Paths under heightmap/ group the five functions built from the densityfunctions subpackage;
	 * these instance ids are separate from the type ids registered in ModDensityFunctionTypes.
	 */
	public static final ResourceKey<DensityFunction> HEIGHTMAP_DENSITY_FUNCTION = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "heightmap/fromheightmap_density_function"));
	public static final ResourceKey<DensityFunction> INITIAL_DENSITY_WITHOUT_JAGEDNESS_HEIGHTMAP = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "heightmap/initial_density_with_heightmap"));
	public static final ResourceKey<DensityFunction> FINAL_DENSITY_HEIGHTMAP = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "heightmap/final_density_with_heightmap"));
	public static final ResourceKey<DensityFunction> INITIAL_DENSITY_WITHOUT_JAGEDNESS_GRADIENT_HEIGHTMAP = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "heightmap/initial_density_with_gradient_heightmap"));
	public static final ResourceKey<DensityFunction> FINAL_DENSITY_GRADIENT_HEIGHTMAP = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "heightmap/final_density_with_gradient_heightmap"));

	/**
	 * These keys are plain ids in the mod namespace; what each function computes is decided by the
	 * matching ExtendedBaseDensities factory called in bootstrap.
	 */
	public static final ResourceKey<DensityFunction> RUNETERRA_BASE3D = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "base_3d_noise"));
	public static final ResourceKey<DensityFunction> RUNETERRA_DEPTH = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "depth"));

	public static final ResourceKey<DensityFunction> RUNETERRA_SLOPED_CHEESE = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "sloped_cheese"));

	public static final ResourceKey<DensityFunction> RUNETERRA_FACTOR = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "factor"));

	/**
	 * The caves/ prefix places both cave functions in their own subfolder.
	 */
	public static final ResourceKey<DensityFunction> RUNETERRA_NOODLE = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "caves/noodle"));
	public static final ResourceKey<DensityFunction> RUNETERRA_CAVE_ENTRANCES = ResourceKey.create(Registries.DENSITY_FUNCTION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "caves/entrances"));

	/**
	 * Datagen calls this with a context for the density function registry, and each of the eleven
	 * keys above is registered here exactly once; a declared key left out would leave any data
	 * that references its id without a target.
	 */
	public static void bootstrap(BootstrapContext<DensityFunction> context) {
		context.register(HEIGHTMAP_DENSITY_FUNCTION, new HeightmapDensityFunction());
		// Only the initial heightmap density takes a constructor argument; the other four
		// heightmap functions are built with no parameters.
		context.register(INITIAL_DENSITY_WITHOUT_JAGEDNESS_HEIGHTMAP, new InitialDensityOnHeightmapValue(16));
		context.register(FINAL_DENSITY_HEIGHTMAP, new FinalDensityOnHeightMap());
		context.register(INITIAL_DENSITY_WITHOUT_JAGEDNESS_GRADIENT_HEIGHTMAP, new InitialDensityOnHeightmapGradientValue());
		context.register(FINAL_DENSITY_GRADIENT_HEIGHTMAP, new FinalDensityOnHeightMapGradient());

		// Each factory receives registry lookups rather than finished functions, so it can refer
		// to density functions and noises by key instead of holding built instances.
		context.register(RUNETERRA_BASE3D, RuneterraTerrainProvider.ExtendedBaseDensities.runeterraBase3DNoise(context.lookup(Registries.DENSITY_FUNCTION), context.lookup(Registries.NOISE)));
		context.register(RUNETERRA_DEPTH, RuneterraTerrainProvider.ExtendedBaseDensities.runeterraRangedDepth(context.lookup(Registries.DENSITY_FUNCTION), context.lookup(Registries.NOISE)));
		context.register(RUNETERRA_CAVE_ENTRANCES, RuneterraTerrainProvider.ExtendedBaseDensities.runeterraEntrances(context.lookup(Registries.DENSITY_FUNCTION), context.lookup(Registries.NOISE)));
		context.register(RUNETERRA_SLOPED_CHEESE, RuneterraTerrainProvider.ExtendedBaseDensities.runeterraSlopedCheese(context.lookup(Registries.DENSITY_FUNCTION), context.lookup(Registries.NOISE)));
		context.register(RUNETERRA_NOODLE, RuneterraTerrainProvider.ExtendedBaseDensities.runeterraNoodle(context.lookup(Registries.DENSITY_FUNCTION), context.lookup(Registries.NOISE)));
		context.register(RUNETERRA_FACTOR, RuneterraTerrainProvider.ExtendedBaseDensities.runeterraFactor(context.lookup(Registries.DENSITY_FUNCTION), context.lookup(Registries.NOISE)));
	}


}
