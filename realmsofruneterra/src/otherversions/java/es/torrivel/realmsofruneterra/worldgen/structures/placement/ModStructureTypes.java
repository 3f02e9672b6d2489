/*
 * Registers the structure type "megastructure_type", whose codec is MegaStructure.MAP_CODEC, and
 * passes the registry object to ModStructureTypesDefinitions. register must be called with the
 * event bus.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.placement;

import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.MegaStructure;
import es.torrivel.realmsofruneterra.worldgen.structures.placements.ModStructureTypesDefinitions;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class ModStructureTypes {

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.STRUCTURE_TYPE, "realmsofruneterra");

    static {
        // The outer lambda is the registry supplier; the inner one implements StructureType by
        // returning the codec.
        ModStructureTypesDefinitions.initMegastructureType(STRUCTURE_TYPES.register(
                "megastructure_type", () -> () -> MegaStructure.MAP_CODEC)
        );
    }

    public static void register(IEventBus eventBus) {
        STRUCTURE_TYPES.register(eventBus);
    }
}
