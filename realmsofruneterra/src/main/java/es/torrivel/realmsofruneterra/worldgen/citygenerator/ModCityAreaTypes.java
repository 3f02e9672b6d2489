/*
 * Registers the northern Piltover city area types into the mod's city-area registry. Each key gets
 * one area, built in bootstrap from that district's biome group and the shared all-connected
 * layout profile. Two of the areas also receive a structure set as their PoI source. bootstrap
 * resolves biome groups and structure sets through context lookups, so those entries must exist or
 * getOrThrow fails. ModCityRegionTypes later looks these areas up by the same keys.
 */
package es.torrivel.realmsofruneterra.worldgen.citygenerator;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.CityArea;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.layaoutdata.LayoutProfile;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.layaoutdata.LayoutStyle;
import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.ModBiomeGroups;
import es.torrivel.realmsofruneterra.worldgen.structures.ModStructureSets;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class ModCityAreaTypes {

    /**
     * Area paths use a northpiltover_ prefix, while the biome keys in PiltoverBiomes use
     * northern_piltover_. Areas are tied to districts only through the biome group passed in
     * bootstrap, not by matching names.
     */
    public static final ResourceKey<CityArea> NORTH_PILT_CENTER = registerKey("northpiltover_city_center");
    public static final ResourceKey<CityArea> NORTH_PILT_COUNCIL = registerKey("northpiltover_city_council");
    public static final ResourceKey<CityArea> NORTH_PILT_UNIVERSITY = registerKey("northpiltover_city_university");
    public static final ResourceKey<CityArea> NORTH_PILT_HEXGATES = registerKey("northpiltover_city_hexgates");
    public static final ResourceKey<CityArea> NORTH_PILT_DOCKS = registerKey("northpiltover_city_docks");
    public static final ResourceKey<CityArea> NORTH_PILT_OUTSK = registerKey("northpiltover_outskirts");
    public static final ResourceKey<CityArea> NORTH_PILT_UPPER = registerKey("northpiltover_upper");

    // Every PoI of an area is connected to every other one (the strategy the region planner runs)
    private static final LayoutProfile ALL_CONNECTED = new LayoutProfile(LayoutStyle.ALLCONNECTED, LayoutStyle.ALLCONNECTED.connectivity);

    public static ResourceKey<CityArea> registerKey(String name) {
        // Keys live in the mod's own CITY_AREA_TYPE_REGISTRY, not in a vanilla registry, under the
        // realmsofruneterra namespace.
        return ResourceKey.create(ModRegistries.CITY_AREA_TYPE_REGISTRY, Identifier.fromNamespaceAndPath("realmsofruneterra", name));
    }

    /**
     * Registers seven areas, one per key above. Leaving a key unregistered would make the matching
     * getOrThrow in ModCityRegionTypes throw.
     */
    public static void bootstrap(BootstrapContext<CityArea> context) {
        // getOrThrow on these lookups throws when a key has no entry.
        HolderGetter<BiomeGroup> biomeGroups = context.lookup(ModRegistries.BIOME_GROUP_REGISTRY);
        HolderGetter<StructureSet> structureSets = context.lookup(Registries.STRUCTURE_SET);

        // mgst_test is tagged as a special PoI, mgst_test100 as an academic one
        CityArea center = new CityArea(biomeGroups.getOrThrow(ModBiomeGroups.NORTH_PILT_CENTER), ALL_CONNECTED);
        // A CityArea starts with no PoI set, and addPoiSet attaches one. Only the center and the
        // university get one.
        center.addPoiSet(structureSets.getOrThrow(ModStructureSets.TEST_MULTICHUNK_RULE));
        context.register(NORTH_PILT_CENTER, center);

        CityArea university = new CityArea(biomeGroups.getOrThrow(ModBiomeGroups.NORTH_PILT_UNIVERSITY), ALL_CONNECTED);
        // The university uses the second test structure set. The other five areas are registered
        // with none.
        university.addPoiSet(structureSets.getOrThrow(ModStructureSets.TEST_MULTICHUNK100_RULE));
        context.register(NORTH_PILT_UNIVERSITY, university);

        // Areas with no PoI set are built and registered in a single call each.
        context.register(NORTH_PILT_COUNCIL, new CityArea(biomeGroups.getOrThrow(ModBiomeGroups.NORTH_PILT_COUNCIL), ALL_CONNECTED));
        context.register(NORTH_PILT_HEXGATES, new CityArea(biomeGroups.getOrThrow(ModBiomeGroups.NORTH_PILT_HEXGATES), ALL_CONNECTED));
        context.register(NORTH_PILT_DOCKS, new CityArea(biomeGroups.getOrThrow(ModBiomeGroups.NORTH_PILT_DOCKS), ALL_CONNECTED));
        context.register(NORTH_PILT_OUTSK, new CityArea(biomeGroups.getOrThrow(ModBiomeGroups.NORTH_PILT_OUTSK), ALL_CONNECTED));
        context.register(NORTH_PILT_UPPER, new CityArea(biomeGroups.getOrThrow(ModBiomeGroups.NORTH_PILT_UPPER), ALL_CONNECTED));
    }
}
