/*
 * Declares the resource keys of the biome group registry and, in bootstrap, builds and registers a
 * BiomeGroup for a subset of them from pairs defined in CustomClimatePairs. Each key is made by
 * registerKey under the realmsofruneterra namespace. Every group registered here takes its own
 * key's path as its name, so its registry ID and stored groupName match. Groups overlap freely: a
 * single pair such as VANILLA_OCEAN_PRESET1 sits in the default, full shallow, mixed and temperate
 * shallow groups.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes.groups;

import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.definers.CustomClimatePairs;

import java.util.List;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Holds no state beyond its static keys, which are built when the class is first loaded and so
 * exist before bootstrap reads them.
 */
public class ModBiomeGroups {
    /**
     * Each path string becomes both the registry ID and the group's stored name, so renaming one
     * changes both; for example "m_default" gives the ID realmsofruneterra:m_default and the name
     * m_default.
     */
    public static final ResourceKey<BiomeGroup> DEFAULT                      = registerKey( "m_default");
    public static final ResourceKey<BiomeGroup> DEFAULT_VOID                 = registerKey( "m_default_void");
    public static final ResourceKey<BiomeGroup> NORTH_PILT_CENTER            = registerKey( "m_northpiltover_city_center");
    public static final ResourceKey<BiomeGroup> NORTH_PILT_COUNCIL           = registerKey( "m_northpiltover_city_council");
    public static final ResourceKey<BiomeGroup> NORTH_PILT_UNIVERSITY        = registerKey( "m_northpiltover_city_university");
    public static final ResourceKey<BiomeGroup> NORTH_PILT_HEXGATES          = registerKey( "m_northpiltover_city_hexgates");
    public static final ResourceKey<BiomeGroup> NORTH_PILT_DOCKS             = registerKey( "m_northpiltover_city_docks");
    public static final ResourceKey<BiomeGroup> NORTH_PILT_OUTSK             = registerKey( "m_northpiltover_outskirts");
    public static final ResourceKey<BiomeGroup> NORTH_PILT_UPPER             = registerKey( "m_northpiltover_upper");
    public static final ResourceKey<BiomeGroup> PILT_HIGHLANDS               = registerKey( "g_piltover_highlands");
    public static final ResourceKey<BiomeGroup> WARM_CITY_COAST              = registerKey( "g_warm_city_coast");
    public static final ResourceKey<BiomeGroup> NORTH_ZAUN_CHASM             = registerKey( "g_zaun_northern_chasm");
    public static final ResourceKey<BiomeGroup> PROMENADE_ZAUN               = registerKey( "m_zaun_promenade");
    public static final ResourceKey<BiomeGroup> SOUTH_ZAUN_CHASM             = registerKey( "g_zaun_southern_chasm");
    public static final ResourceKey<BiomeGroup> COOL_STONEY_COAST            = registerKey( "g_cool_stoney_coast");

    /**
     * Unlike the other groups, this one is assembled in bootstrap by merging two lists rather than
     * from one flat list.
     */
    public static final ResourceKey<BiomeGroup> DEFAULT_OCEANS               = registerKey( "gmix_defaut_oceans");
    public static final ResourceKey<BiomeGroup> FULL_SHALLOW_OCEANS          = registerKey( "g_full_shallow_oceans");
    public static final ResourceKey<BiomeGroup> FULL_DEEP_OCEANS             = registerKey( "g_full_deep_oceans");
    public static final ResourceKey<BiomeGroup> TEMPERATE_SHALLOW_OCEANS     = registerKey( "g_temperate_shallow_oceans");
    public static final ResourceKey<BiomeGroup> TEMPERATE_DEEP_OCEANS        = registerKey( "g_temperate_deep_oceans");
    public static final ResourceKey<BiomeGroup> FRELJORD_POLAR_DEEP_OCEANS   = registerKey( "g_freljord_polar_deep_oceans");
    public static final ResourceKey<BiomeGroup> FRELJORD_POLAR_SHALLOW_OCEANS= registerKey( "g_freljord_polar_shallow_oceans");
    public static final ResourceKey<BiomeGroup> NE_SHURIMA_SHALLOW_OCEANS    = registerKey( "g_eastnorth_shurima_shallow_oceans");
    public static final ResourceKey<BiomeGroup> NE_SHURIMA_DEEP_OCEANS       = registerKey( "g_eastnorth_shurima_deep_oceans");



    /**
     * Only builds the key; nothing is added to the registry until bootstrap passes the key to
     * register. Calling it twice with the same name yields equal keys.
     */
    public static ResourceKey<BiomeGroup> registerKey(String name) {
        return ResourceKey.create(ModRegistries.BIOME_GROUP_REGISTRY, Identifier.fromNamespaceAndPath("realmsofruneterra", name));
    }

    /**
     * Runs against a BootstrapContext for the biome group registry. Every group is built with
     * List.of, which throws NullPointerException if any CustomClimatePairs constant it receives is
     * null.
     */
    public static void bootstrap(BootstrapContext<BiomeGroup> bootstrapContext) {


        // Holds the single VANILLA_OCEAN_PRESET1 pair and shares the colour 0xFFFFFF with the void
        // default; those two are the only groups here without a colour of their own.
        BiomeGroup mono_default = new BiomeGroup(DEFAULT.identifier().getPath(), "0xFFFFFF", List.of(CustomClimatePairs.VANILLA_OCEAN_PRESET1));
        bootstrapContext.register(DEFAULT, mono_default);
        // Also one pair, DEFAULT_VOID_BLANK, under the same white colour as DEFAULT.
        BiomeGroup mono_default_void = new BiomeGroup(DEFAULT_VOID.identifier().getPath(), "0xFFFFFF", List.of(CustomClimatePairs.DEFAULT_VOID_BLANK));
        bootstrapContext.register(DEFAULT_VOID, mono_default_void);

        // The five city district groups each take a _0 and a _1 pair, and their colours step down
        // by one from 0xC89B3C to 0xC89B38, so they differ only in the last digit.
        BiomeGroup m_northpiltover = new BiomeGroup(NORTH_PILT_CENTER.identifier().getPath(), "0xC89B3C", List.of(CustomClimatePairs.NORTHERN_PILTOVER_CITYCENTER_0, CustomClimatePairs.NORTHERN_PILTOVER_CITYCENTER_1));
        bootstrapContext.register(NORTH_PILT_CENTER, m_northpiltover);
        BiomeGroup m_northpiltoverc = new BiomeGroup(NORTH_PILT_COUNCIL.identifier().getPath(), "0xC89B3B", List.of(CustomClimatePairs.NORTHERN_PILTOVER_COUNCIL_0, CustomClimatePairs.NORTHERN_PILTOVER_COUNCIL_1));
        bootstrapContext.register(NORTH_PILT_COUNCIL, m_northpiltoverc);
        BiomeGroup m_northpiltoverun = new BiomeGroup(NORTH_PILT_UNIVERSITY.identifier().getPath(), "0xC89B3A", List.of(CustomClimatePairs.NORTHERN_PILTOVER_UNIVERSITY_0, CustomClimatePairs.NORTHERN_PILTOVER_UNIVERSITY_1));
        bootstrapContext.register(NORTH_PILT_UNIVERSITY, m_northpiltoverun);
        BiomeGroup m_northpiltoverhxg = new BiomeGroup(NORTH_PILT_HEXGATES.identifier().getPath(), "0xC89B39", List.of(CustomClimatePairs.NORTHERN_PILTOVER_HEXGATES_0, CustomClimatePairs.NORTHERN_PILTOVER_HEXGATES_1));
        bootstrapContext.register(NORTH_PILT_HEXGATES, m_northpiltoverhxg);
        BiomeGroup m_northpiltoverdcks = new BiomeGroup(NORTH_PILT_DOCKS.identifier().getPath(),"0xC89B38", List.of(CustomClimatePairs.NORTHERN_PILTOVER_DOCKS_0, CustomClimatePairs.NORTHERN_PILTOVER_DOCKS_1));
        bootstrapContext.register(NORTH_PILT_DOCKS, m_northpiltoverdcks);

        // Outskirts and the upper area follow the same two-pair pattern with colours 0xBD9441 and
        // 0xBC8F40.
        BiomeGroup m_northpiltover_outskirts = new BiomeGroup(NORTH_PILT_OUTSK.identifier().getPath(), "0xBD9441", List.of(CustomClimatePairs.NORTHERN_PILTOVER_OUTSKIRTS_0, CustomClimatePairs.NORTHERN_PILTOVER_OUTSKIRTS_1));
        bootstrapContext.register(NORTH_PILT_OUTSK, m_northpiltover_outskirts);

        BiomeGroup m_northpiltover_upper = new BiomeGroup(NORTH_PILT_UPPER.identifier().getPath(), "0xBC8F40", List.of(CustomClimatePairs.NORTHERN_PILTOVER_UPPER_0, CustomClimatePairs.NORTHERN_PILTOVER_UPPER_1));
        bootstrapContext.register(NORTH_PILT_UPPER, m_northpiltover_upper);

        // Fourteen pairs: seven vanilla presets listed first in their _0 form, then the same seven
        // in their _1 form in the same order.
        BiomeGroup g_piltover_highlands = new BiomeGroup(PILT_HIGHLANDS.identifier().getPath(), "0xB58E4C", List.of(
                CustomClimatePairs.VANILLA_FOREST_PRESET_0,
                CustomClimatePairs.VANILLA_BIRCH_FOREST_PRESET_0,
                CustomClimatePairs.VANILLA_TAIGA_PRESET_0,
                CustomClimatePairs.VANILLA_OLD_GROWTH_PINE_TAIGA_PRESET_0,
                CustomClimatePairs.VANILLA_MEADOW_BIOME_PRESET_0,
                CustomClimatePairs.VANILLA_GRAVELLY_HILLS_PRESET_0,
                CustomClimatePairs.VANILLA_PLAINS_PRESET_0,
                CustomClimatePairs.VANILLA_FOREST_PRESET_1,
                CustomClimatePairs.VANILLA_BIRCH_FOREST_PRESET_1,
                CustomClimatePairs.VANILLA_TAIGA_PRESET_1,
                CustomClimatePairs.VANILLA_OLD_GROWTH_PINE_TAIGA_PRESET_1,
                CustomClimatePairs.VANILLA_MEADOW_BIOME_PRESET_1,
                CustomClimatePairs.VANILLA_GRAVELLY_HILLS_PRESET_1,
                CustomClimatePairs.VANILLA_PLAINS_PRESET_1));
        bootstrapContext.register(PILT_HIGHLANDS, g_piltover_highlands);


        /** Full Biome Groups **/
        BiomeGroup g_full_shallow_oceans = new BiomeGroup(FULL_SHALLOW_OCEANS.identifier().getPath(), "0x000001", List.of(
                CustomClimatePairs.VANILLA_FROZENOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_FROZENOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_COLDOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_COLDOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_OCEAN_PRESET1,
                CustomClimatePairs.VANILLA_OCEAN_PRESET2,
                CustomClimatePairs.VANILLA_LUKEWARMOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_LUKEWARMOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_WARMOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_WARMOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_WARMOCEAN_PRESET3,
                CustomClimatePairs.VANILLA_WARMOCEAN_PRESET4
        ));
        // Twelve shallow pairs, two per preset except warm ocean with four; the deep group below
        // has eight, with no warm variant.
        bootstrapContext.register(FULL_SHALLOW_OCEANS, g_full_shallow_oceans);
        BiomeGroup g_full_deep_oceans = new BiomeGroup(FULL_DEEP_OCEANS.identifier().getPath(), "0x000002", List.of(
                CustomClimatePairs.VANILLA_DEEPFROZENOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_DEEPFROZENOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_DEEPCOLDOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_DEEPCOLDOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_DEEPOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_DEEPOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_DEEPLUKEWARMOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_DEEPLUKEWARMOCEAN_PRESET2
        ));
        bootstrapContext.register(FULL_DEEP_OCEANS, g_full_deep_oceans);

        // Merges the deep list and then the shallow list, so all eight deep pairs come before the
        // twelve shallow ones in values(); if no pair equals another this gives 20 entries, the
        // contents of FULL_DEEP_OCEANS followed by FULL_SHALLOW_OCEANS. Name and colour are passed
        // last because this constructor takes its arguments in that order.
        BiomeGroup default_oceans = new BiomeGroup(List.of(
                // Deep Oceans First
                List.of(
                        CustomClimatePairs.VANILLA_DEEPFROZENOCEAN_PRESET1,
                        CustomClimatePairs.VANILLA_DEEPFROZENOCEAN_PRESET2,
                        CustomClimatePairs.VANILLA_DEEPCOLDOCEAN_PRESET1,
                        CustomClimatePairs.VANILLA_DEEPCOLDOCEAN_PRESET2,
                        CustomClimatePairs.VANILLA_DEEPOCEAN_PRESET1,
                        CustomClimatePairs.VANILLA_DEEPOCEAN_PRESET2,
                        CustomClimatePairs.VANILLA_DEEPLUKEWARMOCEAN_PRESET1,
                        CustomClimatePairs.VANILLA_DEEPLUKEWARMOCEAN_PRESET2
                        ),
                List.of(
                        CustomClimatePairs.VANILLA_FROZENOCEAN_PRESET1,
                        CustomClimatePairs.VANILLA_FROZENOCEAN_PRESET2,
                        CustomClimatePairs.VANILLA_COLDOCEAN_PRESET1,
                        CustomClimatePairs.VANILLA_COLDOCEAN_PRESET2,
                        CustomClimatePairs.VANILLA_OCEAN_PRESET1,
                        CustomClimatePairs.VANILLA_OCEAN_PRESET2,
                        CustomClimatePairs.VANILLA_LUKEWARMOCEAN_PRESET1,
                        CustomClimatePairs.VANILLA_LUKEWARMOCEAN_PRESET2,
                        CustomClimatePairs.VANILLA_WARMOCEAN_PRESET1,
                        CustomClimatePairs.VANILLA_WARMOCEAN_PRESET2,
                        CustomClimatePairs.VANILLA_WARMOCEAN_PRESET3,
                        CustomClimatePairs.VANILLA_WARMOCEAN_PRESET4
                )
        ), DEFAULT_OCEANS.identifier().getPath(), "0x000000");
        // Colour 0x000000 starts the run of sequential ocean colours 0x000000 to 0x000008, one per
        // oceanic group in this method.
        bootstrapContext.register(DEFAULT_OCEANS, default_oceans);


        /** Specific Biome Groups **/
        BiomeGroup g_temperate_shallow_oceans = new BiomeGroup(TEMPERATE_SHALLOW_OCEANS.identifier().getPath(), "0x000003", List.of(
                CustomClimatePairs.VANILLA_OCEAN_PRESET1,
                CustomClimatePairs.VANILLA_OCEAN_PRESET2
        ));
        // The specific groups that follow are subsets of the full groups and overlap each other,
        // so a pair can belong to several groups at once; these two temperate ocean pairs also sit
        // in the full shallow, mixed and default groups.
        bootstrapContext.register(TEMPERATE_SHALLOW_OCEANS, g_temperate_shallow_oceans);
        BiomeGroup g_temperate_deep_oceans = new BiomeGroup(TEMPERATE_DEEP_OCEANS.identifier().getPath(), "0x000004", List.of(
                CustomClimatePairs.VANILLA_DEEPOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_DEEPOCEAN_PRESET2
        ));
        // VANILLA_DEEPOCEAN_PRESET1 and 2 are reused unchanged by NE_SHURIMA_DEEP_OCEANS below.
        bootstrapContext.register(TEMPERATE_DEEP_OCEANS, g_temperate_deep_oceans);


        BiomeGroup g_freljord_polar_deep_oceans = new BiomeGroup(FRELJORD_POLAR_DEEP_OCEANS.identifier().getPath(), "0x000005", List.of(
                CustomClimatePairs.VANILLA_DEEPFROZENOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_DEEPFROZENOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_DEEPCOLDOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_DEEPCOLDOCEAN_PRESET2
        ));
        // The polar deep and shallow groups split the frozen and cold presets by depth, four pairs
        // each.
        bootstrapContext.register(FRELJORD_POLAR_DEEP_OCEANS, g_freljord_polar_deep_oceans);

        BiomeGroup g_freljord_polar_shallow_oceans = new BiomeGroup(FRELJORD_POLAR_SHALLOW_OCEANS.identifier().getPath(), "0x000006", List.of(
                CustomClimatePairs.VANILLA_FROZENOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_FROZENOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_COLDOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_COLDOCEAN_PRESET2
        ));
        bootstrapContext.register(FRELJORD_POLAR_SHALLOW_OCEANS, g_freljord_polar_shallow_oceans);
        BiomeGroup g_eastnorth_shurima_shallow_oceans = new BiomeGroup(NE_SHURIMA_SHALLOW_OCEANS.identifier().getPath(), "0x000007", List.of(
                CustomClimatePairs.VANILLA_LUKEWARMOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_LUKEWARMOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_WARMOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_WARMOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_WARMOCEAN_PRESET3,
                CustomClimatePairs.VANILLA_WARMOCEAN_PRESET4
        ));
        // Six shallow pairs: both lukewarm presets and all four warm ocean presets, the warm end
        // of FULL_SHALLOW_OCEANS.
        bootstrapContext.register(NE_SHURIMA_SHALLOW_OCEANS, g_eastnorth_shurima_shallow_oceans);
        BiomeGroup g_eastnorth_shurima_deep_oceans = new BiomeGroup(NE_SHURIMA_DEEP_OCEANS.identifier().getPath(), "0x000008", List.of(
                CustomClimatePairs.VANILLA_DEEPOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_DEEPOCEAN_PRESET2,
                CustomClimatePairs.VANILLA_DEEPLUKEWARMOCEAN_PRESET1,
                CustomClimatePairs.VANILLA_DEEPLUKEWARMOCEAN_PRESET2
        ));
        // Shares VANILLA_DEEPOCEAN_PRESET1 and 2 with TEMPERATE_DEEP_OCEANS and adds the two deep
        // lukewarm presets, giving four pairs.
        bootstrapContext.register(NE_SHURIMA_DEEP_OCEANS, g_eastnorth_shurima_deep_oceans);
    }

}
