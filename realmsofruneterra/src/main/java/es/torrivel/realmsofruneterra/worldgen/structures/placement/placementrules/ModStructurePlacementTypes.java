/*
 * Registers the single-spawn placement type in the mod's deferred placement-type registry and
 * stores the registered entry in ModStructurePlacementTypesDefinitions. register(modBus) binds
 * that registry to the mod event bus.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.placement.placementrules;

import es.torrivel.realmsofruneterra.registries.ModNeoDeferredRegistries;
import es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules.ModStructurePlacementTypesDefinitions;
import es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules.SingleSpawnPlacement;

import net.neoforged.bus.api.IEventBus;

public class ModStructurePlacementTypes {

    static {
        // The outer lambda is the registry factory, and the inner lambda implements
        // StructurePlacementType by returning SingleSpawnPlacement.CODEC. The stored entry is what
        // SingleSpawnPlacement.type() later reads.
        ModStructurePlacementTypesDefinitions.initSinglePlacementRule(
                ModNeoDeferredRegistries.STRUCTURE_PLACEMENT_TYPES.register("runeterra_single_placement_type",
                        () -> () -> SingleSpawnPlacement.CODEC));
    }

    /**
     * Calling this initializes the class, so the static block's entry exists before the deferred
     * registry is attached to the bus.
     */
    public static void register(IEventBus modBus) {
        ModNeoDeferredRegistries.STRUCTURE_PLACEMENT_TYPES.register(modBus);
    }
}
