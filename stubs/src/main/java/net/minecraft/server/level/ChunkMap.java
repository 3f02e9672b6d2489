// Stand-in for Minecraft's net.minecraft.server.level.ChunkMap, not the real one.
package net.minecraft.server.level;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.chunk.UpgradeData;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Keeps a level's chunks (its "disk" too: nothing is written to region files) and its chunk holders, and generates
 * chunks status by status with the level's chunk generator. Generation runs one chunk step at a time (one lock).
 */
public class ChunkMap {
    final ServerLevel level;
    private final Executor worldGenExecutor;
    private final ChunkGenerator generator;
    private final RandomState randomState;
    private final ChunkGeneratorStructureState chunkGeneratorState;
    private final Map<Long, ChunkAccess> chunks = new ConcurrentHashMap<>();
    private final Map<Long, ChunkStatus> statuses = new ConcurrentHashMap<>();
    private final Map<Long, ChunkHolder> visibleChunkMap = new ConcurrentHashMap<>();

    public ChunkMap(ServerLevel level, Executor worldGenExecutor, ChunkGenerator generator) {
        this.level = level;
        this.worldGenExecutor = worldGenExecutor;
        this.generator = generator;
        NoiseGeneratorSettings settings = generator instanceof NoiseBasedChunkGenerator noise ? noise.generatorSettings().value() : NoiseGeneratorSettings.dummy();
        this.randomState = RandomState.create(settings, level.registryAccess().lookupOrThrow(Registries.NOISE), level.getSeed());
        this.chunkGeneratorState = generator.createState(level.registryAccess().lookupOrThrow(Registries.STRUCTURE_SET), randomState, level.getSeed());
        this.chunkGeneratorState.ensureStructuresGenerated(); // as the level's creation does: structure positions worked out once
    }

    ChunkGenerator generator() {
        return generator;
    }

    ChunkHolder getVisibleChunkIfPresent(long pos) {
        return visibleChunkMap.get(pos);
    }

    /** Makes, updates or drops (saving its chunk) the holder of a chunk whose ticket level changed. */
    void updateChunkScheduling(long pos, int ticketLevel) {
        if (ticketLevel > ChunkLevel.MAX_LEVEL) {
            visibleChunkMap.remove(pos);
            ChunkAccess chunk = chunks.get(pos);
            if (chunk != null) save(chunk);
        } else {
            visibleChunkMap.computeIfAbsent(pos, p -> new ChunkHolder(new ChunkPos(p), ticketLevel)).setTicketLevel(ticketLevel);
        }
    }

    CompletableFuture<ChunkResult<ChunkAccess>> scheduleGeneration(ChunkHolder holder, ChunkStatus status) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return ChunkResult.of(getChunk(holder.getPos().x, holder.getPos().z, status, true));
            } catch (RuntimeException e) {
                return ChunkResult.error(e.toString());
            }
        }, worldGenExecutor);
    }

    /**
     * Unlike the game, where generation steps run as scheduled tasks, this runs each missing step
     * of this one chunk in status order, up to target, on the calling thread while holding the
     * map's lock.
     */
    synchronized ChunkAccess getChunk(int x, int z, ChunkStatus target, boolean load) {
        long key = ChunkPos.asLong(x, z);
        ChunkAccess chunk = chunks.get(key);
        if (chunk != null && statuses.get(key).isOrAfter(target)) return chunk;
        if (!load) return null;
        if (chunk == null) {
            chunk = createEmptyChunk(new ChunkPos(x, z));
            chunks.put(key, chunk);
            statuses.put(key, ChunkStatus.EMPTY);
        }
        ChunkStatus previous = ChunkStatus.EMPTY;
        for (ChunkStatus step : ChunkStatus.getStatusList()) {
            if (!statuses.get(key).isOrAfter(step)) {
                runStep(step, chunk, new WorldGenRegion(level, chunk, previous));
                chunk.markUnsaved();
                statuses.put(key, step);
            }
            if (step == target) break;
            previous = step;
        }
        return chunk;
    }

    private ChunkAccess createEmptyChunk(ChunkPos chunkPos) {
        return new ProtoChunk(chunkPos, UpgradeData.EMPTY, this.level, this.level.palettedContainerFactory(), null);
    }

    /** One generation step, as the game's chunk status tasks run it; light and mob spawning are left out. */
    private void runStep(ChunkStatus step, ChunkAccess chunk, WorldGenRegion region) {
        StructureManager structures = level.structureManager().forWorldGenRegion(region);
        if (step == ChunkStatus.STRUCTURE_STARTS) {
            if (level.getServer().getWorldData().worldGenOptions().generateStructures())
                generator.createStructures(level.registryAccess(), chunkGeneratorState, structures, chunk, level.getServer().getStructureManager(), level.dimension());
        } else if (step == ChunkStatus.STRUCTURE_REFERENCES) {
            generator.createReferences(region, structures, chunk);
        } else if (step == ChunkStatus.BIOMES) {
            // The join makes the biome and noise steps, which are asynchronous in the game, finish
            // before the next step begins here.
            generator.createBiomes(randomState, Blender.empty(), structures, chunk).join();
        } else if (step == ChunkStatus.NOISE) {
            generator.fillFromNoise(Blender.empty(), randomState, structures, chunk).join();
        } else if (step == ChunkStatus.SURFACE) {
            generator.buildSurface(region, structures, randomState, chunk);
        } else if (step == ChunkStatus.CARVERS) {
            generator.applyCarvers(region, level.getSeed(), randomState, new BiomeManager(chunk, level.getSeed()), structures, chunk);
        } else if (step == ChunkStatus.FEATURES) {
            generator.applyBiomeDecoration(region, chunk, structures);
        }
    }

    private boolean save(ChunkAccess chunk) {
        return chunk.tryMarkSaved();
    }

    /**
     * The flush argument is ignored: saving only marks each chunk that still has a holder as
     * saved, and nothing is written either way.
     */
    void saveAllChunks(boolean flush) {
        visibleChunkMap.keySet().forEach(pos -> {
            ChunkAccess chunk = chunks.get(pos);
            if (chunk != null) save(chunk);
        });
    }
}
