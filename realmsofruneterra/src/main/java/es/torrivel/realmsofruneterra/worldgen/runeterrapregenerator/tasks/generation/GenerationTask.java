/*
 * Holds the shared state of a generation task (owner, center chunk, dimension, task type, inner
 * and outer radius, and chunk area) and exposes it through the ITask getters. Subclasses fill the
 * package-private fields in their constructors and supply the future-building and completion
 * steps. setOwner is the only setter, so the other values stay as the subclass left them.
 */
package es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.tasks.generation;

import es.torrivel.nullutils.AxisAlignedChunkArea;
import es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.chunkprocessing.GenerationProcess;
import es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.misc.TaskType;
import es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.tasks.IRunnableTask;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public abstract class GenerationTask implements IRunnableTask<GenerationProcess> {

	UUID ownerId;
	UUID taskID;
	ChunkPos centerChunk;
	ResourceKey<Level> dimension;
	TaskType taskType;
	int maxRadius;
	int minRadius;
	AxisAlignedChunkArea area;

	@Override
	public abstract CompletableFuture<GenerationProcess> createOrResumeTaskFuture(ServerLevel level, Executor executor);

	@Override
	public abstract void onCompletion();

	/**
	 * Returns true only when a task type is set and the area exists and has a shape, that is, when
	 * the subclass constructor has filled them in.
	 */
	public boolean isValid() {
		return ((taskType != null) && (area.getShape() != null) && getBounds() != null);
	}

	@Override
	public UUID getOwnerUUID() {
		return this.ownerId;
	}

	@Override
	public void setOwner(UUID owner) {
		this.ownerId = owner;
	}

	@Override
	public ChunkPos getCenter() {
		return this.centerChunk;
	}

	@Override
	public ResourceKey<Level> getDimension() {
		return this.dimension;
	}

	@Override
	public TaskType getTaskType() {
		return this.taskType;
	}

	@Override
	public int getMaxRadius() {
		return this.maxRadius;
	}

	@Override
	public int getMinRadius() {
		return this.minRadius;
	}

	@Override
	public AxisAlignedChunkArea getBounds() {
		return this.area;
	}

}
