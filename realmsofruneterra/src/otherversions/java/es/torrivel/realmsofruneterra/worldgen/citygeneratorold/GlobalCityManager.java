package es.torrivel.realmsofruneterra.worldgen.citygeneratorold;

import es.torrivel.realmsofruneterra.worldgen.biomes.definers.PiltoverBiomes;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.chunkaccess.RuneterraProtoChunk;
import es.torrivel.realmsofruneterra.worldgen.citygeneratorold.cityplanners.CityPlanner;
import es.torrivel.realmsofruneterra.worldgen.citygeneratorold.cityplanners.cities.NorthPiltioverCityPlanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
 * Maps each Piltover biome to a planner. For each proto chunk it records the city start and
 * reference before asking the planner to generate.
 */
public class GlobalCityManager extends StructureManager {

    private final LevelAccessor levelAccessor;
    private final Map<ResourceKey<Biome>, CityPlanner> cityPlanners = new HashMap<>();

    public GlobalCityManager(LevelAccessor levelAccessor, WorldOptions worldOptions, StructureCheck structureCheck) {
        super(levelAccessor, worldOptions, structureCheck);
        this.levelAccessor = levelAccessor;
        // The map is filled only here; any biome not listed maps to null in
        // getCityPlannerForBiome.
        initCityPlannersMap();
    }    // Define los biomas del norte de Piltover (NORTH_PILTOVER_CITY y NORTH_PILTOVER_OUTSKIRTS)
    private void initCityPlannersMap() {
        // Define los biomas de NORTH_PILTOVER_CITY
        List<ResourceKey<Biome>> piltoverCoreBiomes = List.of(PiltoverBiomes.NORTHERN_PILTOVER_CITY,PiltoverBiomes.NORTHERN_PILTOVER_UPPER);
        List<ResourceKey<Biome>> piltoverBorderBiomes = List.of(PiltoverBiomes.NORTHERN_PILTOVER_OUTSKIRTS);

        // Valores por defecto para los campos restantes
        GenerationStep.Decoration decoration = GenerationStep.Decoration.SURFACE_STRUCTURES;
        TerrainAdjustment terrainAdaptation = TerrainAdjustment.ENCAPSULATE;

        // Crear la configuración del motor vanilla para el norte de Piltover
        Registry<Biome> biomeRegistry = levelAccessor.registryAccess().lookupOrThrow(Registries.BIOME);
        // getOrThrow fails if any of these biome keys is missing from the level's registry access,
        // so construction needs them loaded. This set covers core and border biomes together.
        HolderSet<Biome> piltoverBiomes = HolderSet.direct(
            biomeRegistry.getOrThrow(PiltoverBiomes.NORTHERN_PILTOVER_CITY),
            biomeRegistry.getOrThrow(PiltoverBiomes.NORTHERN_PILTOVER_UPPER),
            biomeRegistry.getOrThrow(PiltoverBiomes.NORTHERN_PILTOVER_OUTSKIRTS)
        );

        // Crear el settings del motor vanilla para el norte de Piltover
        Structure.StructureSettings vanillaSettings = new Structure.StructureSettings(
            piltoverBiomes,
            Map.of(), // No modificamos el spawn de entidades
            decoration,
            terrainAdaptation
        );

        // Crear el CityPlanner para el norte de Piltover
        CityPlanner piltoverPlanner = new NorthPiltioverCityPlanner(
            vanillaSettings,
            piltoverCoreBiomes,
            piltoverBorderBiomes,
            "NORTH_PILTOVER_PLANNER"
        );

        // Registrar el planificador para cada bioma relevante
        for (ResourceKey<Biome> biome : piltoverCoreBiomes) {
            // All three biomes share one planner instance, so any of them leads to the same
            // planner and the same city start key on a chunk.
            cityPlanners.put(biome, piltoverPlanner);
        }
        for (ResourceKey<Biome> biome : piltoverBorderBiomes) {
            cityPlanners.put(biome, piltoverPlanner);
        }
    }

    // Obtiene el CityPlanner para un bioma dado
    public CityPlanner getCityPlannerForBiome(ResourceKey<Biome> biome) {
        return cityPlanners.get(biome);
    }

    // Genera la ciudad en un chunk utilizando el CityPlanner apropiado
    public void generateCityInChunk(RuneterraProtoChunk runeterraProtoChunk, Set<ResourceKey<Biome>> chunkBiomes) {
        CityPlanner planner = null;

        // Buscar el CityPlanner correspondiente al bioma del chunk
        for (ResourceKey<Biome> biome : chunkBiomes) {
            // Set iteration order picks the planner when a chunk holds biomes of different
            // planners. With one planner registered, every match is the same one.
            planner = getCityPlannerForBiome(biome);
            if (planner != null) {
                break;
            }
        }

        if (planner == null) {
            return; // No hay ciudad que generar en este chunk
        }

        // Verificar si la ciudad ya ha comenzado para esta ciudad
        if (!runeterraProtoChunk.hasCityStart(planner)) {
            // Inicia la ciudad en este chunk
            CityStart cityStart = planner.initializeCityStart(levelAccessor, runeterraProtoChunk.getPos(),planner.getCoreBiomes(),planner.getBorderBiomes());
            // A start is created at most once per chunk and planner; later calls reuse the stored
            // one.
            runeterraProtoChunk.setStartForCity(planner, cityStart);
        }

        // Recuperar la referencia de la ciudad y asociarla con este chunk
        CityStart cityStart = runeterraProtoChunk.getStartForCity(planner);
        // Recorded whether or not the chunk falls inside the city boundary checked below.
        addCityReference(planner, runeterraProtoChunk);

        if (cityStart.isChunkWithinCityBoundary(runeterraProtoChunk.getPos(), levelAccessor)) {
            // Generar la ciudad dentro de este chunk usando el planner adecuado
            long cityId = getCityIdForPlannerAndChunk(planner, runeterraProtoChunk.getPos());
            planner.generateCityFeatures(runeterraProtoChunk, cityId);
        }
    }

    // Agregar referencia de ciudad al chunk actual
    private void addCityReference(CityPlanner planner, RuneterraProtoChunk runeterraProtoChunk) {
        // toLong packs x into the low 32 bits and z into the high 32 bits.
        runeterraProtoChunk.addReferenceForCity(planner, "city", runeterraProtoChunk.getPos().toLong());
    }

    // Generar un ID de ciudad basado en el planner y la chunk
    private long getCityIdForPlannerAndChunk(CityPlanner planner, ChunkPos chunkPos) {
        // Long arithmetic that wraps on overflow. Hash 10 with chunk (1, 2): 310 + (1 + (2 << 32))
        // = 8589934903.
        return planner.hashCode() * 31L + chunkPos.toLong();
    }
}
