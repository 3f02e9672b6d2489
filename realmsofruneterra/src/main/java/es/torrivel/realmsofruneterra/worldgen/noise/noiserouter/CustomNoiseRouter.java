/*
 * Bundles a room density function and a corridor density function into one record that can be read
 * from and written to data under the keys room_density and corridor_density. mapAll passes a
 * visitor through both functions and returns a new record, leaving this one unchanged.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.noiserouter;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

import net.minecraft.world.level.levelgen.DensityFunction;

public record CustomNoiseRouter(DensityFunction roomDensity, DensityFunction corridorDensity) {

    public static final Codec<CustomNoiseRouter> CODEC =
            RecordCodecBuilder.create(
                    instance ->
                            instance.group(
                                            field("room_density", CustomNoiseRouter::roomDensity),
                                            field("corridor_density", CustomNoiseRouter::corridorDensity))
                                    .apply(instance, CustomNoiseRouter::new));
    
    public CustomNoiseRouter mapAll(DensityFunction.Visitor pVisitor) {
        return new CustomNoiseRouter(this.roomDensity.mapAll(pVisitor),this.corridorDensity.mapAll(pVisitor));
    }
    /**
     * Each field uses the holder-helper codec, so a value may be either a reference to a
     * registered density function or an inline definition.
     */
    private static RecordCodecBuilder<CustomNoiseRouter, DensityFunction> field(
            String pName, Function<CustomNoiseRouter, DensityFunction> pGetter) {
        return DensityFunction.HOLDER_HELPER_CODEC.fieldOf(pName).forGetter(pGetter);
    }

}
