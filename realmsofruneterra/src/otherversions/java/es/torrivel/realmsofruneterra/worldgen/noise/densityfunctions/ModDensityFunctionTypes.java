/*
 * Registers five density function codecs with the vanilla density function type registry through a
 * Forge deferred register, and hands each returned registry handle to
 * ModDensityFunctionTypesDefinition. The static block runs when the class is first loaded, so the
 * handles exist as soon as any member, including register, is touched. The entries themselves are
 * only created once the bus fires the registry event.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions;

import com.mojang.serialization.MapCodec;

import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.ModDensityFunctionTypesDefinition;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.FinalDensityOnHeightMap;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.FinalDensityOnHeightMapGradient;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.HeightmapDensityFunction;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.InitialDensityOnHeightmapGradientValue;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.InitialDensityOnHeightmapValue;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class ModDensityFunctionTypes {

	/**
	 * Every type id lands in the realmsofruneterra namespace, and each supplier returns that
	 * class's DATA_CODEC, which is the codec used to decode data naming that type.
	 */
	public static final DeferredRegister<MapCodec<? extends DensityFunction>> DENSITY_FUNCTION_TYPES = DeferredRegister.create(Registries.DENSITY_FUNCTION_TYPE, "realmsofruneterra");

	// Registers each codec and hands the registry entry to its definition holder
	static {
		ModDensityFunctionTypesDefinition.initHeightmapDensity(DENSITY_FUNCTION_TYPES.register("fromheightmap_density_function_type", () -> HeightmapDensityFunction.DATA_CODEC));
		ModDensityFunctionTypesDefinition.initInitialDensity(DENSITY_FUNCTION_TYPES.register("initial_density_with_heightmap_type", () -> InitialDensityOnHeightmapValue.DATA_CODEC));
		ModDensityFunctionTypesDefinition.initFinalDensity(DENSITY_FUNCTION_TYPES.register("final_density_with_heightmap_type", () -> FinalDensityOnHeightMap.DATA_CODEC));
		ModDensityFunctionTypesDefinition.initGradientInitialDensity(DENSITY_FUNCTION_TYPES.register("initial_density_with_gradient_heightmap_type", () -> InitialDensityOnHeightmapGradientValue.DATA_CODEC));
		ModDensityFunctionTypesDefinition.initGradientFinalDensity(DENSITY_FUNCTION_TYPES.register("final_density_with_gradient_heightmap_type", () -> FinalDensityOnHeightMapGradient.DATA_CODEC));
	}



	/**
	 * Attaches the deferred register to the given bus; without this call none of the five types
	 * exist, and data that names them cannot be decoded.
	 */
	public static void register(IEventBus eventBus)	{
		DENSITY_FUNCTION_TYPES.register(eventBus);
	}


}
