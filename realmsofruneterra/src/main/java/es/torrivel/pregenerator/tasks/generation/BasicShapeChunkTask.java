/*
 * Builds a generation task from a player, a level, a center chunk, an algorithm and a radius
 * range. The algorithm's shape and both radii are turned into an AxisAlignedChunkArea. When the
 * task is started, a fresh GenerationProcess is built asynchronously on the supplied executor.
 */
package es.torrivel.pregenerator.tasks.generation;

import es.torrivel.nullutils.AxisAlignedChunkArea;
import es.torrivel.pregenerator.chunkprocessing.GenerationProcess;
import es.torrivel.pregenerator.tasks.TaskAlgorithm;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

public class BasicShapeChunkTask extends GenerationTask
{

    public BasicShapeChunkTask(ServerPlayer player, ServerLevel world, ChunkPos centerPos, TaskAlgorithm algorithm, int radius) {
        // Uses the same value for both radii, so radius 8 gives minRadius 8 and maxRadius 8.
        this(player, world, centerPos, algorithm, radius, radius);
    }

    public BasicShapeChunkTask(ServerPlayer player, ServerLevel world, ChunkPos centerPos, TaskAlgorithm algorithm, int minrad, int maxrad) {

        // The player must not be null, because only its UUID is read here.
        this.ownerId = player.getUUID();
        this.centerChunk = centerPos;
        this.dimension = world.dimension();
        this.taskType = algorithm.getType();
        this.minRadius = minrad;
        this.maxRadius = maxrad;

        // This must run after the radius fields are assigned, because it reads them.
        this.area = new AxisAlignedChunkArea(centerChunk, minRadius, maxRadius, algorithm.getShape());

    }


    @Override
    public CompletableFuture<GenerationProcess> createOrResumeTaskFuture(ServerLevel level, Executor executor) {
        // Because createProcess runs on the executor's thread, the returned future completes with
        // the new process once it is built.
        return CompletableFuture.supplyAsync(() -> this.createProcess(level), executor);
    }

    @Override
    public void onCompletion() {
    }

    public GenerationProcess createProcess(ServerLevel world) {
        GenerationProcess p = new GenerationProcess(world);
        // The process receives the owner, the center and the maximum radius; the minimum radius
        // and shape are kept only in area.
        p.contextDependentInitialization(ownerId, centerChunk, this.maxRadius);
        return p;
    }

}
