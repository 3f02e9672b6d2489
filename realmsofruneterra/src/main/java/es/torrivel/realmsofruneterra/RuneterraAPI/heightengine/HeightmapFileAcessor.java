/*
 * Maps world block coordinates to heightmap image slices loaded from classpath resources and reads
 * one 16-bit gray sample per block as its height. getFileNameId turns a block x,z into signed
 * slice indices that skip zero, getFileName turns those into a resource name with two special
 * names for blank and northern-border slices, and getHeight resolves the name, fetches the image
 * through a per-instance LRU cache of at most four images, and reads the pixel. The cache loses
 * entries only to eviction or resetCache.
 */
package es.torrivel.realmsofruneterra.RuneterraAPI.heightengine;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferUShort;
import java.awt.image.Raster;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class HeightmapFileAcessor {

    private static final Logger LOGGER = Logger.getLogger(HeightmapFileAcessor.class.getName());
    private static final String DIRECTORY_PATH = "/trealmsofruneterra/textures/heightmaps/";
    /**
     * The ±65536 bounds in getFileNameId equal 4 × 16384, which gives four slices per sign on each
     * axis.
     */
    private static final int SLICE_SIZE = 16384; // Size of a slice in blocks (assuming 16384x16384 images)
    private static final int QUADRANT_GRID_SIZE = 4; // Number of slices per side
    private static final int MAX_CACHE_SIZE = 4; // Maximum number of slices kept in the cache

    // Cache to hold the loaded slices
    private final Map<String, BufferedImage> sliceCache = new LinkedHashMap<>(MAX_CACHE_SIZE, 0.75f, true) {
        // Access order (third constructor argument true) makes get move an entry to the end, so
        // inserting a fifth image evicts the least recently used one.
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, BufferedImage> eldest) {
            return size() > MAX_CACHE_SIZE;
        }
    };

    /**
     * Returns [xid, zid]: non-negative coordinates map to 1..4 and negative ones to -4..-1, with
     * no index 0. Example: x=20000 gives 20000/16384+1 = 2, x=-1 gives floorDiv(-1,16384) = -1,
     * and x=-16385 gives -2. Out-of-bounds input returns (-4,4), which isBlank classifies as
     * blank.
     */
    public static List<Integer> getFileNameId(int x, int z) {
        // Check if the block coordinates are out of bounds
        if (x < -65536 || x >= 65536 || z < -65536 || z >= 65536) {
            return List.of(-4, 4); // Blank block for out-of-bounds coordinates
        }

        // Calculate slice indices based on quadrant calculations
        int xid, zid;
        // The four branches apply one rule per axis: truncating division plus one when
        // non-negative, floorDiv when negative, so block 0 lands in index 1 and block -1 in index
        // -1.
        if (x >= 0 && z >= 0) {
            xid = (x / SLICE_SIZE) + 1;
            zid = (z / SLICE_SIZE) + 1;
        } else if (x < 0 && z >= 0) {
            xid = Math.floorDiv(x, SLICE_SIZE);
            zid = (z / SLICE_SIZE) + 1;
        } else if (x >= 0) {
            xid = (x / SLICE_SIZE) + 1;
            zid = Math.floorDiv(z, SLICE_SIZE);
        } else {
            xid = Math.floorDiv(x, SLICE_SIZE);
            zid = Math.floorDiv(z, SLICE_SIZE);
        }

        return List.of(xid, zid);
    }

    /**
     * Ordinary slices are named "xid,zid.png", e.g. block (20000,-5) gives indices (2,-1) and
     * "2,-1.png".
     */
    public static String getFileName(int x, int z) {
        List<Integer> fileCoords = getFileNameId(x, z);
        int xCoord = fileCoords.get(0);
        int zCoord = fileCoords.get(1);

        // Check if the coordinates are white blocks
        if (isBlank(xCoord, zCoord)) {
            return "blank.png";
        }
        // Northern border
        else if (isIceBorder(xCoord, zCoord)) {
            return "northernborder.png";
        }

        return xCoord + "," + zCoord + ".png";
    }

    /**
     * True for the outermost column of slices on either side (index 4 or -4) at z indices -1 to
     * -4.
     */
    private static boolean isIceBorder(int xCoord, int zCoord) {
        return (xCoord == 4 && zCoord <= -1 && zCoord >= -4) || (xCoord == -4 && zCoord <= -1 && zCoord >= -4);
    }

    /**
     * Lists the slice indices that use blank.png, including (-4,4), the pair returned for
     * out-of-bounds blocks.
     */
    private static boolean isBlank(int xCoord, int zCoord) {
        return (xCoord == 1 && (zCoord == -4 || zCoord == 4)) ||
                (xCoord == 3 && (zCoord == 3 || zCoord == 4)) ||
                (xCoord == 4 && zCoord >= 1 && zCoord <= 4) ||
                (xCoord == -1 && zCoord == 4) ||
                (xCoord == -2 && zCoord == 4) ||
                (xCoord == -3 && zCoord >= 2 && zCoord <= 4) ||
                (xCoord == -4 && zCoord >= 1 && zCoord <= 4);
    }

    /**
     * Same classification as getFileName, applied to a block coordinate rather than to slice
     * indices.
     */
    public boolean isCoordBorder(int x, int z) {
        List<Integer> fileCoords = getFileNameId(x, z);
        int xCoord = fileCoords.get(0);
        int zCoord = fileCoords.get(1);
        return isIceBorder(xCoord, zCoord);
    }

    public boolean isCoordBlank(int x, int z) {
        List<Integer> fileCoords = getFileNameId(x, z);
        int xCoord = fileCoords.get(0);
        int zCoord = fileCoords.get(1);
        return isBlank(xCoord, zCoord);
    }

    /**
     * Returns the raw unsigned sample (0 to 65535), or -1 when the slice can't be loaded or isn't
     * 16-bit gray, so callers must treat -1 as "no data" rather than as a height.
     */
    public int getHeight(int x, int z) {
        String sliceName = getFileName(x, z);
        BufferedImage slice = getSlice(sliceName);

        if (slice == null) {
            return -1;
        }

        // Adjust x,z to be within the slice boundaries
        int localX = Math.floorMod(x, slice.getWidth());
        // floorMod keeps negative coordinates in range: z=-1 with height 16384 gives 16383, the
        // last row of slice -1; localX works the same way using the image's own width.
        int localZ = Math.floorMod(z, slice.getHeight());

        // Get raw pixel data
        Raster raster = slice.getRaster();
        DataBuffer dataBuffer = raster.getDataBuffer();

        // 16-bit grayscale images decode to a DataBufferUShort; other formats take the error
        // branch.
        if (dataBuffer instanceof DataBufferUShort) {
            DataBufferUShort ushortBuffer = (DataBufferUShort) dataBuffer;
            // Row-major offset, which matches a single-band image whose scanline stride equals its
            // width.
            int index = localZ * slice.getWidth() + localX;
            return ushortBuffer.getElem(index); // 16-bit grayscale value
        } else {
            LOGGER.log(Level.SEVERE, "Image format is not 16-bit grayscale.");
            return -1;
        }
    }

    /**
     * Cache-through lookup; only non-null images are stored, so a missing resource is looked up
     * and logged again on every call.
     */
    private BufferedImage getSlice(String sliceName) {
        // Check if the slice is in the cache
        BufferedImage image = sliceCache.get(sliceName);
        if (image == null) {
            // Load the slice and put it into the cache
            image = loadSlice(sliceName);
            if (image != null) {
                sliceCache.put(sliceName, image);
            }
        }
        return image;
    }

    private BufferedImage loadSlice(String sliceName) {
        // Construct the resource path
        String resourcePath = DIRECTORY_PATH + sliceName;
        // try-with-resources closes the stream whether reading succeeds or fails.
        try (InputStream resourceStream = getClass().getResourceAsStream(resourcePath)) {

            if (resourceStream == null) {
                LOGGER.log(Level.SEVERE, "Resource not found: " + resourcePath);
                return null;
            }
            System.out.println("Loading slice: " + sliceName);
            // ImageIO.read also returns null when no installed reader recognizes the stream.
            return ImageIO.read(resourceStream);
        } catch (IOException e) {
            LOGGER.log(Level.SEVERE, "Failed to load slice: " + sliceName, e);
            return null;
        }
    }

    /**
     * Walks a 9×9 window of grid steps (x/16384 ± 4 on each axis) and collects distinct slice
     * names in a set.
     */
    private Set<String> getSurroundingSlices(int x, int z) {
        Set<String> slices = new HashSet<>();
        int startX = (x / SLICE_SIZE) - QUADRANT_GRID_SIZE;
        int startZ = (z / SLICE_SIZE) - QUADRANT_GRID_SIZE;
        int endX = (x / SLICE_SIZE) + QUADRANT_GRID_SIZE;
        int endZ = (z / SLICE_SIZE) + QUADRANT_GRID_SIZE;

        for (int dx = startX; dx <= endX; dx++) {
            for (int dz = startZ; dz <= endZ; dz++) {
                // Each step is converted back to a block coordinate dx×16384 and named through
                // getFileName; a name is kept when (dx,dz) passes isValidSlice or it is one of the
                // two special files.
                String sliceName = getFileName(dx * SLICE_SIZE, dz * SLICE_SIZE);
                if (isValidSlice(dx, dz) || sliceName.equals("blank.png") || sliceName.equals("northernborder.png")) {
                    slices.add(sliceName);
                }
            }
        }

        return slices;
    }

    /**
     * Zero is excluded on both axes, which getFileNameId never produces.
     */
    private boolean isValidSlice(int xCoord, int zCoord) {
        // Slice indices run from -4 to -1 and from 1 to 4 on both axes
        return ((xCoord >= -4 && xCoord <= -1) || (xCoord >= 1 && xCoord <= 4)) &&
                ((zCoord >= -4 && zCoord <= -1) || (zCoord >= 1 && zCoord <= 4));
    }

    /**
     * Empties the cache so the next lookup of each slice reloads it from resources.
     */
    public void resetCache() {
        sliceCache.clear();
    }
}
