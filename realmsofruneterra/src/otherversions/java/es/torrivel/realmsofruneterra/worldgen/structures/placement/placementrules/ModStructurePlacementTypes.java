/*
 * Registers the placement type "runeterra_single_placement_type" backed by
 * MegaStructureSingleSpawnPlacement.CODEC and gives its registry object to the definitions holder
 * that the placement's type() reads. register must be called with the event bus.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.placement.placementrules;

import es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules.MegaStructureSingleSpawnPlacement;
import es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules.ModStructurePlacementTypesDefinitions;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class ModStructurePlacementTypes {

    public static final DeferredRegister<StructurePlacementType<?>> STRUCTURE_PLACEMENT_TYPES = DeferredRegister.create(Registries.STRUCTURE_PLACEMENT, "realmsofruneterra");

    static {
        // The outer lambda supplies the registry entry; the inner one implements
        // StructurePlacementType by returning the codec.
        ModStructurePlacementTypesDefinitions.initSinglePlacementRule(STRUCTURE_PLACEMENT_TYPES.register(
                "runeterra_single_placement_type", () -> () -> MegaStructureSingleSpawnPlacement.CODEC)
        );
    }

    public static void register(IEventBus eventBus) {
        STRUCTURE_PLACEMENT_TYPES.register(eventBus);
    }
}
