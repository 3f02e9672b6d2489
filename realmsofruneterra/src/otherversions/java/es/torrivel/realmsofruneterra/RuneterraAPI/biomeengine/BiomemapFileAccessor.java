/*
 * Reads biome colour data per block from image tiles bundled as resources, with one pixel per
 * block and three bytes per pixel, each tile covering a 4096-block square. getBiomeRawData names a
 * tile with the same id scheme and blank and border rules as the heightmap tiles, gets its byte
 * buffer from an LRU cache, and packs the pixel's three bytes into one RGB int. Each instance has
 * its own cache and its own scheduler thread, which drops tiles idle longer than MAX_IDLE_TIME_MS.
 * Each load evicts the least recently used tile once MAX_IMAGE_CACHE_SIZE is reached.
 */
package es.torrivel.realmsofruneterra.RuneterraAPI.biomeengine;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.RuneterraAPI.CachedImage;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.imageio.ImageIO;

public class BiomemapFileAccessor {
    private final ScheduledExecutorService scheduler;
    private static final String DIRECTORY_PATH = "/assets/realmsofruneterra/textures/biomemaps/";
    /**
     * Held per instance, so each accessor loads and caches its own tiles.
     */
    private final Map<String, CachedImage> biomeSliceCache = new ConcurrentHashMap<>();
    private final ConcurrentLinkedDeque<String> accessQueue = new ConcurrentLinkedDeque<>();
    public static final int SLICE_SIZE = 4096;

    public BiomemapFileAccessor() {
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleAtFixedRate(() -> {
            Thread.currentThread().setName("Biome-Cleanup-Thread");
            cleanUpOldSlices();
        }, 1, Constants.CLEANUP_THREAD_PERIODICITY_MINUTES, TimeUnit.MINUTES);
    }

    public int getBiomeRawData(int x, int z) {
        // Border and blank tiles get fixed colour values without loading an image.
        if (isCoordBorder(x, z)) return 0xFFFFFF;
        if (isCoordBlank(x, z)) return 0xFF;

        String sliceName = getFileName(x, z);
        DataBufferByte dataBuffer = getSliceRasterData(sliceName);

        // Failed loads aren't cached, so a missing tile logs and returns 0 on every call.
        if (dataBuffer == null) {
            Constants.ACCESSORLOGGER.log(Level.SEVERE, "Biome slice not found for: " + x + ", " + z);
            return 0;
        }

        int localX = Math.floorMod(x, SLICE_SIZE);
        int localZ = Math.floorMod(z, SLICE_SIZE);
        // Three bytes per pixel in row-major order; block (5, 2) within a tile gives (2 * 4096 +
        // 5) * 3 = 24591.
        int pixelIndex = (localZ * SLICE_SIZE + localX) * 3;

        // Catches tiles smaller than 4096 x 4096 or with fewer bytes per pixel; the largest index
        // is 50331645, well within int range.
        if (pixelIndex < 0 || pixelIndex + 2 >= dataBuffer.getSize()) {
            Constants.ACCESSORLOGGER.log(Level.SEVERE, "Out of bounds access at: " + x + ", " + z);
            return 0;
        }

        // Bytes are stored blue, green, red, and getElem returns each as 0 to 255.
        int blue = dataBuffer.getElem(pixelIndex);
        int green = dataBuffer.getElem(pixelIndex + 1);
        int red = dataBuffer.getElem(pixelIndex + 2);

        // Packs as 0xRRGGBB: blue 0x10, green 0x20 and red 0x30 give 0x302010.
        return (red << 16) | (green << 8) | blue;
    }

    /**
     * On a hit the name moves to the front of the recency queue; on a miss the tile is cached only
     * if decoding succeeded.
     */
    private DataBufferByte getSliceRasterData(String sliceName) {
        CachedImage cachedImage = biomeSliceCache.get(sliceName);
        if (cachedImage == null) {
            DataBufferByte dataBuffer = loadSliceDataBuffer(sliceName);
            if (dataBuffer != null) addSlice(sliceName, new CachedImage(dataBuffer));
            return dataBuffer;
        }
        updateAccessOrder(sliceName);
        return (DataBufferByte) cachedImage.getDataBuffer();
    }

    private void addSlice(String sliceName, CachedImage cachedImage) {
        if (biomeSliceCache.size() >= Constants.MAX_IMAGE_CACHE_SIZE) evictOldest();
        biomeSliceCache.put(sliceName, cachedImage);
        updateAccessOrder(sliceName);
    }

    private void updateAccessOrder(String sliceName) {
        accessQueue.remove(sliceName);
        accessQueue.addFirst(sliceName);
        // If the cleanup thread removed the entry between the cache lookup and this call, get
        // returns null; the resulting exception is logged instead of thrown.
        try {
            biomeSliceCache.get(sliceName).updateLastAccessTime();
        } catch (Exception e) {
            Constants.ACCESSORLOGGER.log(Level.SEVERE, e + "Cannot update access time because the needed slice is not on cache");
        }
    }

    private void evictOldest() {
        String oldestSlice = accessQueue.pollLast();
        if (oldestSlice != null) biomeSliceCache.remove(oldestSlice);
    }

    private void cleanUpOldSlices() {
        long now = System.currentTimeMillis();
        // ConcurrentHashMap iteration allows removing entries inside the loop while other threads
        // read the map.
        for (Map.Entry<String, CachedImage> entry : biomeSliceCache.entrySet()) {
            long idleTime = now - entry.getValue().getLastAccessTime();
            // The limit is already in milliseconds here.
            if (idleTime > Constants.MAX_IDLE_TIME_MS) {
                biomeSliceCache.remove(entry.getKey());
                accessQueue.remove(entry.getKey());
            }
        }
    }

    private DataBufferByte loadSliceDataBuffer(String sliceName) {
        String resourcePath = DIRECTORY_PATH + sliceName;
        try (InputStream resourceStream = getClass().getResourceAsStream(resourcePath)) {
            if (resourceStream == null) {
                Constants.ACCESSORLOGGER.log(Level.SEVERE, "Resource not found: " + resourcePath);
                return null;
            }

            BufferedImage image = ImageIO.read(resourceStream);
            if (image == null) return null;

            // The cast holds only when the decoded raster is byte-backed.
            return (DataBufferByte) image.getRaster().getDataBuffer();
        } catch (IOException e) {
            Constants.ACCESSORLOGGER.log(Level.SEVERE, "Failed to load slice: " + sliceName, e);
            return null;
        }
    }

    public static String getFileName(int x, int z) {
        List<Integer> fileCoords = getFileNameId(x, z);
        int xCoord = fileCoords.get(0);
        int zCoord = fileCoords.get(1);
        if (isBlank(xCoord, zCoord)) return "blank.png";
        if (isIceBorder(xCoord, zCoord)) return "northernborder.png";
        return xCoord + "," + zCoord + ".png";
    }

    /**
     * Ids skip 0: 0 to 4095 map to 1, 4096 to 2, -1 to -4096 to -1, and -4097 to -2.
     */
    public static List<Integer> getFileNameId(int x, int z) {
        int xid;
        int zid;
        if (x >= 0 && z >= 0) {
            xid = x / SLICE_SIZE + 1;
            zid = z / SLICE_SIZE + 1;
        } else if (x < 0 && z >= 0) {
            xid = Math.floorDiv(x, SLICE_SIZE);
            zid = z / SLICE_SIZE + 1;
        } else if (x >= 0 && z < 0) {
            xid = x / SLICE_SIZE + 1;
            zid = Math.floorDiv(z, SLICE_SIZE);
        } else {
            xid = Math.floorDiv(x, SLICE_SIZE);
            zid = Math.floorDiv(z, SLICE_SIZE);
        }
        return List.of(xid, zid);
    }

    public static boolean isIceBorder(int xCoord, int zCoord) {
        return zCoord == -4 || (zCoord == -3 && (xCoord == -3 || xCoord == -4));
    }

    public static boolean isBlank(int xCoord, int zCoord) {
        return zCoord == 4 ||
                (zCoord == 1 && (xCoord == -4 || xCoord == 4)) ||
                (zCoord == 2 && xCoord == -4) ||
                (zCoord == 3 && ((xCoord >= -4 && xCoord < -1) || (xCoord >= 3 && xCoord <= 4))) ||
                (xCoord == 4 && zCoord == -1);
    }

    public boolean isCoordBorder(int x, int z) {
        List<Integer> fileCoords = getFileNameId(x, z);
        return isIceBorder(fileCoords.get(0), fileCoords.get(1));
    }

    public boolean isCoordBlank(int x, int z) {
        List<Integer> fileCoords = getFileNameId(x, z);
        return isBlank(fileCoords.get(0), fileCoords.get(1));
    }

    public void resetCache() {
        // Nulls the buffers first, so a CachedImage still referenced elsewhere releases its data.
        for (CachedImage ci : biomeSliceCache.values()) ci.clearDataBuffer();
        biomeSliceCache.clear();
        accessQueue.clear();
    }

    public void shutdown() {
        scheduler.shutdown();
        try {
            // Waits up to 60 seconds for a running cleanup before interrupting it.
            if (!scheduler.awaitTermination(60, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
            }
        } catch (InterruptedException e) {
            scheduler.shutdownNow();
        }
    }
}
