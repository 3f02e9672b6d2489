// Stand-in for Minecraft's net.minecraft.world.level.chunk.ProtoChunk, not the real one.
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.blending.BlendingData;

/** A chunk while it is being generated. */
public class ProtoChunk extends ChunkAccess {
    public ProtoChunk(ChunkPos chunkPos, UpgradeData upgradeData, LevelHeightAccessor levelHeightAccessor, PalettedContainerFactory containerFactory,
                      @Nullable BlendingData blendingData) {
        super(chunkPos, upgradeData, levelHeightAccessor, containerFactory, 0L, null, blendingData);
    }
}
