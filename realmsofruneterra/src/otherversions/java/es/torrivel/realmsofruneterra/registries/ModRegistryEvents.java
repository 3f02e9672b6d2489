/*
 * On the mod event bus, declares both custom registries as datapack registries when the registry
 * creation event fires, pairing each key with the codec that decodes its entries from datapack
 * files.
 */
package es.torrivel.realmsofruneterra.registries;

import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.CustomNoiseGenSettings;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DataPackRegistryEvent;

@Mod.EventBusSubscriber(modid = "realmsofruneterra", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModRegistryEvents {
    @SubscribeEvent
    public static void onNewRegistry(DataPackRegistryEvent.NewRegistry event) {
        // Given no network codec, these registries are not synced to clients.
        event.dataPackRegistry(ModRegistries.CUSTOM_NOISE_ROUTER_REGISTRY, CustomNoiseGenSettings.DIRECT_CODEC);
        event.dataPackRegistry(ModRegistries.BIOME_GROUP_REGISTRY, BiomeGroup.CODEC);
    }
}
