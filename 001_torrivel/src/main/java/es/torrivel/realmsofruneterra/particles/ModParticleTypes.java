package es.torrivel.realmsofruneterra.particles;

import com.mojang.serialization.MapCodec;

import es.torrivel.realmsofruneterra.particles.particleoptions.ColorParticleOptions;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "realmsofruneterra");

    public static final RegistryObject<ParticleType<ColorParticleOptions>> HEXTP_PARTICLES = PARTICLE_TYPES.register("hextp_particles", () -> new ParticleType<ColorParticleOptions>(true) {

        public MapCodec<ColorParticleOptions> codec() {
            return ColorParticleOptions.CODEC;
        }

        public StreamCodec<? super RegistryFriendlyByteBuf, ColorParticleOptions> streamCodec() {
            return ColorParticleOptions.STREAM_CODEC;
        }
    });
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
