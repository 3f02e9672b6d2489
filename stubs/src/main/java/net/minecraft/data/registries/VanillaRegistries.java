// Stand-in for Minecraft's net.minecraft.data.registries.VanillaRegistries, not the real one.
// The game's own datapack entries that the mod refers to: a plain overworld, the vanilla biomes (plain ones)
// and the game's density functions.
package net.minecraft.data.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouterData;
import net.neoforged.fml.loading.ModLoader;

public class VanillaRegistries {
    public static final ResourceKey<DimensionType> OVERWORLD_TYPE = ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<NoiseGeneratorSettings> OVERWORLD_SETTINGS = ResourceKey.create(Registries.NOISE_SETTINGS, Identifier.withDefaultNamespace("overworld"));

    /** The game's registries (built-in ones, and the mods' new data-pack registries, empty) with the game's data-pack entries. */
    @SuppressWarnings("unchecked")
    public static RegistryAccess createLookup() {
        List<Registry<?>> base = new ArrayList<>(BuiltInRegistries.REGISTRIES);
        ModLoader.dataPackRegistries.keySet().forEach(key -> base.add(new MappedRegistry<>((ResourceKey<Registry<Object>>) key)));
        return builder().build(new RegistryAccess.ImmutableRegistryAccess(base));
    }

    public static RegistrySetBuilder builder() {
        // Noises, timelines, structures, structure sets, carvers and placed features are left
        // empty here, and the overworld noise settings are a dummy; the game's own bootstrap fills
        // these registries with its vanilla entries.
        return new RegistrySetBuilder()
                .add(Registries.NOISE, c -> {
                })
                .add(Registries.TIMELINE, c -> {
                })
                .add(Registries.STRUCTURE, c -> {
                })
                .add(Registries.STRUCTURE_SET, c -> {
                })
                .add(Registries.CONFIGURED_CARVER, c -> {
                })
                .add(Registries.PLACED_FEATURE, c -> {
                })
                .add(Registries.DENSITY_FUNCTION, NoiseRouterData::bootstrap)
                .add(Registries.NOISE_SETTINGS, c -> c.register(OVERWORLD_SETTINGS, NoiseGeneratorSettings.dummy()))
                .add(Registries.BIOME, c -> Biomes.VALUES.forEach(key -> c.register(key, new Biome.BiomeBuilder().temperature(0.8f).downfall(0.4f)
                        .specialEffects(new BiomeSpecialEffects.Builder().waterColor(4159204).build()).mobSpawnSettings(new MobSpawnSettings.Builder().build())
                        .generationSettings(new BiomeGenerationSettings.Builder(c.lookup(Registries.PLACED_FEATURE), c.lookup(Registries.CONFIGURED_CARVER)).build()).build())))
                .add(Registries.DIMENSION_TYPE, c -> c.register(OVERWORLD_TYPE, new DimensionType(false, true, false, 1.0, -64, 384, 384,
                        BlockTags.INFINIBURN_OVERWORLD, 0f, new DimensionType.MonsterSettings(UniformInt.of(0, 7), 0), DimensionType.Skybox.OVERWORLD,
                        DimensionType.CardinalLightType.DEFAULT, EnvironmentAttributeMap.builder().build(), HolderSet.direct(List.of()))))
                .add(Registries.LEVEL_STEM, c -> c.register(LevelStem.OVERWORLD, new LevelStem(c.lookup(Registries.DIMENSION_TYPE).getOrThrow(OVERWORLD_TYPE),
                        new NoiseBasedChunkGenerator(new FixedBiomeSource(c.lookup(Registries.BIOME).getOrThrow(Biomes.PLAINS)),
                                c.lookup(Registries.NOISE_SETTINGS).getOrThrow(OVERWORLD_SETTINGS)))));
    }
}
