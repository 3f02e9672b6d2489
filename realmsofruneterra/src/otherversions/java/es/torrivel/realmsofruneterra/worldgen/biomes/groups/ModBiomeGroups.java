/*
 * Declares the registry keys for the mod's biome groups and, in bootstrap, builds and registers a
 * group for most of them. Each group's name is taken from its own key's path, so the stored name
 * and the registry id stay the same. Each group's climate entries come from preset pairs held in
 * CustomBiomesInitializer, and the same presets are reused across several groups: ocean presets,
 * for instance, show up in the full, default, temperate, Freljord and Shurima groups.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes.groups;

import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.initialziers.CustomBiomesInitializer;

import java.util.List;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ModBiomeGroups {

    /* Biome Groups */
    public static final ResourceKey<BiomeGroup> DEFAULT = registerKey("m_default");
    public static final ResourceKey<BiomeGroup> DEFAULT_VOID = registerKey("m_default_void");

    /**
     * The three northern Piltover keys each get a group of two presets, suffixed 0 and 1, in
     * bootstrap.
     */
    public static final ResourceKey<BiomeGroup> NORTH_PILT = registerKey("m_northpiltover_city");
    public static final ResourceKey<BiomeGroup> NORTH_PILT_OUTSK = registerKey("m_northpiltover_outskirts");
    public static final ResourceKey<BiomeGroup> NORTH_PILT_UPPER = registerKey("m_northpiltover_upper");

    public static final ResourceKey<BiomeGroup> PILT_HIGHLANDS = registerKey("g_piltover_highlands");
    public static final ResourceKey<BiomeGroup> WARM_CITY_COAST = registerKey("g_warm_city_coast");

    public static final ResourceKey<BiomeGroup> NORTH_ZAUN_CHASM = registerKey("g_zaun_northern_chasm");
    public static final ResourceKey<BiomeGroup> PROMENADE_ZAUN = registerKey("m_zaun_promenade");
    public static final ResourceKey<BiomeGroup> SOUTH_ZAUN_CHASM = registerKey("g_zaun_southern_chasm");

    public static final ResourceKey<BiomeGroup> COOL_STONEY_COAST = registerKey("g_cool_stoney_coast");

    /**
     * This path is spelled as it stands. Renaming it changes the registry id and the group name
     * stored by the codec.
     */
    public static final ResourceKey<BiomeGroup> DEFAULT_OCEANS = registerKey("gmix_defaut_oceans");
    public static final ResourceKey<BiomeGroup> FULL_SHALLOW_OCEANS = registerKey("g_full_shallow_oceans");
    public static final ResourceKey<BiomeGroup> FULL_DEEP_OCEANS = registerKey("g_full_deep_oceans");
    public static final ResourceKey<BiomeGroup> TEMPERATE_SHALLOW_OCEANS = registerKey("g_temperate_shallow_oceans");
    public static final ResourceKey<BiomeGroup> TEMPERATE_DEEP_OCEANS = registerKey("g_temperate_deep_oceans");

    public static final ResourceKey<BiomeGroup> FRELJORD_POLAR_DEEP_OCEANS = registerKey("g_freljord_polar_deep_oceans");
    public static final ResourceKey<BiomeGroup> FRELJORD_POLAR_SHALLOW_OCEANS = registerKey("g_freljord_polar_shallow_oceans");
    public static final ResourceKey<BiomeGroup> NE_SHURIMA_SHALLOW_OCEANS = registerKey("g_eastnorth_shurima_shallow_oceans");
    public static final ResourceKey<BiomeGroup> NE_SHURIMA_DEEP_OCEANS = registerKey("g_eastnorth_shurima_deep_oceans");

    /**
     * Builds, but does not register, a key in ModRegistries.BIOME_GROUP_REGISTRY. It runs during
     * static field setup, so it is called once for every key constant declared above.
     */
    public static ResourceKey<BiomeGroup> registerKey(String name) {
        return ResourceKey.create(ModRegistries.BIOME_GROUP_REGISTRY, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", name));
    }

    /**
     * Registers each group in the given context under its key. Each group is built before its
     * register call and passed its key's path as its name.
     */
    @SuppressWarnings({"alpha", "unchecked"})
    public static void bootstrap(BootstrapContext<BiomeGroup> bootstrapContext) {
        /* Generic default biome groups */
        BiomeGroup mono_default = new BiomeGroup(DEFAULT.location().getPath(), "0xFFFFFF", List.of(CustomBiomesInitializer.VANILLA_OCEAN_PRESET1));
        // The plain default group holds the single VANILLA_OCEAN_PRESET1 entry, which also appears
        // in the ocean groups below.
        bootstrapContext.register(DEFAULT, mono_default);

        // The void default holds only the DEFAULT_VOID_BLANK preset and shares default's colour
        // string.
        BiomeGroup mono_default_void = new BiomeGroup(DEFAULT_VOID.location().getPath(), "0xFFFFFF", List.of(CustomBiomesInitializer.DEFAULT_VOID_BLANK));
        bootstrapContext.register(DEFAULT_VOID, mono_default_void);
        /* End of generic biome groups. */

        /* Piltover Biome Groups */
        BiomeGroup m_northpiltover = new BiomeGroup(NORTH_PILT.location().getPath(),
                "0xC89B3C",
                List.of(CustomBiomesInitializer.NORTERN_PILTOVER_CITY_0,
                        CustomBiomesInitializer.NORTERN_PILTOVER_CITY_1));
        // Each Piltover group lists the 0 preset before the 1 preset, and that order is the order
        // its values() returns.
        bootstrapContext.register(NORTH_PILT, m_northpiltover);

        BiomeGroup m_northpiltover_outskirts = new BiomeGroup(NORTH_PILT_OUTSK.location().getPath(),
                "0xBD9441",
                List.of(CustomBiomesInitializer.NORTERN_PILTOVER_OUTSKIRTS_0,
                        CustomBiomesInitializer.NORTERN_PILTOVER_OUTSKIRTS_1));
        bootstrapContext.register(NORTH_PILT_OUTSK, m_northpiltover_outskirts);

        BiomeGroup m_northpiltover_upper = new BiomeGroup(NORTH_PILT_UPPER.location().getPath(),
                "0xBC8F40",
                List.of(CustomBiomesInitializer.NORTERN_PILTOVER_UPPER_0,
                        CustomBiomesInitializer.NORTERN_PILTOVER_UPPER_1));
        bootstrapContext.register(NORTH_PILT_UPPER, m_northpiltover_upper);


        /* Piltover highlands biome group */
        BiomeGroup g_piltover_highlands = new BiomeGroup(PILT_HIGHLANDS.location().getPath(),
                "0xB58E4C",
                List.of(CustomBiomesInitializer.VANILLA_FOREST_PRESET_0,
                        CustomBiomesInitializer.VANILLA_BIRCH_FOREST_PRESET_0,
                        CustomBiomesInitializer.VANILLA_TAIGA_PRESET_0,
                        CustomBiomesInitializer.VANILLA_OLD_GROWTH_PINE_TAIGA_PRESET_0,
                        CustomBiomesInitializer.VANILLA_MEADOW_BIOME_PRESET_0,
                        CustomBiomesInitializer.VANILLA_GRAVELLY_HILLS_PRESET_0,
                        CustomBiomesInitializer.VANILLA_PLAINS_PRESET_0,
                        CustomBiomesInitializer.VANILLA_FOREST_PRESET_1,
                        CustomBiomesInitializer.VANILLA_BIRCH_FOREST_PRESET_1,
                        CustomBiomesInitializer.VANILLA_TAIGA_PRESET_1,
                        CustomBiomesInitializer.VANILLA_OLD_GROWTH_PINE_TAIGA_PRESET_1,
                        CustomBiomesInitializer.VANILLA_MEADOW_BIOME_PRESET_1,
                        CustomBiomesInitializer.VANILLA_GRAVELLY_HILLS_PRESET_1,
                        CustomBiomesInitializer.VANILLA_PLAINS_PRESET_1
                ));
        // The highlands group holds 14 entries: the 0 presets of seven vanilla land biome kinds,
        // followed by the 1 presets of the same seven kinds in the same order.
        bootstrapContext.register(PILT_HIGHLANDS, g_piltover_highlands);

        /* Generic Ocean Biome Groups */
        /* Full Ocean Biome Groups (full range of every depth and type) */
        BiomeGroup g_full_shallow_oceans = new BiomeGroup(FULL_SHALLOW_OCEANS.location().getPath(),
                "0x000001",
                List.of(CustomBiomesInitializer.VANILLA_FROZENOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_FROZENOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_COLDOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_COLDOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_OCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_OCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_LUKEWARMOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_LUKEWARMOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET3,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET4
                ));
        // The full shallow group has 12 entries, going from frozen through cold, normal and
        // lukewarm to warm, with four warm presets and two of every other kind.
        bootstrapContext.register(FULL_SHALLOW_OCEANS, g_full_shallow_oceans);

        BiomeGroup g_full_deep_oceans = new BiomeGroup(FULL_DEEP_OCEANS.location().getPath(),
                "0x000002",
                List.of(CustomBiomesInitializer.VANILLA_DEEPFROZENOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPFROZENOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_DEEPCOLDOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPCOLDOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_DEEPOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_DEEPLUKEWARMOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPLUKEWARMOCEAN_PRESET2
                ));
        // The full deep group has 8 entries, two presets each of deep frozen, deep cold, deep and
        // deep lukewarm.
        bootstrapContext.register(FULL_DEEP_OCEANS, g_full_deep_oceans);

        /* Default Ocean BG, mixing the deep and shallow ocean lists */
        BiomeGroup default_oceans = new BiomeGroup(List.of(
                List.of(
                        CustomBiomesInitializer.VANILLA_DEEPFROZENOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPFROZENOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_DEEPCOLDOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPCOLDOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_DEEPOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_DEEPLUKEWARMOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPLUKEWARMOCEAN_PRESET2
                        ),
                List.of(
                        CustomBiomesInitializer.VANILLA_FROZENOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_FROZENOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_COLDOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_COLDOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_OCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_OCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_LUKEWARMOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_LUKEWARMOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET3,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET4
                )),
                DEFAULT_OCEANS.location().getPath(),
                "0x000000");
        // The default ocean group uses the merging constructor, with the deep list first and the
        // shallow list second. It holds the same presets as the full deep and full shallow groups,
        // in that order, and any pair that repeats is kept once. Unlike the other groups, name and
        // colour come after the lists here.
        bootstrapContext.register(DEFAULT_OCEANS, default_oceans);

        /* Temperate Ocean Biome Groups */
        BiomeGroup g_temperate_shallow_oceans = new BiomeGroup(TEMPERATE_SHALLOW_OCEANS.location().getPath(),
                "0x000003",
                List.of(CustomBiomesInitializer.VANILLA_OCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_OCEAN_PRESET2
                ));
        // Temperate shallow holds only the two plain ocean presets. Ocean groups carry sequential
        // colour strings from 0x000000 to 0x000008, one per group.
        bootstrapContext.register(TEMPERATE_SHALLOW_OCEANS, g_temperate_shallow_oceans);

        BiomeGroup g_temperate_deep_oceans = new BiomeGroup(TEMPERATE_DEEP_OCEANS.location().getPath(),
                "0x000004",
                List.of(CustomBiomesInitializer.VANILLA_DEEPOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPOCEAN_PRESET2
                ));
        // Temperate deep is the deep counterpart, with the two deep ocean presets.
        bootstrapContext.register(TEMPERATE_DEEP_OCEANS, g_temperate_deep_oceans);

        /* Freljord Ocean Biome Groups */
        BiomeGroup g_freljord_polar_deep_oceans = new BiomeGroup(FRELJORD_POLAR_DEEP_OCEANS.location().getPath(),
                "0x000005",
                List.of(CustomBiomesInitializer.VANILLA_DEEPFROZENOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPFROZENOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_DEEPCOLDOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPCOLDOCEAN_PRESET2
                ));
        // The Freljord deep group is the first four entries of the full deep group: deep frozen
        // and deep cold.
        bootstrapContext.register(FRELJORD_POLAR_DEEP_OCEANS, g_freljord_polar_deep_oceans);

        BiomeGroup g_freljord_polar_shallow_oceans = new BiomeGroup(FRELJORD_POLAR_SHALLOW_OCEANS.location().getPath(),
                "0x000006",
                List.of(CustomBiomesInitializer.VANILLA_FROZENOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_FROZENOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_COLDOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_COLDOCEAN_PRESET2
                ));
        // The Freljord shallow group is the first four entries of the full shallow group: frozen
        // and cold.
        bootstrapContext.register(FRELJORD_POLAR_SHALLOW_OCEANS, g_freljord_polar_shallow_oceans);

        /* Shurima Ocean Biome Groups */
        BiomeGroup g_eastnorth_shurima_shallow_oceans = new BiomeGroup(NE_SHURIMA_SHALLOW_OCEANS.location().getPath(),
                "0x000007",
                List.of(CustomBiomesInitializer.VANILLA_LUKEWARMOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_LUKEWARMOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET3,
                        CustomBiomesInitializer.VANILLA_WARMOCEAN_PRESET4
                ));
        // The Shurima shallow group is the last six entries of the full shallow group: two
        // lukewarm and four warm presets.
        bootstrapContext.register(NE_SHURIMA_SHALLOW_OCEANS, g_eastnorth_shurima_shallow_oceans);

        BiomeGroup g_eastnorth_shurima_deep_oceans = new BiomeGroup(NE_SHURIMA_DEEP_OCEANS.location().getPath(),
                "0x000008",
                List.of(CustomBiomesInitializer.VANILLA_DEEPOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPOCEAN_PRESET2,
                        CustomBiomesInitializer.VANILLA_DEEPLUKEWARMOCEAN_PRESET1,
                        CustomBiomesInitializer.VANILLA_DEEPLUKEWARMOCEAN_PRESET2
                ));
        // The Shurima deep group is the last four entries of the full deep group: deep and deep
        // lukewarm presets. Together with the Freljord deep group, it covers all eight deep
        // presets.
        bootstrapContext.register(NE_SHURIMA_DEEP_OCEANS, g_eastnorth_shurima_deep_oceans);
    }
}
