// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes, not the real one.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/**
 * Registers just sonic_boom and shriek into the particle registry when the class loads; the game's
 * other particle types are absent here.
 */
public class ParticleTypes {
    public static final SimpleParticleType SONIC_BOOM = register("sonic_boom", new SimpleParticleType(true));
    public static final ParticleType<ShriekParticleOption> SHRIEK = register("shriek", new ParticleType<ShriekParticleOption>(false) {
        @Override
        public MapCodec<ShriekParticleOption> codec() {
            return ShriekParticleOption.CODEC;
        }

        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, ShriekParticleOption> streamCodec() {
            return ShriekParticleOption.STREAM_CODEC;
        }
    });

    private static <T extends ParticleType<?>> T register(String name, T type) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), type);
    }
}
