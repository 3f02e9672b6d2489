/*
 * Registers the megastructure structure type in the mod's deferred structure-type registry and
 * hands the registered entry to ModStructureTypesDefinitions. register(modBus) then attaches that
 * registry to the mod event bus.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.placement;

import es.torrivel.realmsofruneterra.registries.ModNeoDeferredRegistries;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.MegaStructure;
import es.torrivel.realmsofruneterra.worldgen.structures.placements.ModStructureTypesDefinitions;

import net.neoforged.bus.api.IEventBus;

public class ModStructureTypes {

    static {
        // This runs when the class initializes, so the first call to register() adds the entry
        // before the registry is bound to the bus. The outer lambda is the registry factory, and
        // the inner lambda is the StructureType whose codec() returns MegaStructure.MAP_CODEC.
        ModStructureTypesDefinitions.initMegastructureType(
                ModNeoDeferredRegistries.STRUCTURE_TYPES.register("megastructure_type",
                        () -> () -> MegaStructure.MAP_CODEC));
    }

    public static void register(IEventBus modBus) {
        ModNeoDeferredRegistries.STRUCTURE_TYPES.register(modBus);
    }
}
