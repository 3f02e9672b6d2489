/*
 * Creates the mod's DeferredRegister instances, all in the "realmsofruneterra" namespace. Four
 * point at the custom registry keys declared in ModRegistries, and four point at vanilla worldgen
 * registries. A DeferredRegister only queues its entries and builds them once the register is
 * attached to an event bus, so these fields hold queued entries and not registered objects.
 */
package es.torrivel.realmsofruneterra.registries;

import com.mojang.serialization.MapCodec;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.CityArea;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.CityRegion;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.CustomNoiseGenSettings;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModNeoDeferredRegistries {
	//THIS IS TO CREATE THE NEW DEFERRED REGISTRIES.

	public static final DeferredRegister<CustomNoiseGenSettings>
			CUSTOM_NOISE_GEN_SETTINGS = DeferredRegister.create(
					ModRegistries.CUSTOM_NOISE_ROUTER_REGISTRY, "realmsofruneterra");

	/**
	 * Uses the same key that ModRegistryEvents declares as a datapack registry with BiomeGroup's
	 * direct codec.
	 */
	public static final DeferredRegister<BiomeGroup>
			CUSTOM_BIOME_GROUPS = DeferredRegister.create(
					ModRegistries.BIOME_GROUP_REGISTRY, "realmsofruneterra");

	public static final DeferredRegister<CityRegion>
			CUSTOM_CITY_REGION = DeferredRegister.create(
					ModRegistries.CITY_REGION_TYPE_REGISTRY, "realmsofruneterra");
	public static final DeferredRegister<CityArea>
			CUSTOM_CITY_AREA = DeferredRegister.create(
					ModRegistries.CITY_AREA_TYPE_REGISTRY, "realmsofruneterra");

	/**
	 * The vanilla density function type registry stores MapCodecs, so each type is registered as
	 * its codec.
	 */
	public static final DeferredRegister<MapCodec<? extends DensityFunction>>
			DENSITY_FUNCTION_TYPES = DeferredRegister.create(
					Registries.DENSITY_FUNCTION_TYPE, "realmsofruneterra"
	);

	public static final DeferredRegister<StructurePieceType>
			PIECE_TYPES = DeferredRegister.create(
					Registries.STRUCTURE_PIECE, "realmsofruneterra"
	);

	/**
	 * The wildcard type argument lets one register hold structure types for any Structure
	 * subclass.
	 */
	public static final DeferredRegister<StructureType<?>>
			STRUCTURE_TYPES = DeferredRegister.create(
					Registries.STRUCTURE_TYPE, "realmsofruneterra"
	);

	public static final DeferredRegister<StructurePlacementType<?>>
			STRUCTURE_PLACEMENT_TYPES = DeferredRegister.create(
					Registries.STRUCTURE_PLACEMENT, "realmsofruneterra"
	);
}
