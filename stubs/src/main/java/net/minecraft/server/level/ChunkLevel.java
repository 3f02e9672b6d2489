// Stand-in for Minecraft's net.minecraft.server.level.ChunkLevel, not the real one.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.status.ChunkStatus;

/** Ticket levels: 33 holds a full chunk; each level above holds one generation status less. */
public class ChunkLevel {
    public static final int FULL_CHUNK_LEVEL = 33;
    public static final int MAX_LEVEL = byStatus(ChunkStatus.EMPTY);

    public static int byStatus(ChunkStatus status) {
        return FULL_CHUNK_LEVEL + ChunkStatus.FULL.getIndex() - status.getIndex();
    }
}
