/*
 * Exposes ChunkMap's private save method so mod code can write one chunk to disk; Mixin generates
 * the implementation.
 */
package es.torrivel.realmsofruneterra.mixin.accessors;

import net.minecraft.server.level.ChunkMap;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ChunkMap.class)
public interface ChunkMapAccesor {

   @Invoker("save")
   boolean saveChunkToDisk(ChunkAccess chunk);

}
