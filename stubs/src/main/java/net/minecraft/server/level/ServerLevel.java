// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel, not the real one.
package net.minecraft.server.level;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.RandomSequences;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.structure.StructureCheck;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;

/** A server dimension: its chunks come from the level stem's chunk generator, through its chunk cache. */
public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource;
    private final StructureCheck structureCheck;
    private final StructureManager structureManager;
    /** The sounds and particles this level sent its players (kept; nothing is played or drawn). */
    public final Queue<SoundEvent> playedSounds = new ConcurrentLinkedQueue<>();
    public final Queue<ParticleOptions> sentParticles = new ConcurrentLinkedQueue<>();

    /**
     * Of the arguments only the server, dispatcher, dimension and level stem are used; storage,
     * level data, debug flag, biome zoom seed, spawners, time flag and random sequences are
     * ignored.
     */
    public ServerLevel(MinecraftServer server, Executor dispatcher, LevelStorageSource.LevelStorageAccess levelStorageAccess,
                       ServerLevelData serverLevelData, ResourceKey<Level> dimension, LevelStem levelStem, boolean isDebug,
                       long biomeZoomSeed, List<CustomSpawner> customSpawners, boolean tickTime, RandomSequences randomSequences) {
        super(dimension, server.registryAccess(), levelStem.type(), false);
        this.server = server;
        this.chunkSource = new ServerChunkCache(this, dispatcher, levelStem.generator());
        this.structureCheck = new StructureCheck();
        this.structureManager = new StructureManager(this, server.getWorldData().worldGenOptions(), structureCheck);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    @Override
    public long getSeed() {
        return server.getWorldData().worldGenOptions().seed();
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public ChunkAccess getChunk(int x, int z) {
        return chunkSource.getChunk(x, z, ChunkStatus.FULL, true);
    }

    /** Particles are drawn by clients: the level records each packet it would send them. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        // The position, count, spread and speed are dropped, and the result is always 0 where the
        // game returns how many players were sent the packet.
        sentParticles.add(type);
        return 0;
    }
}
