// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor, not the real one.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

/** Blocks and chunks of a level (or of a generation region). */
public interface LevelAccessor extends LevelHeightAccessor {
    ChunkAccess getChunk(int x, int z);

    default ChunkAccess getChunk(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    default BlockState getBlockState(BlockPos pos) {
        return getChunk(pos).getBlockState(pos);
    }

    @Nullable
    default BlockEntity getBlockEntity(BlockPos pos) {
        return getChunk(pos).getBlockEntity(pos);
    }

    /**
     * Returns true whenever y is in range, even for an unchanged state, and updates no neighbours;
     * Minecraft's Level returns false when nothing changed.
     */
    default boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos.getY())) return false;
        getChunk(pos).setBlockState(pos, state, flags);
        return true;
    }

    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        int y = getChunk(pos).getHeight(type, pos.getX() & 15, pos.getZ() & 15) + 1;
        return new BlockPos(pos.getX(), y, pos.getZ());
    }

    RegistryAccess registryAccess();

    MinecraftServer getServer();
}
