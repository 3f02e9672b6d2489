/*
 * Creates the mod's deferred carver register in the realmsofruneterra namespace and attaches it to
 * the given event bus; nothing is registered into it here.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes.carvers;

import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCarvers {
    public static final DeferredRegister<WorldCarver<?>> CARVERS =
            DeferredRegister.create(Registries.CARVER, "realmsofruneterra");

    public static void register(IEventBus eventBus){
        CARVERS.register(eventBus);
        }
}
