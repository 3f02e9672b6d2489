/*
 * Describes a generation task over a shaped chunk area around a center chunk, and turns it into a
 * GenerationProcess when run. The constructors copy owner, center, dimension and type into the
 * fields inherited from GenerationTask and build the area. createOrResumeTaskFuture then runs
 * createProcess on the given executor, so process setup happens off the caller's thread and the
 * future completes with the initialized process.
 */
package es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.tasks.generation;

import es.torrivel.nullutils.AxisAlignedChunkArea;
import es.torrivel.pregenerator.misc.TaskShape;
import es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.chunkprocessing.GenerationProcess;
import es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.tasks.TaskAlgorithm;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

public class BasicShapeChunkTask extends GenerationTask {

    /**
     * Standard constructor method to create a shape based Basic ChunkTask
     */
    public BasicShapeChunkTask(ServerPlayer player, ServerLevel world, ChunkPos centerPos, TaskAlgorithm algorithm, int radius) {
        // With one radius the inner and outer radius are equal, e.g. radius 8 gives minRadius 8
        // and maxRadius 8.
        this(player, world, centerPos, algorithm, radius, radius);
    }

    /**
     * Constructor method for Donut based BasicChunkTasks
     */
    public BasicShapeChunkTask(ServerPlayer player, ServerLevel world, ChunkPos centerPos, TaskAlgorithm algorithm, int minrad, int maxrad) {
        this.ownerId = player.getUUID();
        this.centerChunk = centerPos;
        this.dimension = world.dimension();
        this.taskType = algorithm.getType();
        this.minRadius = minrad;
        this.maxRadius = maxrad;
        // The shape enum on TaskAlgorithm and the one the area takes are different types, so the
        // shape is converted by constant name; Enum.valueOf throws IllegalArgumentException if the
        // area's enum has no constant of that name.
        this.area = new AxisAlignedChunkArea(centerChunk, minRadius, maxRadius, TaskShape.valueOf(algorithm.getShape().name()));
    }

    @Override
    public CompletableFuture<GenerationProcess> createOrResumeTaskFuture(ServerLevel level, Executor executor) {
        return CompletableFuture.supplyAsync(() -> this.createProcess(level), executor);
    }

    @Override
    public void onCompletion() {
    }

    public GenerationProcess createProcess(ServerLevel world) {
        final GenerationProcess process = new GenerationProcess(world);
        // Only the owner, center and outer radius reach the process; the shape and inner radius
        // stay on this task.
        process.contextDependentInitialization(this.ownerId, this.centerChunk, this.maxRadius);
        return process;
    }

}
