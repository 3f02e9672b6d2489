/*
 * Registers one structure type through Forge's deferred register under the mod's namespace. Its
 * codec is CityPlanner's, so structures of this type decode as CityPlanner. register must be given
 * the mod event bus before registries are built.
 */
package es.torrivel.realmsofruneterra.worldgen.citygenerator.structures;

import es.torrivel.realmsofruneterra.worldgen.citygenerator.cityplanners.CityPlanner;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructureTypes {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.STRUCTURE_TYPE, "realmsofruneterra");

    public static final RegistryObject<StructureType<CityPlanner>> CITY_PLANNER_TYPE =
            STRUCTURE_TYPES.register("runeterra_cityplanner", () -> () -> CityPlanner.CODEC);

    public static void register(IEventBus eventBus) {
        STRUCTURE_TYPES.register(eventBus);
    }
}
