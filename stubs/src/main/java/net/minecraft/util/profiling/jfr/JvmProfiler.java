// Stand-in for Minecraft's net.minecraft.util.profiling.jfr.JvmProfiler, not the real one.
package net.minecraft.util.profiling.jfr;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.profiling.jfr.callback.ProfiledDuration;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

public interface JvmProfiler {
    /** No flight recorder here: nothing is profiled. */
    JvmProfiler INSTANCE = (chunkPos, level, structure) -> null;

    ProfiledDuration onStructureGenerate(ChunkPos chunkPos, ResourceKey<Level> level, Holder<Structure> structure);
}
