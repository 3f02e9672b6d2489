package es.torrivel.realmsofruneterra.mixin.accessors;

import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.DistanceManager;
import net.minecraft.server.level.ServerChunkCache;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Gives code outside ServerChunkCache its distance manager and chunk holder lookup; the position
 * argument is a chunk position packed into a long, as ChunkPos.toLong produces.
 */
@Mixin(ServerChunkCache.class)
public interface ServerChunkProviderAccesor {

   // Runs the pending distance manager updates of the chunk cache
   @Invoker("runDistanceManagerUpdates")
   boolean updateChunkRequests();

   // Exposes the distance manager of the chunk cache
   @Accessor("distanceManager")
   DistanceManager getTicketDistanceManager();

   // Exposes the chunk cache's getVisibleChunkIfPresent lookup
   @Invoker("getVisibleChunkIfPresent")
   ChunkHolder getVisibleChunkHolderIfPresent(long posLong);

}
