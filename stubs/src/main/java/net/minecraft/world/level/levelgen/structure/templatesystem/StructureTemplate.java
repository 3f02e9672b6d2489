// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate, not the real one.
// Holds its blocks (no rotation, mirror or processors) and places them into a level.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    private Vec3i size = Vec3i.ZERO;

    /** Copies the blocks of the box at pos with the given size (relative positions), skipping the listed blocks. */
    public void fillFromWorld(Level level, BlockPos pos, Vec3i size, boolean withEntities, List<Block> toIgnore) {
        // The withEntities argument is ignored here, so no entities are captured, unlike
        // Minecraft, which also records the entities inside the box when it is true.
        if (size.getX() < 1 || size.getY() < 1 || size.getZ() < 1) return;
        blocks.clear();
        this.size = size;
        for (int x = 0; x < size.getX(); x++)
            for (int y = 0; y < size.getY(); y++)
                for (int z = 0; z < size.getZ(); z++) {
                    BlockState state = level.getBlockState(pos.offset(x, y, z));
                    if (!toIgnore.contains(state.getBlock())) blocks.add(new StructureBlockInfo(new BlockPos(x, y, z), state));
                }
    }

    public BoundingBox getBoundingBox(StructurePlaceSettings settings, BlockPos startPos) {
        // The settings are ignored in this stub, so rotation and mirror never change the box,
        // unlike Minecraft, which turns the box by the settings' rotation and mirror.
        return new BoundingBox(startPos.getX(), startPos.getY(), startPos.getZ(), startPos.getX() + Math.max(size.getX(), 1) - 1,
                startPos.getY() + Math.max(size.getY(), 1) - 1, startPos.getZ() + Math.max(size.getZ(), 1) - 1);
    }

    public boolean placeInWorld(LevelAccessor level, BlockPos offset, BlockPos pos, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty()) return false;
        BoundingBox clip = settings.getBoundingBox();
        for (StructureBlockInfo info : blocks) {
            // Rotation, mirror and processors, and the pos and random arguments, are ignored here;
            // Minecraft transforms each block position by the settings before adding offset.
            BlockPos target = info.pos().offset(offset.getX(), offset.getY(), offset.getZ());
            if (clip == null || clip.isInside(target)) level.setBlock(target, info.state(), flags);
        }
        return true;
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state) {
    }
}
