/*
 * Mixin hooks into ServerChunkCache that run its pending distance-manager updates, return its
 * DistanceManager, and look up a visible ChunkHolder by position.
 */
package es.torrivel.realmsofruneterra.mixin.accessors;

import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.DistanceManager;
import net.minecraft.server.level.ServerChunkCache;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ServerChunkCache.class)
@SuppressWarnings("null")
public interface ServerChunkProviderAccessor {
    @Invoker(value = "runDistanceManagerUpdates")
    boolean updateChunkRequests();

    @Accessor(value = "distanceManager")
    DistanceManager getTicketDistanceManager();

    /**
     * Takes the chunk position packed into a single long rather than a ChunkPos object.
     */
    @Invoker(value = "getVisibleChunkIfPresent")
    ChunkHolder getVisibleChunkHolderIfPresent(long chunkPos);
}
