package es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.tasks;

import es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.general.IInterruptable;
import es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.general.ITask;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerLevel;

/**
 * The methods that all runnable tasks should have
 *
 * @param <T> The process type that has to have the ingredients to complete to
 *            this task
 */
public interface IRunnableTask<T extends IInterruptable> extends ITask {

        /**
         * the part that makes the future and describe how to make and resume it
         */
        CompletableFuture<T> createOrResumeTaskFuture(ServerLevel world, Executor endExecutor);

        /**
         * What is done once the task has completed
         */
        void onCompletion();

}
