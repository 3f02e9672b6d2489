/*
 * Holds one CustomNoiseRouter and exposes its two density functions through accessors that
 * delegate to it.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.noise.noiserouter.custom.CustomNoiseRouter;

import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.levelgen.DensityFunction;

public record CustomNoiseGenSettings(

		CustomNoiseRouter customNoiseRouter
) {

	/**
	 * Decodes the router from a field named custom_noise_router; the field is required, so data
	 * without it fails to decode.
	 */
	public static final Codec<CustomNoiseGenSettings> DIRECT_CODEC =	RecordCodecBuilder.create(

			instance ->	instance.group(

							CustomNoiseRouter.CODEC.fieldOf("custom_noise_router").forGetter(CustomNoiseGenSettings::customNoiseRouter)
					)
					.apply(instance, CustomNoiseGenSettings::new)

	);

	/**
	 * Wraps DIRECT_CODEC so data may give either the id of an entry in
	 * CUSTOM_NOISE_ROUTER_REGISTRY or an inline object, and both decode to a Holder.
	 */
	public static final Codec<Holder<CustomNoiseGenSettings>>	CODEC = RegistryFileCodec.create(ModRegistries.CUSTOM_NOISE_ROUTER_REGISTRY, DIRECT_CODEC);


	//gets the density functions contained in the CustomNoiseGenSettings

	public DensityFunction roomDensity() {
		return this.customNoiseRouter.roomDensity();
	}
	public DensityFunction corridorDensity() {
		return this.customNoiseRouter.corridorDensity();
	}

}
