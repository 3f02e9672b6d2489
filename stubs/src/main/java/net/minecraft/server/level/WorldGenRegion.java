// Stand-in for Minecraft's net.minecraft.server.level.WorldGenRegion, not the real one.
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;

/** The view of a level that one chunk's generation step works in: that chunk, and neighbours at the step before. */
public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;
    private final ChunkAccess center;
    private final ChunkStatus neighbourStatus;

    public WorldGenRegion(ServerLevel level, ChunkAccess center, ChunkStatus neighbourStatus) {
        this.level = level;
        this.center = center;
        this.neighbourStatus = neighbourStatus;
    }

    @Override
    public ChunkAccess getChunk(int x, int z) {
        if (center.getPos().x == x && center.getPos().z == z) return center;
        // Any chunk is fetched at the neighbour status, with loading, however far away;
        // Minecraft's region serves only chunks inside its generation area and throws for others.
        return level.getChunkSource().getChunk(x, z, neighbourStatus, true);
    }

    @Override
    public ServerLevel getLevel() {
        return level;
    }

    @Override
    public long getSeed() {
        return level.getSeed();
    }

    @Override
    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    @Override
    public MinecraftServer getServer() {
        return level.getServer();
    }

    @Override
    public int getMinY() {
        return level.getMinY();
    }

    @Override
    public int getHeight() {
        return level.getHeight();
    }

    @Override
    public String toString() {
        return "WorldGenRegion[" + center.getPos() + " in " + level.dimension().identifier() + "]";
    }
}
