/*
 * Describes a chunk job by its owner, its task type, and its placement in a dimension around a
 * center chunk, given as a radius range and a bounding area. The owner is the only value it lets a
 * caller change.
 */
package es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.general;

import es.torrivel.nullutils.AxisAlignedChunkArea;
import es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.misc.TaskType;

import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public interface ITask {

  UUID getOwnerUUID();

  void setOwner(UUID owner);
  ChunkPos getCenter();

  ResourceKey<Level> getDimension();

  TaskType getTaskType();

  int getMaxRadius();

  int getMinRadius();

  AxisAlignedChunkArea getBounds();
}
