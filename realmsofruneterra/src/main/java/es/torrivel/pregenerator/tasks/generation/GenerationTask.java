/*
 * Holds the shared state of generation tasks in package-private fields, which subclasses in this
 * package fill in their constructors. Every ITask getter returns one of these fields directly,
 * with no copying or checks. Subclasses decide how the GenerationProcess future is built and what
 * onCompletion does.
 */
package es.torrivel.pregenerator.tasks.generation;

import es.torrivel.nullutils.AxisAlignedChunkArea;
import es.torrivel.pregenerator.chunkprocessing.GenerationProcess;
import es.torrivel.pregenerator.misc.TaskType;
import es.torrivel.pregenerator.tasks.IRunnableTask;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public abstract class GenerationTask implements IRunnableTask<GenerationProcess>
{

    /**
     * These fields stay null or zero until a subclass constructor sets them.
     */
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
     * Returns false if the type, the area or the area's shape is null. The getBounds null check
     * comes before area.getShape, so short-circuiting prevents a NullPointerException when area is
     * unset.
     */
    public boolean isValid() {

        return taskType != null && this.getBounds() != null && area.getShape() != null;
    }

    @Override
    public UUID getOwnerUUID() {
        return ownerId;
    }

    @Override
    public void setOwner(UUID uuid) {
        // Replaces only the owner; the center, area and other fields keep their values.
        this.ownerId = uuid;
    }

    @Override
    public ChunkPos getCenter() {
        return centerChunk;
    }

    @Override
    public ResourceKey<Level> getDimension() {
        return dimension;
    }

    @Override
    public TaskType getTaskType() {
        return taskType;
    }

    @Override
    public int getMaxRadius() {
        return maxRadius;
    }

    @Override
    public int getMinRadius() {
        return minRadius;
    }

    @Override
    public AxisAlignedChunkArea getBounds() {
        return area;
    }

}
