/*
 * Pregenerates a batch of chunks in one server level. Each chunk is held loaded by a custom
 * ticket, generated up to a requested status, saved to disk, and then released by removing its
 * ticket. The constructor captures the level's chunk cache, distance manager and chunk map.
 * contextDependentInitialization must run before startTaskProcessing, because it sizes the
 * per-chunk future array from the radius. startTaskProcessing adds every ticket first, forces one
 * ticket update so that holders exist, chains one future per chunk and runs the completion
 * callback once all of them finish; areAllChunksLoaded and savePendingChunksToDisk poll those
 * futures.
 */
package es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.chunkprocessing;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.mixin.accessors.ChunkMapAccessor;
import es.torrivel.realmsofruneterra.mixin.accessors.ServerChunkProviderAccessor;
import es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.general.IInterruptable;

import java.util.Comparator;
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

public class GenerationProcess implements IInterruptable {

  /**
   * Tickets of this type are ordered by packed chunk coordinate. The same position is passed as
   * the key when adding and removing, so each removal matches its earlier add.
   */
  private static final TicketType<ChunkPos> PREGEN_TICKET =
      TicketType.create("chunkpregen",
          Comparator.comparingLong(ChunkPos::toLong));

  private final Level generationLevel;
  private final ServerChunkCache generationCache;
  private final DistanceManager ticketingPool;
  private final ChunkMap chunkManager;
  private UUID owner;
  private ChunkPos
      centerPos; //TODO: Does this have to be accessible from the generation manager?
  private boolean started;
  private boolean running;

  /**
   * Holds one future per scheduled chunk, in the order of the chunks array; its length is fixed by
   * contextDependentInitialization.
   */
  private CompletableFuture[] chunkThreadControl;

  public GenerationProcess(final ServerLevel level) {
    generationLevel = level;
    generationCache = level.getChunkSource();
    ticketingPool = ((ServerChunkProviderAccessor) generationCache).getTicketDistanceManager();
    chunkManager = generationCache.chunkMap;
  }

  @Override
  public void interrupt() {

  }

  /**
   * Makes the distance manager apply pending ticket changes now, so that newly ticketed chunks
   * have holders before they are looked up.
   */
  private void forcePendingChunkUpdate() {
    ((ServerChunkProviderAccessor) generationCache).updateChunkRequests();
  }

  /**
   * Looks up the visible holder for a packed chunk position, or null when none exists;
   * startTaskProcessing checks for null.
   */
  public static ChunkHolder getHolder(ServerChunkCache provider, long chunkAsLong) {
    return ((ServerChunkProviderAccessor) provider).getVisibleChunkHolderIfPresent(chunkAsLong);
  }

  public void contextDependentInitialization(UUID owner, ChunkPos centerPos, int maxRadius) {
    this.owner = owner;
    this.centerPos = centerPos;
    // Sizes the array for a square of 2r+1 chunks per side around the center: maxRadius 2 gives 5
    // by 5, which is 25 slots. startTaskProcessing must receive no more chunks than that.
    chunkThreadControl = new CompletableFuture[(2 * maxRadius + 1) * (2 * maxRadius + 1)];
    init();
  }

  private void init() {
  }

  public void startTaskProcessing(long[] chunks, ChunkStatus requestedStatus,
      Consumer<ServerPlayer> onCompletion, ServerPlayer player) {

    //Check if current loaded world has the dimension needed
    if (generationLevel == null) {
      System.out.println("Dimension " + generationLevel.dimension() + " not found."); //TODO: move into error queue
      return;
    }

    // Turns the status into the ticket level that loads a chunk that far; a numerically lower
    // level means more loading, so a holder above this level is not loaded enough.
    int finalStatus = ChunkLevel.byStatus(requestedStatus);
    //Create the first tickets
    for (long chunk : chunks) {
      ChunkPos pos = new ChunkPos(chunk);
      // All tickets are added before a single update, so one pass handles the whole batch.
      ticketingPool.addTicket(PREGEN_TICKET, pos, finalStatus, pos);
    }
    forcePendingChunkUpdate();
    //Ok so now, I have as many tickets as chunks needed.
    int i = 0;
    for (long chunk : chunks) {
      ChunkHolder chunkholder = getHolder(generationCache, chunk);
      // A missing holder, or one whose level is still higher than requested, means the ticket was
      // not applied; the call then throws, while futures already scheduled for earlier chunks keep
      // running.
      if (chunkholder == null || chunkholder.getTicketLevel() > finalStatus) {
        throw new IllegalStateException("Ticketing error-no chunk holder after update");
      }
      // Per chunk: generate up to the status, then on success save the chunk and drop its ticket,
      // or on failure log the error and drop the ticket.
      chunkThreadControl[i] =
          chunkholder.scheduleChunkGenerationTask(requestedStatus, chunkManager)
              .thenAccept(result -> {
                if (result.isSuccess()) {
                  final ChunkAccess chunkAccess = ((ChunkResult.Success<ChunkAccess>) result).value();
                  // Logs the top motion-blocking height at local block 8,8, near the middle of the
                  // chunk.
                  Constants.MOD_LOGGER.info("Height{}",
                      chunkAccess.getHeight(Heightmap.Types.MOTION_BLOCKING, 8, 8));
                  // The ticket is removed only after the save call returns, so the chunk stays
                  // loaded while it is written.
                  ChunkPos chunkPos = chunkAccess.getPos();
                  //Attempt to save:
                  boolean saved = ((ChunkMapAccessor) chunkManager).saveChunkToDisk(chunkAccess);
                  //after save, remove the ticket
                  ticketingPool.removeTicket(PREGEN_TICKET, chunkPos, finalStatus, chunkPos);
                  Constants.MOD_LOGGER.info("Chunk {},{} generated. Trying to save to disk...: {}",
                      chunkPos.x, chunkPos.z, saved);
                } else {
                  Constants.MOD_LOGGER.error("Chunk generation for single chunk failed with error: {}",
                      result.getError());
                  // A failed result carries no chunk, so the position is rebuilt from the packed
                  // long to remove the same ticket that was added.
                  ChunkPos chunkPos = new ChunkPos(chunk);
                  ticketingPool.removeTicket(PREGEN_TICKET, chunkPos, finalStatus, chunkPos);
                }

              });
      i++;
    }
    // If any chunk stage throws, allOf completes exceptionally, the callback is skipped, and the
    // handler logs the error.
    CompletableFuture.allOf(chunkThreadControl)
        .thenRun(() -> {
          // This runs after all chunks are generated
          onCompletion.accept(player);
        })
        .exceptionally(ex -> {
          Constants.MOD_LOGGER.error("An error occurred during chunk generation: ", ex);
          return null;
        });
  }

  public UUID getOwner() {
    return owner;
  }

  /**
   * True only when every future has finished; isDone counts normal and exceptional completion
   * alike.
   */
  public boolean areAllChunksLoaded() {
    for (CompletableFuture future : chunkThreadControl) {
      if (!future.isDone()) { // Check if the future is not completed
        return false;
      }
    }
    return true;
  }

  public void removeCenterTicket() {
  }

  /**
   * Saves every chunk in the cache with flushing, but only once all generation futures are done;
   * otherwise it returns without saving.
   */
  public void savePendingChunksToDisk() {
    if (!areAllChunksLoaded()) {
      return;
    }

    generationCache.save(true);
  }
}
