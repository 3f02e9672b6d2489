/*
 * Turns block coordinates into terrain heights read from heightmap images bundled as resources,
 * with 16-bit samples and one pixel per two blocks, so each 8192-pixel tile covers a 16384-block
 * square. getHeight maps a coordinate to a tile name through getFileNameId and getFileName, then
 * gets the tile's buffer from an LRU cache. It either reads one pixel directly or blends four
 * neighbouring pixels, reaching into adjacent tiles at the edges. The cache map and access deque
 * are static and shared by all instances. A background thread drops tiles idle too long, and each
 * load evicts the least recently used tile once MAX_IMAGE_CACHE_SIZE is reached.
 */
package es.torrivel.realmsofruneterra.RuneterraAPI.heightengine;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.RuneterraAPI.CachedImage;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferUShort;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class HeightmapFileAccessor {
    private static final HeightmapFileAccessor INSTANCE = new HeightmapFileAccessor();
    /**
     * Pixels per tile side; at two blocks per pixel this spans the 16384 blocks used as the
     * divisor in getFileNameId.
     */
    public static final int SLICE_SIZE = 16384 / 2;
    /**
     * Runs cleanUpOldSlices; its thread comes from the default factory and is non-daemon, so it
     * stays alive until shutdown is called.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    public static HeightmapFileAccessor getInstance() {
        return INSTANCE;
    }

    private static final String DIRECTORY_PATH = "/assets/realmsofruneterra/textures/heightmaps/";
    /**
     * Static, so every instance shares the same tiles; keys are file names such as "1,2.png".
     */
    private static final Map<String, CachedImage> heightSliceCache = new ConcurrentHashMap<>();
    /**
     * Recency order of cached names: the front is the most recently used and the back is the next
     * eviction victim.
     */
    private static final ConcurrentLinkedDeque<String> accessQueue = new ConcurrentLinkedDeque<>();

    /**
     * The first cleanup runs one minute after construction, then every
     * CLEANUP_THREAD_PERIODICITY_MINUTES; each new instance schedules its own task on its own
     * thread.
     */
    HeightmapFileAccessor() {
        this.scheduler.scheduleAtFixedRate(() -> {
            Thread.currentThread().setName("Height-Cleanup-Thread");
            cleanUpOldSlices();
        }, 1, Constants.CLEANUP_THREAD_PERIODICITY_MINUTES, TimeUnit.MINUTES);
    }

    /**
     * Gets the height value at the given block coordinates
     *
     * @param x Location x
     * @param z Location z
     * @return The height value
     */
    public int getHeight(int x, int z) {
        // Border and blank tiles get fixed heights before any image lookup, so their images are
        // never read here.
        if (isCoordBorder(x, z)) return 398;
        if (isCoordBlank(x, z)) return 204;

        String sliceName = getFileName(x, z);
        DataBufferUShort imageDBuffer = getSliceDataBuffer(sliceName);

        // Null when the resource is absent or can't be decoded; such tiles aren't cached, so every
        // later call retries the load.
        if (imageDBuffer == null) {
            return 1; // Return a minimum height for missing data
        }

        // Convert Minecraft coordinates to heightmap coordinates
        int heightmap_x = Math.floorDiv(x, 2);
        int heightmap_z = Math.floorDiv(z, 2);

        // Calculate local coordinates within the slice
        int localX = Math.floorMod(heightmap_x, SLICE_SIZE);
        int localZ = Math.floorMod(heightmap_z, SLICE_SIZE);

        // Handle exact heightmap coordinates
        if (x % 2 == 0 && z % 2 == 0) {
            return this.getHeightFromBuffer(imageDBuffer, localX, localZ);
        }

        // Handle intermediate coordinates with bilinear interpolation
        return getInterpolatedHeight(imageDBuffer, localX, localZ, x, z);
    }

    /**
     * Blends the pixel at (localX, localZ) with its +x, +z and diagonal neighbours, and a missing
     * neighbour tile falls back to h00. With one odd axis only two samples carry weight; with both
     * axes odd, each of the four gets 0.25.
     */
    private int getInterpolatedHeight(DataBufferUShort buffer, int localX, int localZ, int x, int z) {
        // Get the four surrounding heightmap points
        int h00 = getHeightFromBuffer(buffer, localX, localZ);

        // Handle x+1 coordinate
        int h10;
        // On the tile's last column the +x sample is column 0 of the tile two blocks east; the
        // name goes through getFileName, so this can load blank.png or northernborder.png.
        if (localX + 1 >= SLICE_SIZE) {
            // Get from next slice if needed
            DataBufferUShort neighborDataBufferX = getSliceDataBuffer(getFileName(x + 2, z));
            h10 = neighborDataBufferX != null ? getHeightFromBuffer(neighborDataBufferX, 0, localZ) : h00;
        } else {
            h10 = getHeightFromBuffer(buffer, localX + 1, localZ);
        }

        // Handle z+1 coordinate
        int h01;
        if (localZ + 1 >= SLICE_SIZE) {
            // Get from next slice if needed
            DataBufferUShort neighborDataBufferZ = getSliceDataBuffer(getFileName(x, z + 2));
            h01 = neighborDataBufferZ != null ? getHeightFromBuffer(neighborDataBufferZ, localX, 0) : h00;
        } else {
            h01 = getHeightFromBuffer(buffer, localX, localZ + 1);
        }

        // Handle x+1 and z+1 coordinate
        int h11;
        // If either axis overflows, the diagonal comes from another tile. % wraps only the
        // overflowing axis to 0, and x + 2, z + 2 names the east, south or south-east tile to
        // match.
        if (localX + 1 < SLICE_SIZE && localZ + 1 < SLICE_SIZE) {
            h11 = getHeightFromBuffer(buffer, localX + 1, localZ + 1);
        } else {
            // Get from next slice if needed
            DataBufferUShort neighborDataBufferXZ = getSliceDataBuffer(getFileName(x + 2, z + 2));
            h11 = neighborDataBufferXZ != null ? getHeightFromBuffer(neighborDataBufferXZ, (localX + 1) % SLICE_SIZE, (localZ + 1) % SLICE_SIZE) : h00;
        }

        // Calculate interpolation factors
        double x_frac = Math.floorMod(x, 2) / 2.0;
        double z_frac = Math.floorMod(z, 2) / 2.0;

        // Bilinear interpolation
        double interpolatedHeight =
                h00 * (1 - x_frac) * (1 - z_frac) +
                        h10 * x_frac * (1 - z_frac) +
                        h01 * (1 - x_frac) * z_frac +
                        h11 * x_frac * z_frac;

        // Math.round rounds halves up, so samples 10 and 11 blend to 10.5 and return 11.
        return (int)Math.round(interpolatedHeight);
    }

    private int getHeightFromBuffer(DataBufferUShort buffer, int x, int z) {
        // Row-major index into an 8192 x 8192 tile; getElem returns the sample as an unsigned
        // value from 0 to 65535.
        int index = (z * SLICE_SIZE) + x;
        return buffer.getElem(index);
    }

    /**
     * On a hit the name moves to the front of the recency queue; on a miss the tile is loaded, and
     * it is cached only if the load succeeded.
     */
    private DataBufferUShort getSliceDataBuffer(String sliceName) {
        CachedImage cachedImage = heightSliceCache.get(sliceName);
        if (cachedImage == null) {
            // Load the slice into memory
            DataBufferUShort dataBuffer = loadSliceDataBuffer(sliceName);
            if (dataBuffer != null) {
                // Add it to the cache if the image data was loaded successfully
                addSlice(sliceName, new CachedImage(dataBuffer));
            }
            return dataBuffer;
        }

        // Update access order
        updateAccessOrder(sliceName, cachedImage);
        return (DataBufferUShort) cachedImage.getDataBuffer();
    }
    private void addSlice(String sliceName, CachedImage cachedImage) {
        // Makes room by dropping one least recently used tile before the put.
        if (heightSliceCache.size() >= Constants.MAX_IMAGE_CACHE_SIZE) {
            evictOldest();
        }
        heightSliceCache.put(sliceName, cachedImage);
        updateAccessOrder(sliceName, cachedImage);
    }

    private void updateAccessOrder(String sliceName, CachedImage cachedImage) {
        // Removing the name first stops it from appearing twice; remove scans the deque linearly.
        accessQueue.remove(sliceName);
        accessQueue.addFirst(sliceName);
        cachedImage.updateLastAccessTime(); // Update the last access time
    }

    private void evictOldest() {
        String oldestSlice = accessQueue.pollLast();
        if (oldestSlice != null) {
            heightSliceCache.remove(oldestSlice);
        }
    }

    private void cleanUpOldSlices() {
        long now = System.currentTimeMillis();

        // Evict entries older than MAX_IDLE_TIME minutes
        for (Map.Entry<String, CachedImage> entry : heightSliceCache.entrySet()) {
            long idleTime = now - entry.getValue().getLastAccessTime();
            // MAX_IDLE_TIME is in minutes here and is converted to milliseconds for the
            // comparison.
            if (idleTime > TimeUnit.MINUTES.toMillis(Constants.MAX_IDLE_TIME)) {
                heightSliceCache.remove(entry.getKey());
                accessQueue.remove(entry.getKey()); // Remove from access queue
            }
        }
    }

    private DataBufferUShort loadSliceDataBuffer(String sliceName) {
        String resourcePath = DIRECTORY_PATH + sliceName;
        try (InputStream resourceStream = getClass().getResourceAsStream(resourcePath)) {
            if (resourceStream == null) {
                return null;
            }
            BufferedImage image = ImageIO.read(resourceStream);
            // The cast holds only when the decoded raster is backed by 16-bit unsigned samples; a
            // format ImageIO can't read gives a null image and so a null result.
            return image != null ? (DataBufferUShort) image.getRaster().getDataBuffer() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Names are "xid,zid.png" from getFileNameId, except blank.png and northernborder.png for
     * tiles matched by isBlank or isIceBorder; the two sets share no tile, so the check order
     * doesn't change the result.
     */
    public static String getFileName(int x, int z) {
        List<Integer> fileCoords = getFileNameId(x, z);
        int xCoord = fileCoords.get(0);
        int zCoord = fileCoords.get(1);
        if (isBlank(xCoord, zCoord)) return "blank.png";
        if (isIceBorder(xCoord, zCoord)) return "northernborder.png";
        return xCoord + "," + zCoord + ".png";
    }

    public static List<Integer> getFileNameId(int x, int z) {
        int xid;
        int zid;

        // Tile ids skip 0: non-negative coordinates start at 1 and negatives at -1, so x = 0 or
        // 16383 gives 1, 16384 gives 2, -1 or -16384 gives -1, and -16385 gives -2.
        if (x >= 0 && z >= 0) {
            xid = (x / 16384) + 1;
            zid = (z / 16384) + 1;
        } else if (x < 0 && z >= 0) {
            xid = Math.floorDiv(x, 16384);
            zid = (z / 16384) + 1;
        } else if (x >= 0 && z < 0) {
            xid = (x / 16384) + 1;
            zid = Math.floorDiv(z, 16384);
        } else {
            xid = Math.floorDiv(x, 16384);
            zid = Math.floorDiv(z, 16384);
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
        // Buffers are nulled before the map is cleared, so a CachedImage still referenced
        // elsewhere also drops its data.
        for (CachedImage ci : heightSliceCache.values()) ci.clearDataBuffer();
        heightSliceCache.clear();
        accessQueue.clear();
    }

    public void shutdown() {
        scheduler.shutdown();
        try {
            // Waits up to 60 seconds for a running cleanup, then interrupts it; if the caller is
            // interrupted while waiting, the shutdown is forced at once.
            if (!scheduler.awaitTermination(60, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
            }
        } catch (InterruptedException e) {
            scheduler.shutdownNow();
        }
    }
}
