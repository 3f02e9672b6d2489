// Stand-in for Minecraft's net.minecraft.world.level.biome.FixedBiomeSource, not the real one.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.Holder;

public class FixedBiomeSource extends BiomeSource {
    public static final MapCodec<FixedBiomeSource> CODEC = Biome.CODEC.fieldOf("biome").xmap(FixedBiomeSource::new, s -> s.biome);
    private final Holder<Biome> biome;

    public FixedBiomeSource(Holder<Biome> biome) {
        this.biome = biome;
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        return Stream.of(biome);
    }

    @Override
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        return biome;
    }
}
