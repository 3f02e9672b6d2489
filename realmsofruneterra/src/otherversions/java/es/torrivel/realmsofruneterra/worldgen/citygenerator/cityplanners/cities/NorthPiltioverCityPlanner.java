/*
 * Specialises the city planner for northern Piltover by overriding all three layout hooks. Each
 * override is still empty, so it adds no pieces to the builder yet.
 */
package es.torrivel.realmsofruneterra.worldgen.citygenerator.cityplanners.cities;

import es.torrivel.realmsofruneterra.worldgen.citygenerator.cityplanners.CityPlanner;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class NorthPiltioverCityPlanner extends CityPlanner {

    /**
     * Passes the settings, biome lists and id straight to the parent, which stores them unchanged.
     */
    public NorthPiltioverCityPlanner(Structure.StructureSettings config, List<ResourceKey<Biome>> coreBiomes, List<ResourceKey<Biome>> borderBiomes, String id) {
        super(config, coreBiomes, borderBiomes, id);
    }

    /**
     * Runs first of the three hooks, before streets and buildings, in both of the parent's
     * generation paths.
     */
    @Override
    protected void addCityLandmarks(StructurePiecesBuilder builder, ChunkPos chunkPos) {
        // Implement placement of Piltover-specific landmarks like the Airdocks.
    }

    @Override
    protected void addCityStreets(StructurePiecesBuilder builder, ChunkPos chunkPos) {
        // Generate streets connecting key landmarks.
    }

    @Override
    protected void addNonLandmarkBuildings(StructurePiecesBuilder builder, ChunkPos chunkPos) {

    }
}
