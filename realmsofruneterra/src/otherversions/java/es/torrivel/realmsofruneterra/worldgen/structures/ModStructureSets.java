/*
 * Registers two structure sets at data bootstrap. Each pairs one megastructure from ModStructures
 * with a single-spawn placement. The placement's chunk area starts at the same corner constant
 * that the structure uses as its reference corner. createBB turns that corner and a size given in
 * chunks into the chunk area.
 */
package es.torrivel.realmsofruneterra.worldgen.structures;

import es.torrivel.nullutils.AxisAlignedChunkArea;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.staticdata.AbsolutePositionsTest;
import es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules.MegaStructureSingleSpawnPlacement;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class ModStructureSets {

    public static final ResourceKey<StructureSet> TEST_MULTICHUNK_RULE = registerKey("mgst_test_set");
    public static final ResourceKey<StructureSet> TEST_MULTICHUNK100_RULE = registerKey("mgst_test100_set");

    public static ResourceKey<StructureSet> registerKey(String name) {
        return ResourceKey.create(Registries.STRUCTURE_SET,
                ResourceLocation.fromNamespaceAndPath("realmsofruneterra", name));
    }

    public static void bootstrap(BootstrapContext<StructureSet> context) {
        // getOrThrow fails bootstrap if a structure key from ModStructures is not registered in
        // the lookup, so ModStructures must register both keys first.
        HolderGetter<Structure> structures = context.lookup(Registries.STRUCTURE);
        context.register(TEST_MULTICHUNK_RULE,
                new StructureSet(structures.getOrThrow(ModStructures.TEST_MULTICHUNK),
                        new MegaStructureSingleSpawnPlacement(Vec3i.ZERO,
                                createBB(AbsolutePositionsTest.SMALL_TEST_STRUCTURE_ABSPOS, 2, 1, 2))));

        context.register(TEST_MULTICHUNK100_RULE,
                new StructureSet(structures.getOrThrow(ModStructures.TEST_MULTICHUNK100),
                        new MegaStructureSingleSpawnPlacement(Vec3i.ZERO,
                                createBB(AbsolutePositionsTest.SMALL_TEST_STRUCTURE100_ABSPOS, 8, 50, 7))));
    }

    public static AxisAlignedChunkArea createBB(BlockPos cornerPos, int widthChunks, int height, int depthChunks) {
        // Width and depth are given in chunks and count the corner's own chunk, so the far corner
        // sits (n - 1) * 16 blocks away. For example, widthChunks 8 and depthChunks 7 give 112 and
        // 96 blocks, so the area ends 7 chunks east and 6 chunks south of the corner's chunk,
        // whatever the corner's offset inside that chunk. A count of 1 gives the corner's own
        // chunk. The height is passed through unchanged.
        int width = (widthChunks - 1) * 16;
        int depth = (depthChunks - 1) * 16;
        return new AxisAlignedChunkArea(new ChunkPos(cornerPos),
                new ChunkPos(new BlockPos(cornerPos.getX() + width, cornerPos.getY(), cornerPos.getZ() + depth)),
                height);
    }
}
