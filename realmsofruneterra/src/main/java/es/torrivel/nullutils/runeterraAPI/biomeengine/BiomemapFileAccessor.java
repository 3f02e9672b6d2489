package es.torrivel.nullutils.runeterraAPI.biomeengine;

import es.torrivel.nullutils.images.CachedImage;
import es.torrivel.nullutils.images.ImageFileAccessor;
import es.torrivel.realmsofruneterra.Constants;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.jetbrains.annotations.Nullable;

/**
 * Singleton class for accessing biome data stored in "biomemap" image files.
 * This class is responsible for retrieving raw biome data from the images, using
 * the appropriate scaling and coordinates translated from world coordinates.
 * It reads the data from the images and stores it in the {@link #imageCacheMap}.
 */
public class BiomemapFileAccessor extends ImageFileAccessor {
    private static final String DIRECTORY_PATH = "/assets/realmsofruneterra/textures/biomemaps/";
    private static final BiomemapFileAccessor INSTANCE = new BiomemapFileAccessor();
    /**
     * SCALE 1 means one pixel per block, so a slice spans 4096 blocks per axis.
     */
    public static final int SLICE_SIZE = 4096;
    private static final int SCALE = 1;

    public static BiomemapFileAccessor getInstance() {
        return INSTANCE;
    }

    BiomemapFileAccessor() {
        super("Biomemap-cleanupthread", Constants.BIOMELOGGER);
    }

    /**
     * Retrieves the raw biome data for a given x and z coordinate.
     * It checks if the coordinates fall on a border or a blank area, and handles
     * slices accordingly. If the slice is not loaded, it loads it and stores it in memory.
     *
     * @param x X-coordinate of the block in the world.
     * @param z Z-coordinate of the block in the world.
     * @return The raw biome data as an RGB value.
     */
    public int getBiomeRawData(int x, int z) {
        // Border and blank grid cells return fixed colours without reading any file.
        if (isCoordBorder(x, z, SCALE, SLICE_SIZE)) return 0xFFFFFE;
        if (isCoordBlank(x, z, SCALE, SLICE_SIZE)) return 0x0000FF;

        String sliceName = getFileName(x, z, SCALE, SLICE_SIZE);
        DataBufferByte dataBuffer = getSliceDataBuffer(sliceName);

        // A missing slice is not cached, so every call for that slice looks it up again.
        if (dataBuffer == null) return 0; // Return a default value if data is not found.

        // Normalize coordinates within the image slice
        int localX = Math.floorMod(x, SLICE_SIZE);
        // floorMod keeps negative coordinates in 0..4095, so x = -1 gives 4095.
        int localZ = Math.floorMod(z, SLICE_SIZE);
        // Assumes rows of SLICE_SIZE pixels with 3 interleaved bytes each. localX 10 and localZ 2
        // give (2*4096+10)*3 = 24606.
        int pixelIndex = (localZ * SLICE_SIZE + localX) * 3; // 3 bytes per pixel

        // Guards against images smaller than SLICE_SIZE or with a different layout.
        if (pixelIndex < 0 || pixelIndex + 2 >= dataBuffer.getSize()) {
            accessorLogger.error("Out of bounds access at: {}, {}", x, z);
            return 0;
        }

        // Extract RGB values
        int blue = dataBuffer.getElem(pixelIndex);
        int green = dataBuffer.getElem(pixelIndex + 1);
        int red = dataBuffer.getElem(pixelIndex + 2);

        // Combine to form an RGB value
        return (red << 16) | (green << 8) | blue;
    }

    /**
     * Retrieves the data buffer for the specified image slice from the cache or loads it
     * from the file.
     *
     * @param sliceName The name of the image slice.
     * @return The data buffer containing the biome data.
     */
    @Override
    protected DataBufferByte getSliceDataBuffer(String sliceName) {
        CachedImage cachedImage = imageCacheMap.get(sliceName);
        if (cachedImage == null) {
            DataBufferByte dataBuffer = loadSliceDataBuffer(sliceName);
            if (dataBuffer != null) {
                addSlice(sliceName, new CachedImage(dataBuffer));
            }
            return dataBuffer;
        }
        updateAccessOrder(sliceName, cachedImage);
        return (DataBufferByte) cachedImage.getDataBuffer();
    }

    /**
     * Loads the data buffer from the image file for the specified slice.
     *
     * @param sliceName The name of the image slice.
     * @return The data buffer containing the biome data.
     */
    @Override
    protected DataBufferByte loadSliceDataBuffer(String sliceName) {
        try {
            BufferedImage image = getBufferedImage(sliceName);
            // The cast assumes a byte-backed raster; any other image type throws
            // ClassCastException.
            return image != null ? (DataBufferByte) image.getRaster().getDataBuffer() : null;
        } catch (IOException e) {
            accessorLogger.error("Failed to load slice: {}", sliceName, e);
            return null;
        }
    }

    /**
     * Reads and returns the BufferedImage corresponding to the given slice name.
     * If the slice is not found, it returns null.
     *
     * @param sliceName The name of the image slice.
     * @return The BufferedImage of the slice or null if not found.
     * @throws IOException If an error occurs while reading the image.
     */
    @Nullable
    public BufferedImage getBufferedImage(String sliceName) throws IOException {
        String resourcePath = DIRECTORY_PATH + sliceName;
        // Returns null when the resource does not exist, and the stream is closed either way.
        try (InputStream resourceStream = getClass().getResourceAsStream(resourcePath)) {
            if (resourceStream == null) {
                return null;
            }
            return ImageIO.read(resourceStream);
        }
    }

    @Override
    public void resetCache() {
        super.resetCache();
    }

    @Override
    public void shutdown() {
        super.shutdown();
    }
}
