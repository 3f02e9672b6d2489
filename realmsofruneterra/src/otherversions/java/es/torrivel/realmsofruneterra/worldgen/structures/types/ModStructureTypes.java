/*
 * Registers one structure type under the "realmsofruneterra" namespace so the mega-structure can
 * be read through its codec; register must be given the mod event bus during setup, or the entry
 * never reaches the registry.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.types;

import es.torrivel.realmsofruneterra.worldgen.structures.megastructuresystem.RuneterraMegaStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructureTypes {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(
            Registries.STRUCTURE_TYPE, "realmsofruneterra");

    /**
     * The outer lambda is the registry supplier; the inner lambda implements the structure type,
     * returning the mega-structure's codec.
     */
    public static final RegistryObject<StructureType<RuneterraMegaStructure>> RUNETERRA_MEGASTRUCTURE_TYPE = STRUCTURE_TYPES
            .register("runeterra_megastructure_type", () -> () -> RuneterraMegaStructure.CODEC);

    public static void register(IEventBus eventBus) {
        STRUCTURE_TYPES.register(eventBus);
    }
}
