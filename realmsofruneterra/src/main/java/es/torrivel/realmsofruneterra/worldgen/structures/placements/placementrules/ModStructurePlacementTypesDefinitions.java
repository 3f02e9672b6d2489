/*
 * Holds the registered single-spawn StructurePlacementType in a shared static supplier.
 * ModStructurePlacementTypes fills it, and SingleSpawnPlacement.type() reads it.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules;

import es.torrivel.nullutils.OnceSupplier;

import java.util.function.Supplier;

import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;

public class ModStructurePlacementTypesDefinitions {
    public static final OnceSupplier<StructurePlacementType<SingleSpawnPlacement>> RUNETERRA_SINGLE_PLACEMENT_TYPE = new OnceSupplier<>();

    /**
     * ModStructurePlacementTypes calls this from its static initializer, so that class must be
     * loaded before the supplier is read.
     */
    public static void initSinglePlacementRule(Supplier<StructurePlacementType<SingleSpawnPlacement>> singlePlacementTypeSupplier) {
        RUNETERRA_SINGLE_PLACEMENT_TYPE.set(singlePlacementTypeSupplier);
    }
}
