/*
 * Carries one packed integer color as options for the HEXTP_PARTICLES type. The map codec reads
 * and writes it as a "color" field in data, and the stream codec sends it over the network; both
 * rebuild the object through the int constructor.
 */
package es.torrivel.realmsofruneterra.particles.particleoptions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.realmsofruneterra.particles.ModParticleTypes;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public class ColorParticleOptions implements ParticleOptions {
    public ColorParticleOptions(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public ParticleType<?> getType() {
        return ModParticleTypes.HEXTP_PARTICLES.get();
    }

    public static final MapCodec<ColorParticleOptions> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(Codec.INT.fieldOf("color").forGetter(ColorParticleOptions::getColor))
                    .apply(instance, ColorParticleOptions::new)
    );

    /**
     * VAR_INT shortens small non-negative values, but any color with the top bit set is a negative
     * int and always takes five bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ColorParticleOptions> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ColorParticleOptions::getColor,
            ColorParticleOptions::new
    );

    private final int color;
}
