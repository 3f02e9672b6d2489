/*
 * Bundles five density functions (road potential, road width, a POI attractor and two curve
 * offsets) into one record. The record can be read from and written to data through a codec, and
 * rebuilt by applying a visitor. Each field goes through the same helper, which uses
 * DensityFunction.HOLDER_HELPER_CODEC for every entry.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.noiserouter.custom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

import net.minecraft.world.level.levelgen.DensityFunction;

public record CustomNoiseRouter(DensityFunction roadPotential, DensityFunction roadWidth, DensityFunction poiAttractor,
		DensityFunction curveX, DensityFunction curveZ) {
	/**
	 * All five keys are required, so a missing one fails decoding. The group order must match the
	 * record's constructor order, because apply passes the values by position.
	 */
	public static final Codec<CustomNoiseRouter> CODEC = RecordCodecBuilder
			.create(instance -> instance
					.group(CustomNoiseRouter.field("road_potential", CustomNoiseRouter::roadPotential),
							CustomNoiseRouter.field("road_width", CustomNoiseRouter::roadWidth),
							CustomNoiseRouter.field("poi_attractor", CustomNoiseRouter::poiAttractor),
							CustomNoiseRouter.field("curve_x", CustomNoiseRouter::curveX),
							CustomNoiseRouter.field("curve_z", CustomNoiseRouter::curveZ))
					.apply(instance, CustomNoiseRouter::new));

	/**
	 * Returns a new router with the visitor applied to every function and leaves this one
	 * unchanged, so callers must keep the returned instance.
	 */
	public CustomNoiseRouter mapAll(DensityFunction.Visitor pVisitor) {
		return new CustomNoiseRouter(
									 (this.roadPotential().mapAll(pVisitor)),
									 (this.roadWidth().mapAll(pVisitor)),
									 (this.poiAttractor().mapAll(pVisitor)),
									 (this.curveX().mapAll(pVisitor)),
									 (this.curveZ().mapAll(pVisitor)));
	}

	/**
	 * Builds a required field codec for one named density function, paired with the getter used
	 * when encoding.
	 */
	private static RecordCodecBuilder<CustomNoiseRouter, DensityFunction> field(String pName,
			Function<CustomNoiseRouter, DensityFunction> pGetter) {
		return DensityFunction.HOLDER_HELPER_CODEC.fieldOf(pName).forGetter(pGetter);
	}
}
