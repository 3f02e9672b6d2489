/*
 * Holds the list of city region holders and answers which regions or areas cover a chunk. It
 * matches the biome groups that the biome source selector reports for that chunk against each
 * region's groups. populateRegions refills the list from the city region registry of the Runeterra
 * level. precomputeAllSkeletons then runs each region's initialize in list order.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine;

import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class CityRegionManager {
    private final List<Holder<CityRegion>> regions;

    /**
     * Constructors
     */
    public CityRegionManager() {
        this.regions = new ArrayList<>();
    }

    public CityRegionManager(List<Holder<CityRegion>> regions) {
        // Stores the given list itself, so it must be mutable for registerRegion and
        // populateRegions, and outside changes show through.
        this.regions = regions;
    }


    /**
     * Register a new region into the manager.
     */
    public void registerRegion(Holder<CityRegion> region) {
        // No duplicate check here; populateRegions avoids repeats by clearing first.
        regions.add(region);
    }
    public Collection<Holder<CityRegion>> getAllRegions() {
        // Returns a snapshot copy, so callers cannot change the manager's list.
        return new ArrayList<>(regions);
    }

    /**
     * Retrieve the region associated (contain) the given CityArea.
     * @param area CityArea
     * @return Optional containing the Region if found, empty if not
     */
    public Optional<Holder<CityRegion>> getRegionForArea(Holder<CityArea> area) {
        // List order decides which region wins when several contain the same area.
        return regions.stream()
                .filter(region -> region.value().getAreas().contains(area))
                .findFirst();
    }

    public Optional<Holder<CityRegion>> getRegionForBiome(Holder<BiomeGroup> biomeGroup) {
        return regions.stream()
                .filter(region -> region.value().getBiomeGroups().contains(biomeGroup))
                .findFirst();
    }

    public void precomputeAllSkeletons(ServerLevel runeterra) {
        for (Holder<CityRegion> region : regions) {
            region.value().initialize(runeterra);
        }
    }

    public int countInitializedRegions() {
        // Counts regions having at least one area, regardless of skeleton status.
        return (int) regions.stream().filter(holder -> holder.value().hasAreas()).count();
    }

    public List<Holder<CityRegion>> getRegionsForChunk(ChunkPos pos, GlobalBiomeSourceSelector biomeSourceSelector) {
       List<Holder<BiomeGroup>> listBiomeGroups = biomeSourceSelector.getBiomeGroupCode(pos);
       List<Holder<CityRegion>> matchingRegions = new ArrayList<>();
       for(Holder<CityRegion> region : regions) {
           for(Holder<BiomeGroup> biomeGroup : listBiomeGroups) {
               if(region.value().getBiomeGroups().contains(biomeGroup)) {
                   matchingRegions.add(region);
                   // Stops at the first matching group so each region is added at most once.
                   break;
               }
           }
       }
       // No match gives an immutable empty list; otherwise the mutable result list is returned.
       return matchingRegions.isEmpty() ? List.of() : matchingRegions;
    }

    public List<CityArea> getAreasForChunk(ChunkPos pos, GlobalBiomeSourceSelector biomeSourceSelector) {
        List<Holder<BiomeGroup>> biomeGroups = biomeSourceSelector.getBiomeGroupCode(pos);
        // The set drops duplicates by CityArea equality (biome group and layout), so areas
        // differing only in POIs collapse into one.
        Set<CityArea> areas = new HashSet<>();

        for (Holder<CityRegion> region : regions) {
            for (Holder<BiomeGroup> group : biomeGroups) {
                if (region.value().getBiomeGroups().contains(group)) {
                    // The contains check just above means this lookup finds a match and does not
                    // throw.
                    CityArea area = region.value().resolveAreaForChunk(group).value();
                    areas.add(area);
                }
            }
        }

        // Unmodifiable copy; its order follows the hash set and is not stable.
        return List.copyOf(areas);
    }

    /**
     * Retrieve all city region holders from the level's registry and register them.
     * @return True
     */
    public boolean populateRegions(MinecraftServer server) {
        // The Runeterra level must be loaded, or getLevel yields null and the next line fails.
        Level runeterra = server.getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
        Registry<CityRegion> regionRegistry = runeterra.registryAccess().lookupOrThrow(ModRegistries.CITY_REGION_TYPE_REGISTRY);
        regions.clear(); // a new run registers the registry's regions anew, not once more
        for(Holder<CityRegion> registeredRegion : regionRegistry.asHolderIdMap()) {
            registerRegion(registeredRegion);
        }
        // Always true; failures surface as exceptions instead.
        return true;
    }

}
