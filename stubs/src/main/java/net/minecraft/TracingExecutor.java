// Stand-in for Minecraft's net.minecraft.TracingExecutor, not the real one.
package net.minecraft;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public record TracingExecutor(ExecutorService service) {
    /** The executor under a name (the name only labels profiling in the game). */
    public Executor forName(String name) {
        return service;
    }
}
