package es.torrivel.realmsofruneterra.worldgen.noise.noiserouter.custom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * World noise router for custom use.
 *
 * @param roomDensity
 *                        The noise function for finding if a position is
 *                        considered to be in a room.
 * @param corridorDensity
 *                        The noise function for finding if a position is part of
 *                        a corridor.
 */
public record CustomNoiseRouter(DensityFunction roomDensity, DensityFunction corridorDensity) {
    /**
     * Each field accepts either a registry reference or an inline density function definition,
     * under the keys "room_density" and "corridor_density".
     */
    public static final Codec<CustomNoiseRouter> CODEC = RecordCodecBuilder
            .create(instance -> instance
                    .group(field("room_density", CustomNoiseRouter::roomDensity),
                            field("corridor_density", CustomNoiseRouter::corridorDensity))
                    .apply(instance, CustomNoiseRouter::new));

    /**
     * Returns a new router with the visitor applied to both functions; this router is left
     * unchanged.
     */
    public CustomNoiseRouter mapAll(DensityFunction.Visitor visitor) {
        return new CustomNoiseRouter(this.roomDensity.mapAll(visitor), this.corridorDensity.mapAll(visitor));
    }

    /**
     * Shared helper so both fields are encoded the same way and keep their getters.
     */
    private static RecordCodecBuilder<CustomNoiseRouter, DensityFunction> field(String pName,
            Function<CustomNoiseRouter, DensityFunction> pGetter) {
        return DensityFunction.HOLDER_HELPER_CODEC.fieldOf(pName).forGetter(pGetter);
    }

}
