// Stand-in for Minecraft's net.minecraft.util.Util, not the real one.
package net.minecraft.util;

import com.google.common.base.Ticker;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ForkJoinPool;

import net.minecraft.TracingExecutor;

public class Util {
    public static final Ticker TICKER = Ticker.systemTicker();
    private static final TracingExecutor BACKGROUND_EXECUTOR = new TracingExecutor(ForkJoinPool.commonPool());

    public static TracingExecutor backgroundExecutor() {
        return BACKGROUND_EXECUTOR;
    }

    /** Completes with all the results in order once every future has completed. */
    public static <V> CompletableFuture<List<V>> sequence(List<? extends CompletableFuture<V>> futures) {
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new))
                .thenApply(v -> futures.stream().map(CompletableFuture::join).toList());
    }
}
