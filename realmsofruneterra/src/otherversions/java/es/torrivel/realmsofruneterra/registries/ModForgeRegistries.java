/*
 * Creates a deferred register for custom noise generator settings in the "realmsofruneterra"
 * namespace and hooks it to the mod event bus.
 */
package es.torrivel.realmsofruneterra.registries;

import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.CustomNoiseGenSettings;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class ModForgeRegistries {

    public static final DeferredRegister<CustomNoiseGenSettings> CUSTOM_NOISE_GEN_SETTINGS = DeferredRegister.create(ModRegistries.CUSTOM_NOISE_ROUTER_REGISTRY, "realmsofruneterra");


    public static void register(IEventBus modEventBus) {
        // Registers the deferred register on the mod event bus, so its entries get registered when
        // the bus fires registry events.
        CUSTOM_NOISE_GEN_SETTINGS.register(modEventBus);
    }
}
