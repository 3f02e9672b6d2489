// Stand-in for Minecraft's net.minecraft.server.level.ServerChunkCache, not the real one.
package net.minecraft.server.level;

import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.status.ChunkStatus;

/** A level's chunk source: the chunk map and the distance manager whose tickets keep chunk holders. */
public class ServerChunkCache {
    public final ChunkMap chunkMap;
    private final DistanceManager distanceManager = new DistanceManager();

    public ServerChunkCache(ServerLevel level, Executor worldGenExecutor, ChunkGenerator generator) {
        this.chunkMap = new ChunkMap(level, worldGenExecutor, generator);
    }

    public ChunkGenerator getGenerator() {
        return chunkMap.generator();
    }

    /** The chunk brought to at least {@code status}; generated now if needed (or null when {@code load} is false). */
    public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
        return chunkMap.getChunk(x, z, status, load);
    }

    /** A server tick's chunk work: the ticket changes are applied. */
    public void tick(BooleanSupplier hasTimeLeft, boolean tickChunks) {
        // hasTimeLeft and tickChunks are ignored, so no random ticks or mob spawning run, unlike
        // the game's tick.
        runDistanceManagerUpdates();
    }

    private boolean runDistanceManagerUpdates() {
        return distanceManager.runAllUpdates(chunkMap);
    }

    private ChunkHolder getVisibleChunkIfPresent(long pos) {
        return chunkMap.getVisibleChunkIfPresent(pos);
    }

    public void save(boolean flush) {
        chunkMap.saveAllChunks(flush);
    }
}
