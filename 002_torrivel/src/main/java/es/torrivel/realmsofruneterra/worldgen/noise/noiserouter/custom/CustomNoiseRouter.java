package es.torrivel.realmsofruneterra.worldgen.noise.noiserouter.custom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

import net.minecraft.world.level.levelgen.DensityFunction;

public record CustomNoiseRouter(DensityFunction roadPotential, DensityFunction roadWidth, DensityFunction poiAttractor,
		DensityFunction curveX, DensityFunction curveZ) {
	public static final Codec<CustomNoiseRouter> CODEC = RecordCodecBuilder
			.create(instance -> instance
					.group(CustomNoiseRouter.field("room_density", CustomNoiseRouter::roadPotential),
							CustomNoiseRouter.field("corridor_density", CustomNoiseRouter::roadWidth),
							CustomNoiseRouter.field("room_density", CustomNoiseRouter::poiAttractor),
							CustomNoiseRouter.field("corridor_density", CustomNoiseRouter::curveX),
							CustomNoiseRouter.field("room_density", CustomNoiseRouter::curveZ))
					.apply(instance, CustomNoiseRouter::new));

	public CustomNoiseRouter mapAll(DensityFunction.Visitor pVisitor) {
		return new CustomNoiseRouter(
									 (this.roadPotential().mapAll(pVisitor)),
									 (this.roadWidth().mapAll(pVisitor)),
									 (this.poiAttractor().mapAll(pVisitor)),
									 (this.curveX().mapAll(pVisitor)),
									 (this.curveZ().mapAll(pVisitor)));
	}

	private static RecordCodecBuilder<CustomNoiseRouter, DensityFunction> field(String pName,
			Function<CustomNoiseRouter, DensityFunction> pGetter) {
		return DensityFunction.HOLDER_HELPER_CODEC.fieldOf(pName).forGetter(pGetter);
	}
}
