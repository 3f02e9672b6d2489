/*
 * Declares four datapack registries when NeoForge fires DataPackRegistryEvent.NewRegistry. Each
 * call pairs a ModRegistries key with the direct codec that reads that registry's entries from
 * datapack JSON.
 */
package es.torrivel.realmsofruneterra.registries;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.CityArea;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.CityRegion;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.CustomNoiseGenSettings;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;

@EventBusSubscriber(modid = "realmsofruneterra")
public class ModRegistryEvents {
	@SubscribeEvent
	public static void onNewRegistry(DataPackRegistryEvent.NewRegistry event) {
		// The codec passed here decides the JSON shape that every entry of that registry must
		// have.
		event.dataPackRegistry(ModRegistries.CUSTOM_NOISE_ROUTER_REGISTRY, CustomNoiseGenSettings.DIRECT_CODEC);
		event.dataPackRegistry(ModRegistries.BIOME_GROUP_REGISTRY, BiomeGroup.DIRECT_CODEC);
		event.dataPackRegistry(ModRegistries.CITY_REGION_TYPE_REGISTRY, CityRegion.DIRECT_CODEC);
		event.dataPackRegistry(ModRegistries.CITY_AREA_TYPE_REGISTRY, CityArea.DIRECT_CODEC);
	}
}
