/*
 * Builds the two mod dimensions for data generation: their dimension types and their level stems.
 * bootstrapType registers a Runeterra type and a buffer void type. bootstrapStem first runs the
 * biome initialisers, then sets DEFAULT_BLANK. For each dimension it fills a string-to-biome-group
 * map, wraps the map in a BiomeGroupParameterList and a GlobalBiomeSourceSelector, and pairs that
 * with noise settings in a chunk generator. getCloudHeight is separate client-side code and picks
 * a cloud height from the local player's height.
 */
package es.torrivel.realmsofruneterra.worldgen.dimensions;

import com.mojang.datafixers.util.Pair;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.datagen.timelines.ModTimelineDefinitions;
import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.BiomeGroupParameterList;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.biomes.definers.CustomClimatePairs;
import es.torrivel.realmsofruneterra.worldgen.biomes.definers.PiltoverBiomes;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.ModBiomeGroups;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators.BufferChunkGenerator;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators.RuneterraChunkGenerator;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.CustomNoiseGenSettings;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.ModCustomNoiseGenSettings;
import es.torrivel.realmsofruneterra.worldgen.noise.noisesettings.ModNoiseSettingsDefinitions;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TimelineTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.attribute.BedRule;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class ModDimensions {
    /**
     * Pairs a climate parameter point with the test blank biome. It is null until bootstrapStem
     * assigns it, and each call to bootstrapStem replaces it.
     */
    public static Pair<Climate.ParameterPoint,Holder<Biome>> DEFAULT_BLANK;

    /**
     * The three bands join without a jump: at y = 427 the middle band gives 427 + 128 = 555, and
     * at y = 1472 it gives 1600, the same values the bands on either side return. For example, y =
     * 1000 gives 1128.
     */
    public static int getCloudHeight() {
        try {
            // The assert is checked only when assertions are enabled. If they are off and there is
            // no player, the next line throws a NullPointerException, and the catch below turns it
            // into 555.
            assert Minecraft.getInstance().player != null;
            double y = Minecraft.getInstance().player.position().y;
            if (y < 427) { //Base Height
                return 555;
            } else if (y < 1472) { //Higher Height
                return ((int)((float) y+128));
            } else { //Clouds height
                return 1600;
            }
        } catch (Exception ignored) {
            // Any exception, including having no client instance or no player, falls back to the
            // base height of 555.
            return 555;
        }
    }

    /**
     * Both types use a coordinate scale of 1.0, so coordinates are not scaled when moving between
     * these dimensions and others.
     */
    public static void bootstrapType(BootstrapContext<DimensionType> context)
    {
        // The vertical range comes from Constants. Monsters spawn at block light 0, with a sky
        // light limit drawn from 0 to 7. Beds only work when it is dark, respawn anchors work, and
        // the overworld timeline tag is used.
        context.register(ModDimensionsDefinitions.RUNETERRA_TYPE, new DimensionType(
                false,
                true,
                false,
                1.0,
                Constants.min_y,
                Constants.totalHeight,
                Constants.logicalGenerationHeight,
                BlockTags.INFINIBURN_OVERWORLD,
                1f,
                new DimensionType.MonsterSettings(UniformInt.of(0,7),0),
                DimensionType.Skybox.OVERWORLD,
                DimensionType.CardinalLightType.DEFAULT,
                EnvironmentAttributeMap.builder().set(EnvironmentAttributes.BED_RULE, BedRule.CAN_SLEEP_WHEN_DARK).set(EnvironmentAttributes.RESPAWN_ANCHOR_WORKS,true).build(),
                context.lookup(Registries.TIMELINE).getOrThrow(TimelineTags.IN_OVERWORLD)
        ));
        // Differs from the Runeterra type: the third flag is true, the world runs from y 0 with a
        // height of 256, end infiniburn tags are used, and the monster light limit is fixed at 0.
        // Beds explode, respawn anchors are off, and a single mod timeline is used.
        context.register(ModDimensionsDefinitions.BUFFER_VOID_TYPE, new DimensionType(
                false,
                true,
                true,
                1.0,
                0,
                256,
                256,
                BlockTags.INFINIBURN_END,
                1f,
                new DimensionType.MonsterSettings(UniformInt.of(0,0),0),
                DimensionType.Skybox.OVERWORLD,
                DimensionType.CardinalLightType.DEFAULT,
                EnvironmentAttributeMap.builder().set(EnvironmentAttributes.BED_RULE, BedRule.EXPLODES).set(EnvironmentAttributes.RESPAWN_ANCHOR_WORKS,false).build(),
                HolderSet.direct(context.lookup(Registries.TIMELINE).getOrThrow(ModTimelineDefinitions.INTERDIMENSIONAL_BUFFER))
        ));
    }
    /**
     * Each getOrThrow below throws if its key is missing from the lookup. This means the dimension
     * types, biomes, noise settings and biome groups must all be in the bootstrap context before
     * this runs.
     */
    public static void bootstrapStem(BootstrapContext<LevelStem> context) {
        HolderGetter<Biome> biomeRegistry = context.lookup(Registries.BIOME);
        HolderGetter<DimensionType> dimTypes = context.lookup(Registries.DIMENSION_TYPE);
        HolderGetter<NoiseGeneratorSettings> noiseGenSettings = context.lookup(Registries.NOISE_SETTINGS);
        HolderGetter<CustomNoiseGenSettings> modNoiseGenSettings = context.lookup(ModRegistries.CUSTOM_NOISE_ROUTER_REGISTRY);
        HolderGetter<BiomeGroup> modBiomeGroup = context.lookup(ModRegistries.BIOME_GROUP_REGISTRY);

        // These two calls run before DEFAULT_BLANK and the group maps are built. They take only
        // the biome lookup and return nothing.
        initRuneterraBiomes(biomeRegistry);
        initVoidBiomes(biomeRegistry);
        // The arguments follow Climate.parameters order: temperature, humidity, continentalness,
        // erosion, depth, weirdness, offset. Depth is a single point at 0, and the offset is 0.
        DEFAULT_BLANK = Pair.of(Climate.parameters(
                Climate.Parameter.span(-0.24f, 0.3f),
                Climate.Parameter.span(-0.2f, 1.22f),
                Climate.Parameter.span(0.4f, 0.7f),
                Climate.Parameter.span(-0.2f, 0.33f),
                Climate.Parameter.span(-1f, 1f),
                Climate.Parameter.point(0f),
                0f), biomeRegistry.getOrThrow(PiltoverBiomes.TEST_DEFAULT_BLANK));

        // The map is filled with 18 entries: one default, eight Piltover and nine ocean groups.
        // The keys are all distinct, so none is overwritten.
        Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> bgMap = new Object2ObjectOpenHashMap<>();
        ModDimensions.populateRuneterraCustomBiomeSource(bgMap,modBiomeGroup);
        BiomeGroupParameterList biomeGroupList = new BiomeGroupParameterList(bgMap);
        GlobalBiomeSourceSelector biomeSourceSelector = GlobalBiomeSourceSelector.createFromGroupList(biomeGroupList);
        // The generator combines the biome selector, an entry from the mod's custom noise settings
        // registry and the vanilla NoiseGeneratorSettings registered as RUNETERRA_GENSETTINGS.
        ChunkGenerator noiseBasedChunkModifiedTemplate = new RuneterraChunkGenerator(biomeSourceSelector, modNoiseGenSettings.getOrThrow(ModCustomNoiseGenSettings.BUFFER_DIMENSION_CUSTOM_GENSETTINGS), noiseGenSettings.getOrThrow(ModNoiseSettingsDefinitions.RUNETERRA_GENSETTINGS));

        LevelStem stem = new LevelStem(dimTypes.getOrThrow(ModDimensionsDefinitions.RUNETERRA_TYPE), noiseBasedChunkModifiedTemplate);
        context.register(ModDimensionsDefinitions.RUNETERRA_KEY, stem);


        Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> voidBiomeGroupMap = new Object2ObjectOpenHashMap<>();
        ModDimensions.populateVoidCustomBiomeSource(voidBiomeGroupMap,modBiomeGroup);
        BiomeGroupParameterList voidBiomeGroupList = new BiomeGroupParameterList(voidBiomeGroupMap);
        GlobalBiomeSourceSelector voidBiomeSourceSelector = GlobalBiomeSourceSelector.createFromGroupList(voidBiomeGroupList);
        // Uses the same custom noise settings key as the Runeterra generator but a different
        // vanilla settings key, BUFFER_GENSETTINGS.
        ChunkGenerator voidDimensionChunkGenerator = new BufferChunkGenerator(voidBiomeSourceSelector, modNoiseGenSettings.getOrThrow(ModCustomNoiseGenSettings.BUFFER_DIMENSION_CUSTOM_GENSETTINGS),noiseGenSettings.getOrThrow(ModNoiseSettingsDefinitions.BUFFER_GENSETTINGS));
        // The stem variable is reused; the Runeterra stem was already registered above, so
        // overwriting the variable does not affect it.
        stem = new LevelStem(dimTypes.getOrThrow(ModDimensionsDefinitions.BUFFER_VOID_TYPE), voidDimensionChunkGenerator);
        context.register(ModDimensionsDefinitions.BUFFER_VOID_KEY, stem);
    }

    /**
     * The default entry is put first. The builder keys are all different from "default", so none
     * of them replace it.
     */
    private static void populateRuneterraCustomBiomeSource(final Object2ObjectOpenHashMap<String,Holder<BiomeGroup>> biomeGroupList, HolderGetter<BiomeGroup> biomeGroupHolder) {
        biomeGroupList.put("default",biomeGroupHolder.get(ModBiomeGroups.DEFAULT).get());

        CustomBiomeSourceBuilder.addPiltoverBiomeGroups(biomeGroupList,biomeGroupHolder);
        CustomBiomeSourceBuilder.addOceanBiomeGroups(biomeGroupList,biomeGroupHolder);
    }

    /**
     * Runs two chains: Piltover highland and northern Piltover biomes, then shallow and deep
     * oceans. All of them are passed to CustomClimatePairs with the same biome lookup.
     */
    private static void initRuneterraBiomes(HolderGetter<Biome> biomeRegistry) {
        initPnZBiomes(biomeRegistry);
        initOceanBiomes(biomeRegistry);
    }

    private static void initPnZBiomes(HolderGetter<Biome> biomeRegistry) {
        initPiltoverBiomes(biomeRegistry);
    }

    private static void initPiltoverBiomes(HolderGetter<Biome> biomeRegistry) {
        CustomClimatePairs.initPiltoverHighlandBiomes(biomeRegistry);
        CustomClimatePairs.initNorthernPiltoverBiomes(biomeRegistry);
    }

    private static void initOceanBiomes(HolderGetter<Biome> biomeRegistry) {
        CustomClimatePairs.initShallowOceans(biomeRegistry);
        CustomClimatePairs.initDeepOceans(biomeRegistry);
    }

    /**
     * The void dimension has a single map entry, the default void group, so its selector has only
     * this one group to choose from.
     */
    private static void populateVoidCustomBiomeSource(final Object2ObjectOpenHashMap<String,Holder<BiomeGroup>> biomeGroupList, HolderGetter<BiomeGroup> biomeGroupHolder) {
        biomeGroupList.put("default",biomeGroupHolder.get(ModBiomeGroups.DEFAULT_VOID).get());
    }

    /**
     * Unlike the other initialisers, this one is public, so it can be called from outside this
     * class as well as from bootstrapStem.
     */
    public static void initVoidBiomes(HolderGetter<Biome> biomeRegistry) {
        CustomClimatePairs.initVoidBiomeList(biomeRegistry);
    }
}
