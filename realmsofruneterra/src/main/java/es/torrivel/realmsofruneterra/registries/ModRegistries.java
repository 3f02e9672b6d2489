package es.torrivel.realmsofruneterra.registries;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.CityArea;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.CityRegion;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.CustomNoiseGenSettings;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * All keys use the default namespace, so their registry ids read minecraft:worldgen/...; the path
 * string, not the field name, sets the id that datapack entries are loaded under.
 * CUSTOM_NOISE_ROUTER_REGISTRY holds CustomNoiseGenSettings under the path custom_noise_routers,
 * and changing any path moves where existing data must live.
 */
public class ModRegistries {
	//THIS IS TO CREATE THE NEW REGISTRY KEYS, USED BY THE DATAPACK REGISTRIES.

	//------------------------------------------NOISE GENERATOR SETTINGS---------------------------------------

	public static final ResourceKey<Registry<CustomNoiseGenSettings>>
			CUSTOM_NOISE_ROUTER_REGISTRY = ResourceKey.createRegistryKey(
					Identifier.withDefaultNamespace("worldgen/custom_noise_routers")
	);

	//--------------------------------------------BIOME GROUPS----------------------------------------
	public static final ResourceKey<Registry<BiomeGroup>>
			BIOME_GROUP_REGISTRY = ResourceKey.createRegistryKey(
					Identifier.withDefaultNamespace("worldgen/biome_groups")
	);

	//-----------------------------------------CITY GENERATION-----------------------------------------------
	/**
	 * Contextual city region types and their positions within the city
	 */
	public static final ResourceKey<Registry<CityRegion>>
			CITY_REGION_TYPE_REGISTRY = ResourceKey.createRegistryKey(
					Identifier.withDefaultNamespace("worldgen/city_region_type")
	);

	/**
	 * Contextual city area types and their positions within the city
	 */
	public static final ResourceKey<Registry<CityArea>>
			CITY_AREA_TYPE_REGISTRY = ResourceKey.createRegistryKey(
					Identifier.withDefaultNamespace("worldgen/city_area_type")
	);


}
