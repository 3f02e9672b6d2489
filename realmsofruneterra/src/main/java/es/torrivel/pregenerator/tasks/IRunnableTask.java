package es.torrivel.pregenerator.tasks;

import es.torrivel.pregenerator.general.IInterruptable;
import es.torrivel.pregenerator.general.ITask;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerLevel;

/**
 * Task that can be started or resumed as a future; T is the interruptable process the future
 * completes with.
 */
public interface IRunnableTask<T extends IInterruptable> extends ITask
{

    /*
     * @return the future that supports this run, running on the given executor
     * */
    CompletableFuture<T> createOrResumeTaskFuture(ServerLevel level, Executor executor);
    void onCompletion();
}
