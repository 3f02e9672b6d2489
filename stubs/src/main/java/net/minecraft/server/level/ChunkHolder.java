// Stand-in for Minecraft's net.minecraft.server.level.ChunkHolder, not the real one.
package net.minecraft.server.level;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;

/** A ticketed chunk: its ticket level says up to which status it may be generated. */
public class ChunkHolder {
    private final ChunkPos pos;
    private volatile int ticketLevel;

    public ChunkHolder(ChunkPos pos, int ticketLevel) {
        this.pos = pos;
        this.ticketLevel = ticketLevel;
    }

    public ChunkPos getPos() {
        return pos;
    }

    public int getTicketLevel() {
        return ticketLevel;
    }

    void setTicketLevel(int ticketLevel) {
        this.ticketLevel = ticketLevel;
    }

    /**
     * Each call schedules the work anew; the game's holder reuses the future it already has for
     * that status.
     */
    public CompletableFuture<ChunkResult<ChunkAccess>> scheduleChunkGenerationTask(ChunkStatus status, ChunkMap chunkMap) {
        if (ticketLevel > ChunkLevel.byStatus(status)) return CompletableFuture.completedFuture(ChunkResult.error("Unloaded chunk"));
        return chunkMap.scheduleGeneration(this, status);
    }
}
