/*
 * Builds the data-generation entries for two dimensions: a Runeterra dimension and a buffer void
 * dimension. bootstrapType registers both dimension types. bootstrapStem looks up the needed
 * registries, runs the biome initializers and fills a static default climate entry. Then, for each
 * dimension, it builds a map of group keys, wraps it in a BiomeGroupParameterList and a
 * GlobalBiomeSourceSelector, pairs that with a chunk generator and registers the LevelStem.
 * bootstrapStem needs the dimension types, the noise settings and the biome groups to be
 * resolvable already, because every lookup uses getOrThrow or Optional.get.
 */
package es.torrivel.realmsofruneterra.worldgen.dimensions;

import com.mojang.datafixers.util.Pair;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.BiomeGroupParameterList;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.biomes.definers.PiltoverBiomes;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.ModBiomeGroups;
import es.torrivel.realmsofruneterra.worldgen.biomes.initialziers.CustomBiomesInitializer;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators.BufferChunkGenerator;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators.RuneterraChunkGenerator;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.CustomNoiseGenSettings;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.ModCustomNoiseGenSettings;
import es.torrivel.realmsofruneterra.worldgen.noise.noisesettings.ModNoiseSettingsDefinitions;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.OptionalLong;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class ModDimensions {
    /**
     * Runeterra type arguments, in order: no fixed time (so there is a day cycle), has skylight,
     * has no ceiling, is not ultrawarm, is natural, coordinate scale 1.0, beds and respawn anchors
     * both work. Vertical bounds come from Constants, and DimensionType rejects bounds that are
     * not multiples of 16 or whose logical height exceeds the total height. Ambient light is 1.0.
     * Monster settings: not piglin-safe, raids enabled, spawn light test 0 to 7, block light limit
     * 0.
     */
    public static final DimensionType RUNETERRA_DIMENSION_TYPE = new DimensionType(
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
            BlockTags.INFINIBURN_OVERWORLD,
            ModDimensionsDefinitions.RUNETERRA_DIMENSION_EFFECTS,
            1.0F,
            new DimensionType.MonsterSettings(false, true, UniformInt.of(0, 7), 0)
    );

    /**
     * Stays null until bootstrapStem runs, and each run replaces it, so readers must run after
     * that bootstrap.
     */
    public static Pair<Climate.ParameterPoint, Holder<Biome>> DEFAULT_BLANK;

    public static void bootstrapType(BootstrapContext<DimensionType> context) {
        context.register(ModDimensionsDefinitions.RUNETERRA_TYPE, RUNETERRA_DIMENSION_TYPE);
        // Void type: has skylight and a ceiling, is natural, coordinate scale 1.0, and beds and
        // respawn anchors do not work. Its fixed height of 0 to 256 fills the logical height. It
        // uses the End infiniburn tag. Monster settings: piglin-safe, no raids, spawn light test
        // fixed at 0.
        context.register(ModDimensionsDefinitions.BUFFER_VOID_TYPE, new DimensionType(
                OptionalLong.empty(),
                true,
                true,
                false,
                true,
                1.0,
                false,
                false,
                0,
                256,
                256,
                BlockTags.INFINIBURN_END,
                ModDimensionsDefinitions.BUFFER_VOID_DIMENSION_EFFECTS,
                1.0F,
                new DimensionType.MonsterSettings(true, false, UniformInt.of(0, 0), 0)
        ));
    }

    /**
     * Every getOrThrow and Optional.get here throws if the referenced entry is not registered,
     * which stops data generation instead of producing a dimension with missing parts.
     */
    public static void bootstrapStem(BootstrapContext<LevelStem> context) {
        HolderGetter<Biome> biomeRegistry = context.lookup(Registries.BIOME);
        HolderGetter<DimensionType> dimTypes = context.lookup(Registries.DIMENSION_TYPE);
        HolderGetter<NoiseGeneratorSettings> noiseGenSettings = context.lookup(
                Registries.NOISE_SETTINGS
        );
        HolderGetter<CustomNoiseGenSettings> modNoiseGenSettings = context.lookup(
                ModRegistries.CUSTOM_NOISE_ROUTER_REGISTRY
        );
        HolderGetter<BiomeGroup> modBiomeGroup = context.lookup(
                ModRegistries.BIOME_GROUP_REGISTRY
        );

        // Init biomes
        initRuneterraBiomes(biomeRegistry);

        // Init void biomes
        initVoidBiomes(biomeRegistry);

        // Create a default blank climate target
        DEFAULT_BLANK = Pair.of(
                Climate.parameters(
                        Climate.Parameter.span(-0.24F, 0.3F),
                        Climate.Parameter.span(-0.20F, 1.22F),
                        Climate.Parameter.span(0.4F, 0.7F),
                        Climate.Parameter.span(-0.20F, 0.33F),
                        Climate.Parameter.span(-1F, 1F),
                        Climate.Parameter.point(0F),
                        0F
                ),
                biomeRegistry.getOrThrow(PiltoverBiomes.TEST_DEFAULT_BLANK)
        );

        // Create Biome Source
        Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> bgMap = new Object2ObjectOpenHashMap<>();
        // Adds "default" first, then the Piltover and ocean groups, all under distinct keys.
        populateRuneterraCustomBiomeSource(bgMap, modBiomeGroup);
        BiomeGroupParameterList biomeGroupList = new BiomeGroupParameterList(bgMap);
        // The selector is built from the group list alone; the chunk generator built next receives
        // it as its biome source.
        GlobalBiomeSourceSelector biomeSourceSelector = GlobalBiomeSourceSelector.createFromGroupList(biomeGroupList);

        // Chunk generator (Biome Source + Noise Settings)
        ChunkGenerator noiseBasedChunkModifiedTemplate = new RuneterraChunkGenerator(
                biomeSourceSelector,
                modNoiseGenSettings.getOrThrow(ModCustomNoiseGenSettings.BUFFER_DIMENSION_CUSTOM_GENSETTINGS),
                noiseGenSettings.getOrThrow(ModNoiseSettingsDefinitions.RUNETERRA_GENSETTINGS)
        );

        // The stem pairs the Runeterra dimension type with a RuneterraChunkGenerator that combines
        // the selector, the mod's custom gen settings and the vanilla-style noise settings.
        LevelStem stem = new LevelStem(dimTypes.getOrThrow(ModDimensionsDefinitions.RUNETERRA_TYPE), noiseBasedChunkModifiedTemplate);
        context.register(ModDimensionsDefinitions.RUNETERRA_KEY, stem);


        // Buffer // Void Region
        // Create Biome Source
        Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> voidBiomeGroupMap = new Object2ObjectOpenHashMap<>();
        // The void map holds a single "default" group, so the void selector is built from one
        // entry.
        populateVoidCustomBiomeSource(voidBiomeGroupMap, modBiomeGroup);
        BiomeGroupParameterList voidBiomeGroupList = new BiomeGroupParameterList(voidBiomeGroupMap);
        GlobalBiomeSourceSelector voidBiomeSourceSelector = GlobalBiomeSourceSelector.createFromGroupList(voidBiomeGroupList);

        // Chunk generator (Biome Source + Noise Settings)
        ChunkGenerator voidDimensionChunkGenerator = new BufferChunkGenerator(
                voidBiomeSourceSelector,
                modNoiseGenSettings.getOrThrow(ModCustomNoiseGenSettings.BUFFER_DIMENSION_CUSTOM_GENSETTINGS),
                noiseGenSettings.getOrThrow(ModNoiseSettingsDefinitions.BUFFER_GENSETTINGS)
        );

        // Reuses the stem variable; the Runeterra stem was already registered, so reassigning it
        // changes nothing there.
        stem = new LevelStem(dimTypes.getOrThrow(ModDimensionsDefinitions.BUFFER_VOID_TYPE), voidDimensionChunkGenerator);
        context.register(ModDimensionsDefinitions.BUFFER_VOID_KEY, stem);
    }

    /**
     * Puts "default" before the regional groups. Because the later keys differ, it is never
     * overwritten.
     */
    private static void populateRuneterraCustomBiomeSource(Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> biomeGroupList, HolderGetter<BiomeGroup> biomeGroupHolder) {
        biomeGroupList.put("default", biomeGroupHolder.get(ModBiomeGroups.DEFAULT).get());

        // Piltover regions
        CustomBiomeSourceBuilder.addPiltoverBiomeGroups(biomeGroupList, biomeGroupHolder);

        // Oceans
        CustomBiomeSourceBuilder.addOceanBiomeGroups(biomeGroupList, biomeGroupHolder);
    }

    /**
     * Runs the Piltover initializers before the ocean ones.
     */
    private static void initRuneterraBiomes(HolderGetter<Biome> biomeRegistry) {
        initPnZBiomes(biomeRegistry);
        initOceanBiomes(biomeRegistry);
    }

    private static void initPnZBiomes(HolderGetter<Biome> biomeRegistry) {
        initPiltoverBiomes(biomeRegistry);
    }

    private static void initPiltoverBiomes(HolderGetter<Biome> biomeRegistry) {
        CustomBiomesInitializer.initPiltoverHighlandBiomes(biomeRegistry);
        CustomBiomesInitializer.initNorthernPiltoverBiomes(biomeRegistry);
    }

    private static void initOceanBiomes(HolderGetter<Biome> biomeRegistry) {
        CustomBiomesInitializer.initShallowOceans(biomeRegistry);
        CustomBiomesInitializer.initDeepOceans(biomeRegistry);
    }

    /**
     * Maps only "default", pointing at the void-specific group instead of the Runeterra default.
     */
    private static void populateVoidCustomBiomeSource(Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> biomeGroupList, HolderGetter<BiomeGroup> biomeGroupHolder) {
        biomeGroupList.put("default", biomeGroupHolder.get(ModBiomeGroups.DEFAULT_VOID).get());
    }

    /**
     * Public, unlike the other initializers, so it can be called from outside as well as from
     * bootstrapStem.
     */
    public static void initVoidBiomes(HolderGetter<Biome> biomeRegistry) {
        CustomBiomesInitializer.initVoidBiomeList(biomeRegistry);
    }
}
