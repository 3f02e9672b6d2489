package es.torrivel.realmsofruneterra.worldgen.citygenerator;

import es.torrivel.realmsofruneterra.worldgen.citygenerator.cityplanners.CityPlanner;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;

/**
 * State for one city: the planner that builds it, the chunk it starts from, and the biome lists it
 * was created with. The three progress flags all start false.
 */
public class CityStart {
    private final CityPlanner planner; // Dominant planner for the city
    private final ChunkPos chunkPos; // Origin chunk for city generation
    private final List<ResourceKey<Biome>> coreBiomes; // Core biomes defining the city
    private final List<ResourceKey<Biome>> borderBiomes; // Optional: Border biomes for smoother transitions
    private boolean landmarksGenerated = false; // Tracks if landmarks are placed
    private boolean streetsGenerated = false; // Tracks if streets are placed
    private boolean buildingsGenerated = false; // Tracks if buildings are placed

    /**
     * The lists are kept by reference, not copied, so changes the caller makes to them afterwards
     * are seen here.
     */
    public CityStart(CityPlanner planner, ChunkPos chunkPos, List<ResourceKey<Biome>> coreBiomes, List<ResourceKey<Biome>> borderBiomes) {
        this.planner = planner;
        this.chunkPos = chunkPos;
        this.coreBiomes = coreBiomes;
        this.borderBiomes = borderBiomes;
    }

    /**
     * Checks if a chunk position is within the city boundary.
     * Currently every chunk is accepted.
     */
    public boolean isChunkWithinCityBoundary(ChunkPos chunkPos, LevelAccessor levelAccessor) {
        return true;
    }
}
