/*
 * Keeps the registered placement type for SingleSpawnPlacementRule in a static supplier, which
 * initSinglePlacementRule sets and the rule's type() reads.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.placements.types;

import es.torrivel.realmsofruneterra.worldgen.structures.placements.SingleSpawnPlacementRule;

import java.util.function.Supplier;

import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;

public class ModStructurePlacementTypesDefinitions {

    public static Supplier<StructurePlacementType<SingleSpawnPlacementRule>> RUNETERRA_SINGLE_PLACEMENT_TYPE;

    /**
     * Overwrites any earlier supplier; until this runs the field is null.
     */
    public static void initSinglePlacementRule(Supplier<StructurePlacementType<SingleSpawnPlacementRule>> placementTypeSupplier){

        RUNETERRA_SINGLE_PLACEMENT_TYPE = placementTypeSupplier;

    }

}
