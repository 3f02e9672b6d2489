package es.torrivel.realmsofruneterra.registries;

import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.CustomNoiseGenSettings;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

/** Deferred registers for the mod's custom datapack registries (noise generator settings and biome groups). */

@SuppressWarnings("DeprecatedIsStillUsed")
public class ModForgeDeferredRegistries {

/*    This class is for deferred registries that are biome related (custom registries). */

//    CUSTOM NOISE GEN SETTINGS AND BIOME GROUPS
    public static final DeferredRegister<CustomNoiseGenSettings> CUSTOM_NOISE_GEN_SETTINGS = DeferredRegister.create(ModRegistries.CUSTOM_NOISE_ROUTER_REGISTRY, "realmsofruneterra");
    /**
     * The namespace must match the mod id used for every other registry.
     */
    public static final DeferredRegister<BiomeGroup> CUSTOM_BIOME_GROUPS = DeferredRegister.create(ModRegistries.BIOME_GROUP_REGISTRY, "realmsofruneterra");

    /**
     * Call once with the mod event bus. The registries themselves are declared in
     * ModRegistryEvents, so these registers only add entries to them.
     */
    public static void register(IEventBus modEventBus) {
        CUSTOM_NOISE_GEN_SETTINGS.register(modEventBus);
        CUSTOM_BIOME_GROUPS.register(modEventBus);
    }
}
