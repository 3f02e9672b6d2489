/*
 * Declares one noise parameter key in the mod namespace and registers its parameters during
 * datagen bootstrap.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.noisefunctions;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class ModNoiseFunctions {

	public static final ResourceKey<NormalNoise.NoiseParameters> RUNETERRA_HEIGHT_SPICER = registerKey("height_spicer");


	/**
	 * Only builds the key; nothing is registered until bootstrap passes it to the context, so
	 * calling this twice with one name yields equal keys for the same entry.
	 */
	public static ResourceKey<NormalNoise.NoiseParameters> registerKey(String name)	{
		return ResourceKey.create(Registries.NOISE, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", name));
	}


	public static void bootstrap(BootstrapContext<NormalNoise.NoiseParameters> context) {
		// Single octave at first octave -1 with amplitude 0.5
		var heightSpicerParameters = new NormalNoise.NoiseParameters(-1, 0.5D);

		context.register(RUNETERRA_HEIGHT_SPICER, heightSpicerParameters);



	}



}
