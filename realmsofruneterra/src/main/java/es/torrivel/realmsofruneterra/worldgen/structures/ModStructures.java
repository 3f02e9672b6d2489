/*
 * Declares keys for two test megastructures and registers both during data bootstrap. Each is
 * limited to the northern Piltover city centre biome and to the DEFAULT biome group. Each
 * registration fixes a corner block, a header identifier named like its key, surface heightmap
 * projection, zero dimension padding and waterlogging. The corners equal those of the matching
 * sets in ModStructureSets.
 */
package es.torrivel.realmsofruneterra.worldgen.structures;

import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.definers.PiltoverBiomes;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.ModBiomeGroups;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.MegaStructure;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

public class ModStructures {

	public static final ResourceKey<Structure> TEST_MULTICHUNK = registerKey("mgst_test");
	public static final ResourceKey<Structure> TEST_MULTICHUNK100 = registerKey("mgst_test100");

	public static ResourceKey<Structure> registerKey(final String name) {
		return ResourceKey.create(Registries.STRUCTURE,
								  Identifier.fromNamespaceAndPath("realmsofruneterra", name));
	}

	public static void bootstrap(BootstrapContext<Structure> context) {
		HolderGetter<Biome> biomeRegistry = context.lookup(Registries.BIOME);
		HolderGetter<BiomeGroup> biomeGroupRegistry = context.lookup(ModRegistries.BIOME_GROUP_REGISTRY);
		// One direct holder set is shared by both structures, so both accept exactly the DEFAULT
		// biome group.
		HolderSet<BiomeGroup> biomeGroupSettings = HolderSet
				.direct(List.of(biomeGroupRegistry.getOrThrow(ModBiomeGroups.DEFAULT)));
		// Uses the biomes-only StructureSettings constructor, which leaves spawn overrides,
		// generation step and terrain adjustment to that constructor's defaults.
		context.register(TEST_MULTICHUNK,
						 new MegaStructure(
										   new Structure.StructureSettings(
												   HolderSet.direct(List.of(biomeRegistry
														   .getOrThrow(PiltoverBiomes.NORTHERN_PILTOVER_CITYCENTER)))),
										   biomeGroupSettings,
										   new BlockPos(12200, 1, 6400),
										   Identifier.fromNamespaceAndPath("realmsofruneterra", "mgst_test"),
										   Heightmap.Types.WORLD_SURFACE,
										   DimensionPadding.ZERO,
										   LiquidSettings.APPLY_WATERLOGGING));
		// Spells out the full settings: no spawn overrides, the underground structures step and no
		// terrain adjustment. Each structure gets a fresh settings object, which matters because
		// the MegaStructure constructor writes the biome groups and corner onto it.
		context.register(TEST_MULTICHUNK100, new MegaStructure(
															   new Structure.StructureSettings(
																	   HolderSet.direct(List.of(biomeRegistry.getOrThrow(
																			   PiltoverBiomes.NORTHERN_PILTOVER_CITYCENTER))),
																	   Map.of(),
																	   GenerationStep.Decoration.UNDERGROUND_STRUCTURES,
																	   TerrainAdjustment.NONE),
															   biomeGroupSettings,
															   new BlockPos(10000, 1, 5000),
															   Identifier.fromNamespaceAndPath(
																	   "realmsofruneterra",
																	   "mgst_test100"),
															   Heightmap.Types.WORLD_SURFACE,
															   DimensionPadding.ZERO,
															   LiquidSettings.APPLY_WATERLOGGING));
	}

}
