/*
 * Base for classes that keep image slices in memory by slice name and map world coordinates onto
 * slice file names. Subclasses load buffers and call addSlice, which evicts the least recently
 * used name once the cache is full and puts the new name at the head of accessQueue. Every removal
 * touches both imageCacheMap and accessQueue, keeping the two in step. A single background thread
 * also drops slices whose last access is older than the idle limit. Coordinates become signed
 * slice ids with no zero, and some ids resolve to shared blank or border files instead of their
 * own.
 */
package es.torrivel.nullutils.images;

import es.torrivel.realmsofruneterra.Constants;

import java.awt.image.DataBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

public abstract class ImageFileAccessor {
    /**
     * Maps slice names to cached images; accessQueue holds the same names, with the most recently
     * used one at the head.
     */
    protected final Map<String, CachedImage> imageCacheMap;
    protected final ConcurrentLinkedDeque<String> accessQueue;
    private final ScheduledExecutorService scheduler;
    protected final Logger accessorLogger;

    protected ImageFileAccessor() {
        this.imageCacheMap = new ConcurrentHashMap<>();
        this.accessQueue = new ConcurrentLinkedDeque<>();
        this.scheduler = Executors.newScheduledThreadPool(1);
        // The first cleanup runs one minute after construction, then every
        // CLEANUP_THREAD_PERIODICITY_MINUTES minutes, on the scheduler's only thread.
        scheduler.scheduleAtFixedRate(() ->  {

            Thread.currentThread().setName("FileAccesorCleanup");

            cleanUpOldSlices();

        }, 1, Constants.CLEANUP_THREAD_PERIODICITY_MINUTES, TimeUnit.MINUTES);

        this.accessorLogger = Constants.MOD_LOGGER;
    }

    /**
     * Same setup as the no-argument constructor, but with a caller-chosen name for the cleanup
     * thread and a caller-supplied logger.
     */
    protected ImageFileAccessor(String threadname, Logger internalaccessorLogger) {
        this.imageCacheMap = new ConcurrentHashMap<>();
        this.accessQueue = new ConcurrentLinkedDeque<>();
        this.scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleAtFixedRate(() ->  {

            Thread.currentThread().setName(threadname);

            cleanUpOldSlices();

        }, 1, Constants.CLEANUP_THREAD_PERIODICITY_MINUTES, TimeUnit.MINUTES);

        this.accessorLogger = internalaccessorLogger;
    }

    /**
     * Compares each entry's last access time with now; an entry idle for more than MAX_IDLE_TIME
     * minutes leaves both the map and the queue. Removing while iterating does not throw here,
     * because ConcurrentHashMap iterators are weakly consistent.
     */
    private void cleanUpOldSlices() {
        long now = System.currentTimeMillis();
        for (var entry : imageCacheMap.entrySet()) {
            long idleTime = now - entry.getValue().getLastAccessTime();
            if (idleTime > TimeUnit.MINUTES.toMillis(Constants.MAX_IDLE_TIME)) {
                imageCacheMap.remove(entry.getKey());
                accessQueue.remove(entry.getKey());
            }
        }
    }

    /**
     * Asks the cleanup thread to stop and waits up to 60 seconds for it. If it is still running
     * after that, or if this wait is interrupted, the thread is interrupted.
     */
    protected void shutdown() {
        scheduler.shutdown();
        try {
            if (!scheduler.awaitTermination(60, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
            }
        } catch (InterruptedException e) {
            scheduler.shutdownNow();
        }
    }

    /**
     * Buffers are released on each CachedImage before the map is emptied, so any caller still
     * holding one of those objects gets null from getDataBuffer afterwards.
     */
    protected void resetCache() {
        for (var ci : imageCacheMap.values()) {
            ci.clearDataBuffer();
        }

        imageCacheMap.clear();
        accessQueue.clear();
    }

    /**
     * Removing the name first keeps it in the queue only once. The head of the deque is the most
     * recent name and the tail the least recent, and evictOldest relies on that order.
     */
    protected void updateAccessOrder(String sliceName, CachedImage image) {
        accessQueue.remove(sliceName);
        accessQueue.addFirst(sliceName);
        try {
            image.updateLastAccessTime();
        } catch (Exception ignored){
        }
    }

    protected void evictOldest() {
        String oldestSlice = accessQueue.pollLast();
        if (oldestSlice != null) {
            imageCacheMap.remove(oldestSlice);
        }
    }

    /**
     * Takes slice ids as returned by getFileNameId, not world coordinates; isBlank below works the
     * same way.
     */
    public static boolean isIceBorder(int xCoord, int zCoord){
        return zCoord == -4 || (zCoord == -3 && (xCoord == -3 || xCoord == -4));
    }

    public static boolean isBlank(int xCoord, int zCoord){
        return zCoord == 4 ||
                (zCoord == 1 && (xCoord == -4 || xCoord == 4)) ||
                (zCoord == 2 && xCoord == -4) ||
                (zCoord == 3 && ((xCoord >= -4 && xCoord < -1) || (xCoord >= 3 && xCoord <= 4))) ||
                (xCoord == 4 && zCoord == -1);
    }

    public boolean isCoordBorder(int x, int z, int scale, int sliceSize){
        List<Integer> fileCoords = getFileNameId(x, z, scale, sliceSize);
        return isIceBorder(fileCoords.get(0), fileCoords.get(1));
    }

    public boolean isCoordBlank(int x, int z, int scale, int sliceSize){
        List<Integer> fileCoords = getFileNameId(x, z, scale, sliceSize);
        return isBlank(fileCoords.get(0), fileCoords.get(1));
    }

    /**
     * Turns world coordinates into slice ids, with one slice spanning sliceSize*scale blocks on
     * each axis. Non-negative values are divided and shifted up by one, while negative ones are
     * floor-divided, so ids skip zero. With a span of 512: x 0 to 511 gives 1, 512 gives 2, -1 to
     * -512 gives -1, and -513 gives -2. Returns [xid, zid].
     */
    protected static List<Integer> getFileNameId(int x, int z, int scale, int sliceSize){
        int xid, zid;

        if (x >= 0 && z >= 0) {
            xid = (x / (sliceSize * scale)) + 1;
            zid = (z / (sliceSize * scale)) + 1;
        } else if (x < 0 && z >= 0) {
            xid = Math.floorDiv(x, sliceSize * scale);
            zid = (z / (sliceSize * scale)) + 1;
        } else if (x >= 0 && z < 0) {
            xid = (x / (sliceSize * scale)) + 1;
            zid = Math.floorDiv(z, sliceSize * scale);
        } else {
            xid = Math.floorDiv(x, sliceSize * scale);
            zid = Math.floorDiv(z, sliceSize * scale);
        }

        return List.of(xid, zid);
    }

    /**
     * Blank ids are tested before border ids, though the two sets never share a z value. Any other
     * id becomes "xid,zid.png", so world (-1, -1) with a span of 512 gives "-1,-1.png".
     */
    protected static String getFileName(int x, int z, int scale, int sliceSize) {
        List<Integer> fileCoords = getFileNameId(x, z, scale, sliceSize);

        int xCoord = fileCoords.get(0);
        int zCoord = fileCoords.get(1);

        if(isBlank(xCoord, zCoord))
            return "blank.png";

        if(isIceBorder(xCoord, zCoord))
            return "northernborder.png";

        return xCoord + "," + zCoord + ".png";
    }

    /**
     * When the cache is full, one slice is evicted before the insert, so adding a new name leaves
     * the size unchanged. The new slice then moves to the head of the queue and its access time is
     * refreshed.
     */
    protected void addSlice(String sliceName, CachedImage cachedImage) {
        if (imageCacheMap.size() >= Constants.MAX_IMAGE_CACHE_SIZE) {
            evictOldest();
        }
        imageCacheMap.put(sliceName, cachedImage);
        updateAccessOrder(sliceName, cachedImage);
    }

    protected abstract DataBuffer loadSliceDataBuffer(String sliceName);

    protected abstract DataBuffer getSliceDataBuffer(String sliceName);
}
