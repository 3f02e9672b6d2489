/*
 * Defines the key, dimension type and level stem of the Runeterra dimension for data-generation
 * bootstrap. bootstrapType registers a dimension type that uses the Constants height limits.
 * bootstrapStem first fills the static climate/biome pairs through initPiltoverBiomes. It then
 * groups them into a BiomeGroupParameterList and wraps that in a biome source selector. That
 * selector and the mod's noise settings drive a RuneterraChunkGenerator, which becomes the
 * registered stem. The pair fields are shared mutable state, so they stay null until
 * initPiltoverBiomes runs.
 */
package es.torrivel.realmsofruneterra.worldgen;

import com.mojang.datafixers.util.Pair;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.RuneterraAPI.biomeengine.BiomeGroupParameterList;
import es.torrivel.realmsofruneterra.worldgen.biomes.PiltoverBiomes;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesources.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators.RuneterraChunkGenerator;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerators.ModNoiseSettings;

import java.util.List;
import java.util.OptionalLong;

import net.minecraft.core.Holder;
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
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class ModDimensions {

    //Dimension
    public static final ResourceKey<LevelStem> RUNETERRA_KEY = ResourceKey.create(Registries.LEVEL_STEM, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "runeterra_dimension"));
    /**
     * Uses the same location as RUNETERRA_KEY, so the level created from the registered stem can
     * be looked up with this key.
     */
    public static final ResourceKey<Level> RUNETERRA_LEVEL_KEY = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "runeterra_dimension"));
    public static final ResourceKey<DimensionType> RUNETERRA_TYPE = ResourceKey.create(Registries.DIMENSION_TYPE, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "runeterra_dimension_type"));

    //Biome types
    public static Pair<Climate.ParameterPoint, Holder<Biome>> DEFAULT_BLANK;
    /**
     * Like the other pair fields, this stays null until initPiltoverBiomes assigns it, and each
     * later call replaces it with a new pair.
     */
    public static Pair<Climate.ParameterPoint, Holder<Biome>> NORTHERN_PILTOVER_CITY_0;
    //Vanilla assets
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_JUNGLE_0;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_SNOWY_BEACH_0;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_UNTEMPERED_OCEAN_0;



    /**
     * Registers a type with a normal day cycle, skylight, no ceiling, overworld sky effects and
     * overworld coordinate scale. Beds and respawn anchors both work, and the blocks that burn
     * forever come from the nether tag.
     */
    public static void bootstrapType(BootstrapContext<DimensionType> context){
        // The monster settings let monsters spawn only at light levels 0 to 7, with a block-light
        // limit of 0, and raids are allowed.
        context.register(RUNETERRA_TYPE, new DimensionType(
                        OptionalLong.empty(),
                        true,
                        false,
                        false,
                        true,
                        1.0,
                        true,
                        true,
                        Constants.min_y,
                        Constants.totalHeight,
                        Constants.logicalGenerationHeight,
                        BlockTags.INFINIBURN_NETHER,
                        BuiltinDimensionTypes.OVERWORLD_EFFECTS,
                        1f,
                        new DimensionType.MonsterSettings(false, true, UniformInt.of(0, 7), 0)
        ));
    }

    /**
     * Needs the biomes, RUNETERRA_TYPE and RUNETERRA_GENSETTINGS to be present in the bootstrap
     * lookups, because each getOrThrow fails on a missing key.
     */
    public static void bootstrapStem(BootstrapContext<LevelStem> context) {

        HolderGetter<Biome> biomeRegistry = context.lookup(Registries.BIOME);
        HolderGetter<DimensionType> dimTypes = context.lookup(Registries.DIMENSION_TYPE);
        HolderGetter<NoiseGeneratorSettings> noiseGenSettings = context.lookup(Registries.NOISE_SETTINGS);

        //init biomes
        initPiltoverBiomes(biomeRegistry);

        // DEFAULT_BLANK becomes the "default" group and also the list's base parameters.
        BiomeGroupParameterList biomeGroupList = new BiomeGroupParameterList(List.of(DEFAULT_BLANK));
        // Adding a group under a name that already exists replaces the earlier group, and values()
        // on the list joins every group together.
        biomeGroupList.addBiomeGroup("group_piltover_biomes", List.of(NORTHERN_PILTOVER_CITY_0, VANILLA_JUNGLE_0));
        biomeGroupList.addBiomeGroup("mono_white_default", List.of(VANILLA_SNOWY_BEACH_0));
        biomeGroupList.addBiomeGroup("mono_default_ocean", List.of(VANILLA_UNTEMPERED_OCEAN_0));

        GlobalBiomeSourceSelector biomeSourceSelector = GlobalBiomeSourceSelector.createFromGroupList(biomeGroupList);

        ChunkGenerator noiseBasedChunkModifiedTemplate = new RuneterraChunkGenerator(biomeSourceSelector, noiseGenSettings.getOrThrow(ModNoiseSettings.RUNETERRA_GENSETTINGS));

        LevelStem stem = new LevelStem(dimTypes.getOrThrow(ModDimensions.RUNETERRA_TYPE), noiseBasedChunkModifiedTemplate);

        context.register(RUNETERRA_KEY, stem);
    }

    /**
     * Each point follows the vanilla order: temperature, humidity, continentalness, erosion,
     * depth, weirdness and offset. Every entry spans the full depth range, fixes weirdness at 0
     * and has offset 0. For example, the northern city's continentalness of -0.4 to -0.1 sits
     * below the jungle's 0.4 to 0.7. Snowy beach and ocean share temperature, humidity and
     * erosion. They differ only in continentalness: 0.4 to 0.7 for the beach and exactly -1 for
     * the ocean.
     */
    public static void initPiltoverBiomes(HolderGetter<Biome> biomeRegistry) {
        //Default Blank
        DEFAULT_BLANK = Pair.of(Climate.parameters(
                Climate.Parameter.span(-0.24f, 0.30f),
                Climate.Parameter.span(-0.2f, 1.22f),
                Climate.Parameter.span(0.4f, 0.7f),
                Climate.Parameter.span(-0.2f, 0.33f),
                Climate.Parameter.span(-1f, 1f),
                Climate.Parameter.point(0f),
                0f),
                biomeRegistry.getOrThrow(PiltoverBiomes.TEST_DEFAULT_BLANK));
        //Northern City
        NORTHERN_PILTOVER_CITY_0 = Pair.of(Climate.parameters(
                Climate.Parameter.span(-0.05f, 0.2f),
                Climate.Parameter.span(-0.3f, 0.10f),
                Climate.Parameter.span(-0.4f, -0.1f),
                Climate.Parameter.span(-0.2f, 0.33f),
                Climate.Parameter.span(-1f, 1f),
                Climate.Parameter.point(0f),
                0f),
                biomeRegistry.getOrThrow(PiltoverBiomes.NORTHERN_PILTOVER_BASE));

        //Vanilla assets
        //Jungle
        VANILLA_JUNGLE_0 = Pair.of(Climate.parameters(
                Climate.Parameter.span(-0.24f, 0.30f),
                Climate.Parameter.span(0.2f, 0.77f),
                Climate.Parameter.span(0.4f, 0.7f),
                Climate.Parameter.span(-0.4f, 0.10f),
                Climate.Parameter.span(-1f, 1f),
                Climate.Parameter.point(0f),
                0f),
                biomeRegistry.getOrThrow(Biomes.JUNGLE));
        //Snow/Beach
        VANILLA_SNOWY_BEACH_0 = Pair.of(Climate.parameters(
                Climate.Parameter.span(-0.84f, -0.30f),
                Climate.Parameter.span(0.2f, 0.77f),
                Climate.Parameter.span(0.4f, 0.7f),
                Climate.Parameter.span(-0.4f, 0.10f),
                Climate.Parameter.span(-1f, 1f),
                Climate.Parameter.point(0f),
                0f),
                biomeRegistry.getOrThrow(Biomes.SNOWY_BEACH));
        //Ocean
        VANILLA_UNTEMPERED_OCEAN_0 = Pair.of(Climate.parameters(
                Climate.Parameter.span(-0.84f, -0.30f),
                Climate.Parameter.span(0.2f, 0.77f),
                Climate.Parameter.span(-1f, -1f),
                Climate.Parameter.span(-0.4f, 0.10f),
                Climate.Parameter.span(-1f, 1f),
                Climate.Parameter.point(0f),
                0f),
                biomeRegistry.getOrThrow(Biomes.OCEAN));

    }

}
