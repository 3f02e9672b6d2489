/*
 * Registers the single northern Piltover city region in the mod's region registry. It groups the
 * seven area types from ModCityAreaTypes, resolving each one by key through the context lookup, so
 * those areas must be registered.
 */
package es.torrivel.realmsofruneterra.worldgen.citygenerator;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.CityArea;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.CityRegion;
import es.torrivel.realmsofruneterra.registries.ModRegistries;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class ModCityRegionTypes {

    /**
     * Only region key so far; bootstrap registers an entry for it.
     */
    public static final ResourceKey<CityRegion> NORTHERN_PILTOVER = registerKey("northern_piltover");

    public static ResourceKey<CityRegion> registerKey(String name) {
        return ResourceKey.create(ModRegistries.CITY_REGION_TYPE_REGISTRY, Identifier.fromNamespaceAndPath("realmsofruneterra", name));
    }

    /**
     * List.of keeps the listed order, center first and upper last, and rejects null elements.
     */
    public static void bootstrap(BootstrapContext<CityRegion> context) {
        // Looks up areas in the city-area registry. Any of the seven keys missing there makes
        // getOrThrow throw and the region is not registered.
        HolderGetter<CityArea> areas = context.lookup(ModRegistries.CITY_AREA_TYPE_REGISTRY);
        context.register(NORTHERN_PILTOVER, new CityRegion(List.of(
                areas.getOrThrow(ModCityAreaTypes.NORTH_PILT_CENTER),
                areas.getOrThrow(ModCityAreaTypes.NORTH_PILT_COUNCIL),
                areas.getOrThrow(ModCityAreaTypes.NORTH_PILT_UNIVERSITY),
                areas.getOrThrow(ModCityAreaTypes.NORTH_PILT_HEXGATES),
                areas.getOrThrow(ModCityAreaTypes.NORTH_PILT_DOCKS),
                areas.getOrThrow(ModCityAreaTypes.NORTH_PILT_OUTSK),
                areas.getOrThrow(ModCityAreaTypes.NORTH_PILT_UPPER))));
    }
}
