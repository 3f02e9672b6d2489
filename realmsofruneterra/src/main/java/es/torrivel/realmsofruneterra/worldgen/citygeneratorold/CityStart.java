/*
 * Records, for one city, its planner, a chunk position, and the core and border biome key lists;
 * RuneterraProtoChunk keeps one of these per planner.
 */
package es.torrivel.realmsofruneterra.worldgen.citygeneratorold;

import es.torrivel.realmsofruneterra.worldgen.citygeneratorold.cityplanners.CityPlanner;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;

public class CityStart {
    /**
     * Set once in the constructor with no null check, so a null planner is kept as is.
     */
    private final CityPlanner planner;
    private final ChunkPos chunkPos;
    private final List<ResourceKey<Biome>> coreBiomes;
    private final List<ResourceKey<Biome>> borderBiomes;
    private final boolean landmarksGenerated = false;
    private final boolean streetsGenerated = false;
    private final boolean buildingsGenerated = false;

    /**
     * The lists are stored by reference, so later changes made by the caller show through here.
     */
    public CityStart(CityPlanner planner, ChunkPos chunkPos, List<ResourceKey<Biome>> coreBiomes, List<ResourceKey<Biome>> borderBiomes) {
        this.planner = planner;
        this.chunkPos = chunkPos;
        this.coreBiomes = coreBiomes;
        this.borderBiomes = borderBiomes;
    }

    public boolean isChunkWithinCityBoundary(ChunkPos pos, LevelAccessor level) {
        // Lógica para determinar si el chunk está dentro de la ciudad
        return true;
    }
}
