/*
 * Specializes the city planner for one city by overriding the three piece hooks that the base
 * class runs, in order, inside its generation stub and in generateCityFeatures.
 */
package es.torrivel.realmsofruneterra.worldgen.citygeneratorold.cityplanners.cities;

import es.torrivel.realmsofruneterra.worldgen.citygeneratorold.cityplanners.CityPlanner;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class NorthPiltioverCityPlanner extends CityPlanner {
    /**
     * Forwards every argument unchanged and in the same order, so core and border keep their
     * meaning from the base class.
     */
    public NorthPiltioverCityPlanner(StructureSettings settings,
                                     List<ResourceKey<Biome>> core,
                                     List<ResourceKey<Biome>> border,
                                     String id) {
        super(settings, core, border, id);
    }

    /**
     * Runs first in the base sequence, before this class's street hook.
     */
    @Override
    protected void addCityLandmarks(StructurePiecesBuilder builder, ChunkPos chunkPos) {
        // Add landmarks here
    }

    /**
     * Runs between the landmark hook and the building hook.
     */
    @Override
    protected void addCityStreets(StructurePiecesBuilder builder, ChunkPos chunkPos) {
        // Add streets here
    }

    /**
     * Runs last, after landmarks and streets.
     */
    @Override
    protected void addNonLandmarkBuildings(StructurePiecesBuilder builder, ChunkPos chunkPos) {
        // Add other buildings here
    }
}
