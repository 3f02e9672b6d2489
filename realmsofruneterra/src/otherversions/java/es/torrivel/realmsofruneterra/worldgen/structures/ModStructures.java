/*
 * Registers two test megastructures at data bootstrap. Both are limited to the same biome holder
 * and the DEFAULT biome group, and both use the world surface heightmap, zero dimension padding
 * and waterlogging. Each takes its reference corner from AbsolutePositionsTest. Each header id is
 * rebuilt from its key's own path under the same namespace, so it names the same location as the
 * structure key. ModStructureSets looks up TEST_MULTICHUNK and TEST_MULTICHUNK100 to attach
 * placements to these structures.
 */
package es.torrivel.realmsofruneterra.worldgen.structures;

import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.definers.PiltoverBiomes;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.ModBiomeGroups;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.MegaStructure;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.staticdata.AbsolutePositionsTest;

import java.util.List;
import java.util.Map;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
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

    public static ResourceKey<Structure> registerKey(String name) {
        return ResourceKey.create(Registries.STRUCTURE,
                ResourceLocation.fromNamespaceAndPath("realmsofruneterra", name));
    }

    public static void bootstrap(BootstrapContext<Structure> context) {

        HolderGetter<Biome> biome = context.lookup(Registries.BIOME);
        HolderGetter<BiomeGroup> biomeGroup = context.lookup(ModRegistries.BIOME_GROUP_REGISTRY);

        // Both structures share one biome group set, and the MegaStructure constructor stores it
        // into each structure's settings.
        HolderSet<BiomeGroup> biomegroupSettings = HolderSet.direct(List.of(biomeGroup.getOrThrow(ModBiomeGroups.DEFAULT)));
        // Each registration builds a fresh StructureSettings. This matters because the
        // MegaStructure constructor writes the biome groups and the corner into the settings
        // object it receives. If both structures shared one settings object, the second would
        // overwrite the values of the first.
        context.register(TEST_MULTICHUNK,
                new MegaStructure(
                        new Structure.StructureSettings(
                                HolderSet.direct(List.of(biome.getOrThrow(PiltoverBiomes.NORTHERN_PILTOVER_CITY)))),
                        biomegroupSettings,
                        AbsolutePositionsTest.SMALL_TEST_STRUCTURE_ABSPOS,
                        ResourceLocation.fromNamespaceAndPath("realmsofruneterra",
                                TEST_MULTICHUNK.location().getPath()),
                        Heightmap.Types.WORLD_SURFACE,
                        DimensionPadding.ZERO,
                        LiquidSettings.APPLY_WATERLOGGING));

        // The first registration relies on the defaults of the single-argument settings
        // constructor. This one states its settings explicitly: empty spawn overrides, the
        // underground structures step and no terrain adjustment.
        context.register(TEST_MULTICHUNK100,
                new MegaStructure(
                        new Structure.StructureSettings(
                                HolderSet
                                        .direct(List.of(
                                                biome.getOrThrow(PiltoverBiomes.NORTHERN_PILTOVER_CITY))),
                                Map.of(),
                                GenerationStep.Decoration.UNDERGROUND_STRUCTURES,
                                TerrainAdjustment.NONE),
                        biomegroupSettings,
                        AbsolutePositionsTest.SMALL_TEST_STRUCTURE100_ABSPOS,
                        ResourceLocation.fromNamespaceAndPath("realmsofruneterra",
                                TEST_MULTICHUNK100.location().getPath()),
                        Heightmap.Types.WORLD_SURFACE,
                        DimensionPadding.ZERO,
                        LiquidSettings.APPLY_WATERLOGGING));
    }
}
