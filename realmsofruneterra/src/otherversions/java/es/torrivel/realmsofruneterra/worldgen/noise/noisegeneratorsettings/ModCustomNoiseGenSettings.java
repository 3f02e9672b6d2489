/*
 * Declares one settings key and, during datagen bootstrap, registers a CustomNoiseGenSettings
 * whose router is built from two constant density functions.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings;

import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.noise.noiserouter.custom.CustomNoiseRouter;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.DensityFunctions;

public class ModCustomNoiseGenSettings {

	public static final ResourceKey<CustomNoiseGenSettings> BUFFER_DIMENSION_CUSTOM_GENSETTINGS = registerKey("bufferdim_test");

	/**
	 * Keys live in CUSTOM_NOISE_ROUTER_REGISTRY under the mod namespace, the same registry that
	 * CustomNoiseGenSettings.CODEC resolves ids against.
	 */
	public static ResourceKey<CustomNoiseGenSettings> registerKey(String name)	{

		return ResourceKey.create(ModRegistries.CUSTOM_NOISE_ROUTER_REGISTRY, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", name));
	}

	public static void bootstrap(BootstrapContext<CustomNoiseGenSettings>bootstrapContext) {

		// Constant functions return the same value at every position, so both router densities are
		// uniform everywhere they are sampled.
		var testSettings = new CustomNoiseGenSettings( new CustomNoiseRouter(
				DensityFunctions.constant(0.314),
				DensityFunctions.constant(0.42069)
		));

		bootstrapContext.register(BUFFER_DIMENSION_CUSTOM_GENSETTINGS, testSettings);

	}

}
