/*
 * Declares the mod's particle-type deferred register with one type, hextp_particles, whose options
 * are ColorParticleOptions encoded by that class's codecs. On class load, the static block passes
 * the holder to ModParticleTypesDefinitions. register must be called with the mod event bus for
 * the type to be created.
 */
package es.torrivel.realmsofruneterra.particles;

import com.mojang.serialization.MapCodec;

import es.torrivel.realmsofruneterra.particles.particleoptions.ColorParticleOptions;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "realmsofruneterra");

    /**
     * The true argument is the override-limiter flag, so these particles still show when the
     * client's particle setting would hide others.
     */
    public static final DeferredHolder<ParticleType<?>, ParticleType<ColorParticleOptions>> HEXTP_PARTICLES = PARTICLE_TYPES.register("hextp_particles", () -> new ParticleType<ColorParticleOptions>(true) {

        // Map codec for text forms of the options, such as command arguments.
        public MapCodec<ColorParticleOptions> codec() {
            return ColorParticleOptions.CODEC;
        }

        // Stream codec used when particle options are sent over the network.
        public StreamCodec<? super RegistryFriendlyByteBuf, ColorParticleOptions> streamCodec() {
            return ColorParticleOptions.STREAM_CODEC;
        }
    });
    static {
        // Static initialisers run in source order, so HEXTP_PARTICLES is already assigned here,
        // though its value is not created until the register fires.
        ModParticleTypesDefinitions.initHexTPParticles(HEXTP_PARTICLES);
    }

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
