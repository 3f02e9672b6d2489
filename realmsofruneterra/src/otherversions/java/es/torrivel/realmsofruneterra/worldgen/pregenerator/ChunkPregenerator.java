/*
 * Generates a square of chunks around a task's center on a fixed-size thread pool, while a region
 * ticket keeps the area loaded. startGeneration records the task under the player's UUID, queues
 * every chunk position of the square and submits the first one. Each worker then submits the next
 * chunk after its own, so the queue drains as a chain. Every loaded or failed chunk counts down
 * the task. When the center chunk loads, the teleport coordinate on the held item is raised to the
 * surface and sent to the player. postProcessing removes the task and its ticket, and
 * shutdownGenerator stops the pool.
 */
package es.torrivel.realmsofruneterra.worldgen.pregenerator;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.RealmsOfRuneterra;
import es.torrivel.realmsofruneterra.networking.packets.tpitemgui.C2STPCorordSyncPacket;
import es.torrivel.realmsofruneterra.worldgen.datacomponents.ModDataComponents;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.PacketDistributor;

public class ChunkPregenerator {

    private final ExecutorService chunkGenExecutor = Executors.newFixedThreadPool(Constants.MAX_CONCURRENT_GENERATIONS);
    private final Queue<ChunkPos> chunkQueue = new ConcurrentLinkedQueue<>();
    private final AtomicInteger activeGenerations = new AtomicInteger(0);
    /**
     * This map is static, so all instances share it. It holds one task per player UUID, and a new
     * start for the same player replaces the old entry.
     */
    private static final HashMap<UUID, PregenerationTask> taskTracker = new HashMap<>();
    /**
     * Tickets of this type are ordered by packed chunk position.
     */
    public static final TicketType<ChunkPos> PREGEN_TICKET = TicketType.create("chunkpregen", Comparator.comparingLong(ChunkPos::toLong));




    public void startGeneration(PregenerationTask task) {
        ServerLevel level = task.getServerLevel();
        // The task is recorded before the dimension check. The player therefore counts as
        // pregenerating even when the level is missing, until postProcessing removes the entry.
        taskTracker.put(task.getPlayer().getUUID(), task);
        if(level == null) {
            System.out.println("Dimension " +task.getDimension() +" not found.");
            return;
        }

        int radius = task.getRadius();
        ChunkPos center = task.getCenterPos();

        // Add tickets around area to prevent unloading
        level.getChunkSource().addRegionTicket(PREGEN_TICKET, center, radius, center);
        // Queue all chunks in square around center
        for (int x = -radius; x <= radius; x++) {
            // With radius 4, x and z each run from -4 to 4, queuing 81 positions, which matches
            // the task's starting count.
            for (int z = -radius; z <= radius; z++) {
                chunkQueue.add(new ChunkPos(center.x + x, center.z + z));
            }
        }

        // Only one chunk is submitted here. Later ones are submitted from the worker threads.
        processNextChunk(task);
    }

    public boolean isPlayerCurrentlyPregenerating(UUID uuid) {
        return taskTracker.containsKey(uuid);
    }
    private void processNextChunk(PregenerationTask task) {
        // The method stops when the number of running submissions has reached the cap or when no
        // positions are left.
        if (activeGenerations.get() >= Constants.MAX_CONCURRENT_GENERATIONS || chunkQueue.isEmpty()) {
            return;
        }

        ChunkPos next = chunkQueue.poll();
        activeGenerations.incrementAndGet();

        chunkGenExecutor.submit(() -> {
            generateChunk(task.getServerLevel(), next.x, next.z, task);
            // The slot is released before the recursive call, so that call's guard sees it as
            // free.
            activeGenerations.decrementAndGet();
            processNextChunk(task);  // Process next chunk in queue
        });
    }

    private void generateChunk(ServerLevel level, int x, int z, PregenerationTask task) {
        ChunkPos targetChunk = new ChunkPos(x, z);
        ChunkPos centerChunk = task.getCenterPos();

        // This adds a radius-1 teleport ticket around the target, keyed by the player's entity id.
        level.getChunkSource().addRegionTicket(TicketType.POST_TELEPORT, targetChunk, 1, task.getPlayer().getId());
        // Use the chunk future to ensure the chunk is loaded
        CompletableFuture<?> chunkFuture = level.getChunkSource().getChunkFuture(x, z, ChunkStatus.FULL, true);

        // Access the chunk to trigger loading
        BlockPos blockPos = new BlockPos(x * 16, 0, z * 16);
        // This reads the block at the chunk's minimum corner; for example, chunk (2,-3) maps to
        // block (32,0,-48).
        level.getBlockState(blockPos);

        // The worker returns after attaching these callbacks. markChunkComplete therefore runs
        // when the future completes, not when the worker's slot is freed.
        chunkFuture.thenRun(() -> {
            // Chunk has been successfully loaded

            System.out.println("Loaded chunk at " + targetChunk);
            task.markChunkComplete();
            // This runs only for the task's center chunk.
            if(x == centerChunk.x && z == centerChunk.z) {
                // Move the teleport coordinate stored on the held item up to the surface and sync it
                ServerPlayer player = task.getPlayer();
                ItemStack itemStack = player.getItemInHand(player.getUsedItemHand());
                BlockPos coord = itemStack.get(ModDataComponents.COORD_TELEPORT_RUNETERRA.get());
                if (coord == null) return; // No teleporter with coordinates in hand: nothing to move
                // The MOTION_BLOCKING heightmap gives the y just above the highest motion-blocking
                // block in that column.
                int y = task.getServerLevel().getHeight(Heightmap.Types.MOTION_BLOCKING, coord.getX(), coord.getZ());
                BlockPos surfacePos = new BlockPos(coord.getX(), y, coord.getZ());
                itemStack.set(ModDataComponents.COORD_TELEPORT_RUNETERRA.get(), surfacePos);
                // The packet goes only to this player, and the last argument is passed as -1.
                RealmsOfRuneterra.networkChannel.send(
                        new C2STPCorordSyncPacket(surfacePos.getX(), surfacePos.getY(), surfacePos.getZ(), -1),
                        PacketDistributor.PLAYER.with(player));
                System.out.println("Height " +surfacePos);
            }
        }).exceptionally(ex -> {
            // Handle exceptions
            System.out.println("Failed to load chunk at " + targetChunk+": " + ex.getMessage());
            // Failures also count down, so the task's callback still fires when some chunks fail
            // to load.
            task.markChunkComplete();
            return null;
        });
    }

    public static void postProcessing(UUID uuid) {
        PregenerationTask task = taskTracker.remove(uuid);
        // Removal must match the ticket type, center, radius and key used in startGeneration for
        // the ticket to be released.
        if (task != null && task.getServerLevel() != null) {
            // Release the ticket that kept the area loaded while it generated
            task.getServerLevel().getChunkSource().removeRegionTicket(PREGEN_TICKET, task.getCenterPos(), task.getRadius(), task.getCenterPos());
        }
    }

    public void shutdownGenerator() {
        chunkGenExecutor.shutdown();
        try {
            // The pool gets up to 60 seconds to finish queued work before its threads are
            // interrupted.
            if (!chunkGenExecutor.awaitTermination(60, TimeUnit.SECONDS)) {
                chunkGenExecutor.shutdownNow();
            }
        } catch (InterruptedException e) {
            chunkGenExecutor.shutdownNow();
            // The interrupt flag is restored so that callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
