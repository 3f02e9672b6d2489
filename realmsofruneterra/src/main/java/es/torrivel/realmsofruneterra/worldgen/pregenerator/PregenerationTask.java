/*
 * Tracks one square chunk-pregeneration job: its center chunk, radius, target dimension, the
 * player who started it, and a countdown of chunks still outstanding. Each markChunkComplete call
 * lowers the countdown, and the completion callback runs when it reaches zero.
 */
package es.torrivel.realmsofruneterra.worldgen.pregenerator;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class PregenerationTask {
    private final ChunkPos centerPos;
    private final int radius;
    private final ResourceKey<Level> dimension;
    private final AtomicInteger remainingChunks;
    private final Consumer<Void> onComplete;

    private final ServerPlayer player;

    private PregenerationTask(ChunkPos centerPos, int radius, ResourceKey<Level> dimension, Consumer<Void> onComplete, ServerPlayer player) {
        this.centerPos = centerPos;
        this.radius = radius;
        this.dimension = dimension;
        this.onComplete = onComplete;
        this.player = player;
        // The countdown starts at the chunk count of the square, (2r+1)^2; for example, radius 4
        // gives 9 * 9 = 81.
        this.remainingChunks = new AtomicInteger((2 * radius + 1) * (2 * radius + 1));
    }

    public static PregenerationTask CreateRuneterraBaseTask(
            ChunkPos centerPos,
            ResourceKey<Level> dimension,
            Consumer<Void> onComplete,
            ServerPlayer player
    ) {
        // A fixed radius of 4 makes this a 9x9 chunk area.
        return new PregenerationTask(centerPos, 4, dimension, onComplete, player);
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public ServerLevel getServerLevel() {
        // The dimension is looked up again on every call, and the result can be null if the server
        // has no such level.
        return player.getServer().getLevel(dimension);
    }

    public ChunkPos getCenterPos() {
        return centerPos;
    }

    public int getRadius() {
        return radius;
    }

    public ResourceKey<Level> getDimension() {
        return dimension;
    }

    public void markChunkComplete() {
        // The decrement is atomic, so calls from several threads lose no counts. Only the call
        // that brings the count to exactly zero runs onComplete. Any later call takes the count
        // below zero and does not run it again.
        if (remainingChunks.decrementAndGet() == 0) {
            onComplete.accept(null);
        }
    }
}
