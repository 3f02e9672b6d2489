/*
 * Pregenerates a batch of chunks in one server level. It adds a custom ticket for each chunk at
 * the ticket level that matches the requested status, and forces the pending ticket changes to
 * apply so that chunk holders exist. It then schedules generation of each chunk to that status. As
 * each chunk's future completes, a successfully generated chunk is saved to disk, and its ticket
 * is removed whether generation succeeded or failed. When every future has finished, the callback
 * receives the player. contextDependentInitialization must run before startTaskProcessing, because
 * it creates the future array that the later methods read.
 */
package es.torrivel.pregenerator.chunkprocessing;

import es.torrivel.pregenerator.general.IInterruptable;
import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.mixin.accessors.ChunkMapAccessor;
import es.torrivel.realmsofruneterra.mixin.accessors.ServerChunkProviderAccessor;
import es.torrivel.realmsofruneterra.worldgen.ModTicketTypeDefinitions;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.ChunkLevel;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ChunkResult;
import net.minecraft.server.level.DistanceManager;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Registers generation tickets for the requested chunks so they are not
 * unloaded during generation.
 * Launches the chunks generation and removes each ticket after its chunk
 * is generated. Stores the owner of the generation request.
 * 
 */
public class GenerationProcess implements IInterruptable {

    /**
     * The ticket type is keyed by ChunkPos, so each chunk's ticket is distinct and can be removed
     * on its own.
     */
    private static final TicketType<ChunkPos> PREGEN_TICKET = ModTicketTypeDefinitions.PREGEN_TICKET.get();

    private final Level generationLevel;
    private final ServerChunkCache generationCache;
    private final DistanceManager ticketingPool; // Not public in ServerChunkCache
    private final ChunkMap chunkManager;

    private UUID owner;
    private ChunkPos centerPos;
    private boolean started;
    // Unused variable
    @SuppressWarnings("unused")
    private boolean running;
    private CompletableFuture[] chunkThreadControl;

    
    public GenerationProcess(ServerLevel level) {
        this.generationLevel = level;
        this.generationCache = level.getChunkSource();
        // The distance manager is only reachable through the mixin accessor cast.
        this.ticketingPool = ((ServerChunkProviderAccessor) generationCache).getTicketDistanceManager();
        this.chunkManager = generationCache.chunkMap;
    }

    @Override
    public void interrupt() {
    }


    private void forcePendingChunkUpdate() {
        ((ServerChunkProviderAccessor)generationCache).updateChunkRequests();
    }

    /**
     * Returns null when the cache has no visible holder for the packed position;
     * startTaskProcessing treats that as an error.
     */
    public static ChunkHolder getHolder(ServerChunkCache provider, long chunkAsLong) {
        return ((ServerChunkProviderAccessor) provider).getVisibleChunkHolderIfPresent(chunkAsLong);
    }

    /**
     * Since this pool instance won't be disposed, reinitialize the pool with a given size and center 
     * @param centerPos
     * @param maxRadius
     */
    public void contextDependentInitialization(UUID owner, ChunkPos centerPos, int maxRadius) {
        this.owner = owner;
        this.centerPos = centerPos;
        // Sized for a square of side 2r+1 around the center, so maxRadius 2 gives 25 slots; the
        // chunks array passed later must not exceed this length.
        this.chunkThreadControl = new CompletableFuture[(maxRadius * 2 + 1) * (maxRadius * 2 + 1)];
        init();
    }

    private void init() {
    }

    /**
     * Create chunk generation tasks
     */
    public void startTaskProcessing(long[] chunks, ChunkStatus requestedStatus, Consumer<ServerPlayer> onCompletion, ServerPlayer player) {
        if (this.generationLevel == null) {
            System.out.println("Dimension " + generationLevel.dimension() + " not found.");
            return;
        }

        // This converts the status into a ticket level; a lower level keeps a chunk more fully
        // loaded.
        int finalStatus = ChunkLevel.byStatus(requestedStatus);
        for (long chunk : chunks) {
            ChunkPos pos = new ChunkPos(chunk);
            this.ticketingPool.addTicket(PREGEN_TICKET, pos, finalStatus, pos);
        }

        // Queued tickets only reach the chunk holders after this update, so without it the lookup
        // below can find no holder and throw.
        this.forcePendingChunkUpdate();

        int i = 0;
        for (long chunk : chunks) {
            ChunkHolder chunkholder = getHolder(this.generationCache, chunk);
            // A holder level above finalStatus means the ticket has not yet taken effect for that
            // chunk.
            if (chunkholder == null || chunkholder.getTicketLevel() > finalStatus) {
                throw new IllegalStateException("Ticketing error-no chunk holder after update");
            }
            // The callback runs when this chunk's generation future completes, possibly off the
            // calling thread.
            this.chunkThreadControl[i] = chunkholder.scheduleChunkGenerationTask(requestedStatus, this.chunkManager).thenAccept((result -> {
                if (result.isSuccess()) {
                    ChunkAccess chunkAccess = ((ChunkResult.Success<ChunkAccess>) result).value();
                    Constants.MOD_LOGGER.info("Height{}", chunkAccess.getHeight(Heightmap.Types.MOTION_BLOCKING, 8, 8));
                    ChunkPos chunkPos = chunkAccess.getPos();
                    boolean saved = ((ChunkMapAccessor)this.chunkManager).saveChunkToDisk(chunkAccess);
                    // The ticket is removed with the same type, position, level and key used when
                    // adding it, so the removal matches that ticket.
                    this.ticketingPool.removeTicket(PREGEN_TICKET, chunkPos, finalStatus, chunkPos);
                    Constants.MOD_LOGGER.info("Chunk {},{} generated. Trying to save to disk...: {}", chunkPos.x, chunkPos.z, saved);
                } else {
                    Constants.MOD_LOGGER.error("Chunk generation for single chunk failed with error: {}", result.getError());
                    // No chunk is available on failure, so the position is rebuilt from the packed
                    // long captured by the loop.
                    ChunkPos chunkPos = new ChunkPos(chunk);
                    this.ticketingPool.removeTicket(PREGEN_TICKET, chunkPos, finalStatus, chunkPos);
                }}));
            i++;
        }

        // allOf completes only after every per-chunk future is done; exceptionally logs the error
        // if any of them, or the callback, failed.
        CompletableFuture.allOf(this.chunkThreadControl).thenRun(() -> {
            onCompletion.accept(player);
        }).exceptionally(ex -> {
            Constants.MOD_LOGGER.error("An error occurred during chunk generation: ", ex);
            return null;
        });
    }


    public UUID getOwner() {
        return this.owner;
    }

    /**
     * Returns true only once every stored future has finished, whether it succeeded or failed.
     */
    public boolean areAllChunksLoaded() {
        for (CompletableFuture future : this.chunkThreadControl) {
            if (!future.isDone()) return false;
        }
        return true;
    }

    public void removeCenterTicket() {
    }

    /**
     * Skips the save while any chunk is still pending; save(true) flushes the whole chunk cache.
     */
    public void savePendingChunksToDisk() {
        if (!this.areAllChunksLoaded()) {
            return;
        }
        // Attempt a save
        generationCache.save(true);
    }
}
