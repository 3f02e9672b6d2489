/*
 * Holds the registered single-spawn placement type in a OnceSupplier that initSinglePlacementRule
 * fills, so placement code can reach the type without depending on the registration class.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules;

import es.torrivel.nullutils.OnceSupplier;

import java.util.function.Supplier;

import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;

public class ModStructurePlacementTypesDefinitions {
    public static final OnceSupplier<StructurePlacementType<MegaStructureSingleSpawnPlacement>> RUNETERRA_SINGLE_PLACEMENT_TYPE = new OnceSupplier<>();

    //The initialize method, connects the supplier with the actual type.
    public static void initSinglePlacementRule(Supplier<StructurePlacementType<MegaStructureSingleSpawnPlacement>> placementSupplier){
        RUNETERRA_SINGLE_PLACEMENT_TYPE.set(placementSupplier);
    }
}
