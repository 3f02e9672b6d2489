// Stand-in for Minecraft's net.minecraft.world.level.biome.BiomeSource, not the real one.
package net.minecraft.world.level.biome;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public abstract class BiomeSource implements BiomeResolver {
    private static final Codec<MapCodec<? extends BiomeSource>> TYPE = Identifier.CODEC.xmap(BuiltInRegistries.BIOME_SOURCE::getValue, BuiltInRegistries.BIOME_SOURCE::getKey);
    public static final Codec<BiomeSource> CODEC = TYPE.dispatch("type", BiomeSource::codec, Function.identity());
    private final Supplier<Set<Holder<Biome>>> possibleBiomes = Suppliers.memoize(() -> collectPossibleBiomes().distinct().collect(Collectors.toUnmodifiableSet()));

    protected abstract MapCodec<? extends BiomeSource> codec();

    protected abstract Stream<Holder<Biome>> collectPossibleBiomes();

    public Set<Holder<Biome>> possibleBiomes() {
        return possibleBiomes.get();
    }

    @Override
    public abstract Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler);
}
