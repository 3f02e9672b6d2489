// Stand-in for Minecraft's net.minecraft.resources.RegistryDataLoader, not the real one.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraft.world.timeline.Timeline;

/** The data-pack registries of the game (those the mod's data generation writes to) and the codecs of their entries. */
public class RegistryDataLoader {
    /**
     * Only eight registries are listed here; Minecraft's WORLDGEN_REGISTRIES also holds others,
     * such as placed features, configured carvers and structure template pools.
     */
    public static final List<RegistryData<?>> WORLDGEN_REGISTRIES = List.of(
            new RegistryData<>(Registries.DIMENSION_TYPE, DimensionType.DIRECT_CODEC),
            new RegistryData<>(Registries.BIOME, Biome.DIRECT_CODEC),
            new RegistryData<>(Registries.STRUCTURE, Structure.DIRECT_CODEC),
            new RegistryData<>(Registries.STRUCTURE_SET, StructureSet.DIRECT_CODEC),
            new RegistryData<>(Registries.NOISE, NormalNoise.NoiseParameters.DIRECT_CODEC),
            new RegistryData<>(Registries.DENSITY_FUNCTION, DensityFunction.DIRECT_CODEC),
            new RegistryData<>(Registries.NOISE_SETTINGS, NoiseGeneratorSettings.DIRECT_CODEC),
            new RegistryData<>(Registries.TIMELINE, Timeline.DIRECT_CODEC));
    public static final List<RegistryData<?>> DIMENSION_REGISTRIES = List.of(new RegistryData<>(Registries.LEVEL_STEM, LevelStem.CODEC));

    public record RegistryData<T>(ResourceKey<? extends Registry<T>> key, Codec<T> elementCodec) {
    }
}
