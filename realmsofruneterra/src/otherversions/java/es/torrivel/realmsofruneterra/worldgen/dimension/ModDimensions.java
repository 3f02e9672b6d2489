/*
 * Registers the Runeterra dimension's datapack entries: a dimension type and a level stem that
 * pairs that type with a continent chunk generator. Three resource keys name the stem, the level
 * and the type. bootstrapType must have registered the type before bootstrapStem looks it up by
 * key, and the noise settings must already exist under their own key; otherwise the getOrThrow
 * lookups fail.
 */
package es.torrivel.realmsofruneterra.worldgen.dimension;

import com.mojang.datafixers.util.Pair;

import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.ModNoiseSettings;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.chunkgenerator.RuneterraContinentGenerator;

import java.util.List;
import java.util.OptionalLong;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class ModDimensions {
    /**
     * The stem key and the level key share one location in different registries, so the level
     * created from this stem is addressed by RUNETERRA_LEVEL_KEY.
     */
    public static final ResourceKey<LevelStem> RUNETERRA_KEY = ResourceKey.create(
            Registries.LEVEL_STEM, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "runeterra_dimension"));
    public static final ResourceKey<Level> RUNETERRA_LEVEL_KEY = ResourceKey.create(
            Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "runeterra_dimension"));
    public static final ResourceKey<DimensionType> RUNETERRA_TYPE = ResourceKey.create(
            Registries.DIMENSION_TYPE, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "runeterra_dimension_type"));

    public static void bootstrapType(BootstrapContext<DimensionType> context) {
        // With min Y -2032 and height 4064, blocks span Y -2032 up to 2031; both values are
        // multiples of 16, as vertical chunk sections require. Logical height 2032 is half the
        // full height.
        context.register(RUNETERRA_TYPE, new DimensionType(OptionalLong.empty(), //no fixed time
                true,//has skylight
                false,           // no ceiling
                false,           // not ultrawarm
                true,            // natural
                1.0,          // coordinate scale
                true,            // beds work
                true,            // respawn anchors work
                -2032,                // min Y
                4064,                 // height
                2032,                 // logical height
                BlockTags.INFINIBURN_NETHER,
                BuiltinDimensionTypes.OVERWORLD_EFFECTS,
                1.0f,
                new DimensionType.MonsterSettings(false,true, UniformInt.of(0,7),0)));
    }

    public static void bootstrapStem(BootstrapContext<LevelStem> context) {
        HolderGetter<Biome> biomeRegistry = context.lookup(Registries.BIOME);
        HolderGetter<DimensionType> dimTypes = context.lookup(Registries.DIMENSION_TYPE);
        HolderGetter<NoiseGeneratorSettings> noiseGenSettings = context.lookup(Registries.NOISE_SETTINGS);

        // The biome list has a single entry, so every climate lookup resolves to ocean whatever
        // the parameter spans are.
        ChunkGenerator noiseBasedChunkModifiedTemplate = new RuneterraContinentGenerator(
                MultiNoiseBiomeSource.createFromList(new Climate.ParameterList<>(List.of(
                        Pair.of(Climate.parameters(Climate.Parameter.span(-0.24f, 0.3f), Climate.Parameter.span(-0.2f, 1.22f),
                                Climate.Parameter.span(0f, 0f), Climate.Parameter.span(0f, 0f), Climate.Parameter.span(-1F, 1F), Climate.Parameter.point(0.0F), 0f),
                                biomeRegistry.getOrThrow(Biomes.OCEAN))))), noiseGenSettings.getOrThrow(ModNoiseSettings.RUNETERRA_GENSETTINGS));

        // The type is fetched by the same key bootstrapType registered, which ties the stem to
        // those height limits.
        LevelStem stem = new LevelStem(dimTypes.getOrThrow(RUNETERRA_TYPE), noiseBasedChunkModifiedTemplate);
        context.register(RUNETERRA_KEY, stem);
    }

}
