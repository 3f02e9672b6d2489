package es.torrivel.realmsofruneterra.worldgen.citygenerator;

import es.torrivel.realmsofruneterra.worldgen.biomes.PiltoverBiomes;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.chunkaccess.RuneterraProtoChunk;
import es.torrivel.realmsofruneterra.worldgen.citygenerator.cityplanners.CityPlanner;
import es.torrivel.realmsofruneterra.worldgen.citygenerator.cityplanners.cities.NorthPiltioverCityPlanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureCheck;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;

/**
 * Maps biome keys to city planners and runs city generation chunk by chunk.
 */
public class GlobalCityManager extends StructureManager {
    private final LevelAccessor levelAccessor;
    // Map to hold biome resource keys to city planners
    private final Map<ResourceKey<Biome>, CityPlanner> cityPlanners = new HashMap<>();



    public GlobalCityManager(LevelAccessor levelAccessor, WorldOptions worldOptions, StructureCheck structureCheck) {
        super(levelAccessor, worldOptions, structureCheck);
        this.levelAccessor =  levelAccessor;
        initCityPlannersMap();
    }

    private void initCityPlannersMap() {
        List<ResourceKey<Biome>> northernPiltoverCoreBiomes = List.of(PiltoverBiomes.NORTHERN_PILTOVER_CITY, PiltoverBiomes.NORTHERN_PILTOVER_UPPER);
        List<ResourceKey<Biome>> northernPiltoverBorderBiomes = List.of(PiltoverBiomes.NORTHERN_PILTOVER_OUTSKIRTS);
        // These lookups throw inside the constructor if any of the three Piltover biomes is not
        // registered yet.
        Registry<Biome> biomeRegistry = levelAccessor.registryAccess().registryOrThrow(Registries.BIOME);

        HolderSet<Biome> biomeHolders = HolderSet.direct(new Holder[]{
                biomeRegistry.getHolderOrThrow(PiltoverBiomes.NORTHERN_PILTOVER_CITY),
                biomeRegistry.getHolderOrThrow(PiltoverBiomes.NORTHERN_PILTOVER_UPPER),
                biomeRegistry.getHolderOrThrow(PiltoverBiomes.NORTHERN_PILTOVER_OUTSKIRTS)
        });

        // One planner serves both core and border biomes, and its structure settings allow all
        // three biomes.
        CityPlanner northernPiltoverCityPlanner = new NorthPiltioverCityPlanner(new Structure.StructureSettings(
                biomeHolders,
                Map.of(),  // This line can be adjusted according to your needs for structure spawn overrides
                GenerationStep.Decoration.SURFACE_STRUCTURES,
                TerrainAdjustment.ENCAPSULATE
        ), northernPiltoverCoreBiomes, northernPiltoverBorderBiomes, "NORTH_PILTOVER_PLANNER");

        // Register the planner with each biome in the key list
        for (ResourceKey<Biome> biome : northernPiltoverCoreBiomes)
            cityPlanners.put(biome, northernPiltoverCityPlanner);

        // Border biomes map to the same planner, so a chunk containing any of the three biomes
        // resolves to it.
        for(ResourceKey<Biome> biome : northernPiltoverBorderBiomes)
            cityPlanners.put(biome, northernPiltoverCityPlanner);
    }

    /**
     * Retrieves the appropriate CityPlanner for the given biome.
     */
    public CityPlanner getCityPlannerForBiome(ResourceKey<Biome> biome) {
        // Returns null for a biome that has no planner.
        return cityPlanners.get(biome);
    }

    /**
     * Handles city generation for a given chunk.
     * City features are generated only if the chunk lies within the city boundary.
     */
    public void generateCityInChunk(RuneterraProtoChunk runeterraProtoChunk, Set<ResourceKey<Biome>> chunkBiomes) {
        // The first biome in the set's iteration order that has a planner wins; with one planner
        // per biome group this does not depend on order.
        CityPlanner planner = null;

        // Find the planner that matches the chunkBiomes
        for (ResourceKey<Biome> biome : chunkBiomes) {
            planner = getCityPlannerForBiome(biome);
            if (planner != null) {
                break;
            }
        }

        if (planner == null) {
            return; // Skip if no planner matches this chunk's biomes
        }

        // Ensure the cityStart is initialized
        if (!runeterraProtoChunk.hasCityStart(planner)) {
            // A start is built only the first time this planner meets this chunk; later calls
            // reuse the stored one.
            CityStart start = planner.initializeCityStart(this.levelAccessor, runeterraProtoChunk.getPos(), planner.getCoreBiomes(), planner.getBorderBiomes());
            runeterraProtoChunk.setStartForCity(planner, start);
        }

        CityStart start = runeterraProtoChunk.getStartForCity(planner);

        // Record a city reference for this chunk
        addCityReference(planner, runeterraProtoChunk);

        // Check if the chunk contributes to the city
        if (start.isChunkWithinCityBoundary(runeterraProtoChunk.getPos(), levelAccessor)) {
            // chunkPos.toLong puts x in the low 32 bits and z in the high 32 bits, so the id
            // depends on the chunk. With hash 7 and chunk (1, 2): 7 * 31 + 8589934593 =
            // 8589934810. Overflow wraps silently.
            long cityId = getCityIdForPlannerAndChunk(planner, runeterraProtoChunk.getPos());

            // Generate city features
            planner.generateCityFeatures(runeterraProtoChunk, cityId);
        }
    }

    /**
     * Recorded for every chunk with a matching planner, even one outside the city boundary. The
     * reference is stored under "city" with the chunk's packed position.
     */
    private void addCityReference(CityPlanner planner, RuneterraProtoChunk runeterraProtoChunk) {
        runeterraProtoChunk.addReferenceForCity(planner, "city", runeterraProtoChunk.getPos().toLong());
    }

    /**
     * Generates a city ID by hashing the planner and the chunk's position.
     */
    private long getCityIdForPlannerAndChunk(CityPlanner planner, ChunkPos chunkPos) {
        // Use the planner's hash and chunk position to create a global unique ID
        return planner.hashCode() * 31L + chunkPos.toLong();
    }
}
