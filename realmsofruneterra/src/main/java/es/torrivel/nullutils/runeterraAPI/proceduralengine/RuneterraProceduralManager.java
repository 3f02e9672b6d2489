/*
 * Runs the one-time precomputation of every city region on a private thread pool and publishes its
 * progress to any thread. startPrecomputation snapshots the regions and submits one worker per
 * region through precomputeRegion. It then joins those workers into the planning future, whose
 * completion sets DONE or FAILED and shuts the pool down. All state is static and shared:
 * counters, per-region progress, timestamps and the last log line are cleared per run. reset()
 * must come before a second run, because the started flag blocks repeat calls.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public class RuneterraProceduralManager {

    /**
     * IDLE until a run starts and again after reset(); a run leaves RUNNING only through the
     * combined completion handler in startPrecomputation.
     */
    public enum PlanningState { IDLE, RUNNING, DONE, FAILED }

    // Per-region progress (readable thread-safely)
    public static final class RegionProgress {
        private final AtomicReference<String> message = new AtomicReference<>("queued");
        private final AtomicReference<Instant> startedAt = new AtomicReference<>();
        private final AtomicReference<Instant> finishedAt = new AtomicReference<>();
        private final AtomicReference<Throwable> error = new AtomicReference<>();

        private RegionProgress() {}

        public String message() { return message.get(); }
        public Optional<Instant> startedAt() { return Optional.ofNullable(startedAt.get()); }
        public Optional<Instant> finishedAt() { return Optional.ofNullable(finishedAt.get()); }
        public Optional<Throwable> error() { return Optional.ofNullable(error.get()); }

        /**
         * Each transition keeps the first timestamp and the first error through
         * compareAndSet(null, ...), while the message is overwritten every time, so it shows the
         * latest of queued, running, done or failed.
         */
        private void start() { startedAt.compareAndSet(null, Instant.now()); message.set("running"); }
        private void done() { finishedAt.compareAndSet(null, Instant.now()); message.set("done"); }
        private void fail(Throwable t) { finishedAt.compareAndSet(null, Instant.now()); message.set("failed: " + t.getClass().getSimpleName()); error.compareAndSet(null, t); }
    }

    // Planning snapshot
    public record PlanningStatus(
            PlanningState state,
            int totalRegions,
            int finishedRegions,
            int failedRegions,
            double progress,           // 0..1
            Instant startedAt,
            Instant finishedAt,
            String lastLog
    ) {}

    // Futures, counters, registries
    private static volatile CompletableFuture<Void> planningTask = new CompletableFuture<>();
    /**
     * Stays true after a run ends and is cleared only by reset(), so a finished run cannot be
     * started again without it.
     */
    private static final AtomicBoolean started = new AtomicBoolean(false);
    private static final CityRegionManager cityRegionManager = new CityRegionManager();
    /**
     * Volatile; rebuilt lazily by getOrCreateExecutor and nulled by shutdownExecutor.
     */
    private static volatile ExecutorService executor;
    private static final AtomicInteger totalRegions = new AtomicInteger(0);
    private static final AtomicInteger finishedRegions = new AtomicInteger(0);
    private static final AtomicInteger failedRegions = new AtomicInteger(0);

    // Per-region progress store
    private static final ConcurrentHashMap<Identifier, RegionProgress> regionProgress = new ConcurrentHashMap<>();

    // Planning overall status
    private static final AtomicReference<PlanningState> state = new AtomicReference<>(PlanningState.IDLE);
    private static volatile Instant startedAt;
    private static volatile Instant finishedAt;
    private static volatile String lastLog = "";

    /**
     * Entry point: populate CityRegions from registry and start region precomputation (non-blocking).
     */
    public static void startPrecomputation(MinecraftServer server) {
        // compareAndSet lets exactly one caller through even when several threads start at once.
        if (!started.compareAndSet(false, true)) {
            Constants.MOD_LOGGER.warn("Runeterra precomputation already started.");
            return;
        }
        if(PlanningState.DONE.equals(state.get())){
            Constants.MOD_LOGGER.warn("Runeterra precomputation already finished.");
            return;
        }
        resetStateForNewRun();
        cityRegionManager.populateRegions(server);
        Constants.MOD_LOGGER.debug("Populated the cityRegionManager with the cityRegion registry entries");

        state.set(PlanningState.RUNNING);
        startedAt = Instant.now();

        // Snapshot regions at start
        List<Holder<CityRegion>> regions = new ArrayList<>(cityRegionManager.getAllRegions());
        // Set before any worker is submitted, so per-region log lines and snapshot() see the final
        // denominator; with no regions, allOf over an empty array completes at once and the run
        // ends DONE at 0/0.
        totalRegions.set(regions.size());

        // Thread pool
        ExecutorService ex = getOrCreateExecutor();
        CompletableFuture<Void> planning = planningTask; // this run's future; reset() cancels and replaces it
        ServerLevel runeterra = server.getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);

        // Kick off per-region workers
        List<CompletableFuture<Void>> tasks = new ArrayList<>();
        for (Holder<CityRegion> region : regions) {
            tasks.add(precomputeRegion(region, ex, runeterra, planning));
        }

        // Combine all region tasks into planning root
        CompletableFuture.allOf(tasks.toArray(new CompletableFuture[0]))
                .whenComplete((ignored, throwable) -> {
                    if (planning != planningTask) return; // reset since: its pool is shut down and the shared status is the next run's
                    finishedAt = Instant.now();
                    // Because precomputeRegion turns each region failure into a normal completion,
                    // throwable is usually null and the failed count decides the outcome, e.g. 9
                    // done and 1 failed gives FAILED with a generic RuntimeException.
                    if (throwable == null && failedRegions.get() == 0) {
                        lastLog = "All Runeterra region data precomputed!";
                        Constants.MOD_LOGGER.info(lastLog);
                        state.set(PlanningState.DONE);
                        planning.complete(null);
                    } else {
                        lastLog = "Runeterra region precomputation failed (some regions failed).";
                        Constants.MOD_LOGGER.error(lastLog, throwable);
                        state.set(PlanningState.FAILED);
                        planning.completeExceptionally(throwable != null ? throwable : new RuntimeException("Some regions failed; see logs"));
                    }
                    // Runs after the result is published; shutdown() lets the idle workers exit
                    // without blocking this completion thread.
                    shutdownExecutor();
                });
    }

    /** Access the planning root future. */
    public static CompletableFuture<Void> getPlanningFuture() {
        // Returns whichever future is current; a caller holding it across reset() sees it
        // cancelled if the run had not finished.
        return planningTask;
    }

    /** Quick boolean readiness check derived from state. */
    public static boolean isReady() {
        return state.get() == PlanningState.DONE;
    }

    /** Snapshot of current planning status. */
    public static PlanningStatus snapshot() {
        // Dividing by at least 1 keeps progress at 0 before totals are set, and only finished
        // regions count, so 3 done and 1 failed of 4 gives 0.75; each counter is read separately,
        // so values may come from slightly different moments while workers run.
        int total = Math.max(1, totalRegions.get());
        double progress = (double) finishedRegions.get() / total;

        return new PlanningStatus(
                state.get(),
                totalRegions.get(),
                finishedRegions.get(),
                failedRegions.get(),
                progress,
                startedAt,
                finishedAt,
                lastLog
        );
    }

    /** Per-region snapshots. */
    public static Map<Identifier, RegionProgress> perRegionStatus() {
        // Copies the map but not its entries: each RegionProgress is the live object the workers
        // keep updating.
        return Map.copyOf(regionProgress);
    }

    /** Human-readable summary. */
    public static String getStatusReport() {
        PlanningStatus s = snapshot();
        // For example, 3 of 4 finished with 1 failure reads "3/4 (75%) | State=FAILED | Failed=1"
        // once the run ends.
        return "Precomputation: " + s.finishedRegions() + "/" + s.totalRegions()
                + " (" + Math.round(s.progress() * 100) + "%) | State=" + s.state()
                + (s.failedRegions() > 0 ? " | Failed=" + s.failedRegions() : "");
    }

    /** Reset flags and futures. */
    public static void reset() {
        started.set(false);
        planningTask.cancel(false); // a run still in progress is dropped: once its future is replaced, it leaves the shared status alone
        planningTask = new CompletableFuture<>();
        // This also shuts the current pool down; tasks already queued still run, but the planning
        // != planningTask checks keep them from touching the new run's counters.
        resetStateForNewRun();
        state.set(PlanningState.IDLE);
    }

    // ---------------- Internal helpers ----------------

    private static CompletableFuture<Void> precomputeRegion(
            Holder<CityRegion> regionPrecomp,
            Executor executor,
            ServerLevel runeterra,
            CompletableFuture<Void> planning) {

        // The entry is registered before submission, so it reads queued until a thread picks it
        // up; two regions with the same id overwrite each other's entry.
        Identifier id = idOf(regionPrecomp);
        RegionProgress rp = new RegionProgress();
        regionProgress.put(id, rp);

        return CompletableFuture.runAsync(() -> {
            // Mark running
            rp.start();

            // Do the expensive work
            CityRegion region = regionPrecomp.value();
            region.initialize(runeterra);

            // Mark done
            rp.done();
            if (planning != planningTask) return; // its run was dropped by reset()
            int done = finishedRegions.incrementAndGet();
            // Several workers write lastLog at once; the volatile field holds whichever wrote
            // last.
            lastLog = "Region " + id + " precomputed (" + done + "/" + totalRegions.get() + ")";
            Constants.MOD_LOGGER.info(lastLog);

        }, executor).exceptionally(t -> {
            rp.fail(t);
            if (planning != planningTask) return null; // its run was dropped by reset()
            failedRegions.incrementAndGet();
            lastLog = "Region " + id + " FAILED: " + t.getMessage();
            Constants.MOD_LOGGER.error(lastLog, t);
            return null;
        });
    }

    private static Identifier idOf(Holder<CityRegion> holder) {
        // Uses the registry key's identifier when the holder has one, otherwise an id built from
        // the value's identity hash in the realmsofruneterra namespace, which is distinct only
        // among live objects.
        return holder.unwrapKey()
                .map(ResourceKey::identifier)
                .orElseGet(() -> Identifier.fromNamespaceAndPath(
                        "realmsofruneterra", Integer.toHexString(System.identityHashCode(holder.value()))));
    }

    /**
     * Clears everything a run reports but not started, state or planningTask; callers set those
     * themselves.
     */
    private static void resetStateForNewRun() {
        totalRegions.set(0);
        finishedRegions.set(0);
        failedRegions.set(0);
        regionProgress.clear();
        startedAt = null;
        finishedAt = null;
        lastLog = "";
        shutdownExecutor();
        Constants.MOD_LOGGER.warn("Starting Runeterra precomputation");
    }

    private static ExecutorService getOrCreateExecutor() {
        ExecutorService ex = executor;
        // A pool left shut down by an earlier run is replaced rather than reused.
        if (ex == null || ex.isShutdown() || ex.isTerminated()) {
            int cores = Runtime.getRuntime().availableProcessors();
            // For example 8 cores give 8/2-1 = 3 threads, 16 give 7, and 2 or fewer fall back to
            // 1.
            int threads = Math.max(1, cores / 2 - 1);
            Constants.MOD_LOGGER.info("Using {} threads for Runeterra precomputation", threads);

            executor = ex = new ThreadPoolExecutor(
                    threads, threads,
                    60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    r -> {
                        Thread t = new Thread(r, "Runeterra-Precomp");
                        // Daemon threads do not keep the JVM alive if the server stops mid-run.
                        t.setDaemon(true);
                        return t;
                    }
            );
        }
        return ex;
    }

    public static CityRegionManager getCityRegionManager() {
        return cityRegionManager;
    }

    private static void shutdownExecutor() {
        ExecutorService ex = executor;
        if (ex != null) ex.shutdown(); // don't awaitTermination() here
        // Nulling the field makes the next getOrCreateExecutor build a fresh pool.
        executor = null;
    }
}
