package es.torrivel.nullutils.runeterraAPI.heightengine;

import es.torrivel.nullutils.images.CachedImage;
import es.torrivel.nullutils.images.ImageFileAccessor;
import es.torrivel.realmsofruneterra.Constants;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferUShort;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class HeightmapFileAccessor extends ImageFileAccessor {
    private static final HeightmapFileAccessor INSTANCE = new HeightmapFileAccessor();
    /**
     * Each pixel covers SCALE×SCALE blocks, so one slice spans 16384 blocks per axis.
     */
    private static final int SLICE_SIZE = 8192;
    private static final int SCALE = 2;
    private static final String DIRECTORY_PATH = "/assets/realmsofruneterra/textures/heightmaps/";

    public static HeightmapFileAccessor getInstance() {
        return INSTANCE;
    }

    HeightmapFileAccessor() {
        super("Heightmap-cleanupthread", Constants.HEIGHTLOGGER);
    }

    public int getHeight(int x, int z) {
        // Border and blank grid cells return fixed heights without reading any file.
        if (isCoordBorder(x, z, SCALE, SLICE_SIZE)) return 0x18E;
        if (isCoordBlank(x, z, SCALE, SLICE_SIZE)) return 0xCC;

        String sliceName = getFileName(x, z, SCALE, SLICE_SIZE);
        DataBufferUShort imageDBuffer = getSliceDataBuffer(sliceName);

        // A missing slice is not cached, so later calls for it look it up again.
        if (imageDBuffer == null) return 1; // Return a default value if data is not found.

        // floorDiv keeps negative sides continuous: x = -3 gives pixel -2, and then localX 8190.
        int heightmap_x = Math.floorDiv(x, SCALE);
        int heightmap_z = Math.floorDiv(z, SCALE);
        int localX = Math.floorMod(heightmap_x, SLICE_SIZE);
        int localZ = Math.floorMod(heightmap_z, SLICE_SIZE);
        // Scaling up with interpolation
        if (x % SCALE == 0 && z % SCALE == 0) return getDataFromBuffer(imageDBuffer, localX, localZ);
        else return getInterpolatedHeight(imageDBuffer, localX, localZ, x, z);
    }

    /**
     * Bilinear interpolation between the sample and its +x, +z and +xz neighbours. At slice borders the
     * neighbours are read from the adjacent slice, falling back to the sample itself if that slice is missing.
     * @param buffer Initial slice buffer
     * @param localX Local x coordinate
     * @param localZ Local z coordinate
     * @param x World x coordinate
     * @param z World z coordinate
     * @return Interpolated height value.
     */
    private int getInterpolatedHeight(DataBufferUShort buffer, int localX, int localZ, int x, int z) {
        // Neighbours are the next pixel in +x, +z and both.
        int h00 = getDataFromBuffer(buffer, localX, localZ);
        int h10, h01, h11;

        // Handles local x and z border pixels
        if (localX + 1 >= SLICE_SIZE) { // Cross X boundary to next slice
            // x + SCALE falls in the next pixel column, which is column 0 of the next slice along
            // X.
            DataBufferUShort neighborDataBufferX = getSliceDataBuffer(getFileName(x + SCALE, z, SCALE, SLICE_SIZE));
            h10 = (neighborDataBufferX != null) ? getDataFromBuffer(neighborDataBufferX, 0, localZ) : h00;
        } else h10 = getDataFromBuffer(buffer, localX + 1, localZ); // Same buffer

        if (localZ + 1 >= SLICE_SIZE) { // Cross Z boundary to next slice
            DataBufferUShort neighborDataBufferZ = getSliceDataBuffer(getFileName(x, z + SCALE, SCALE, SLICE_SIZE));
            h01 = (neighborDataBufferZ != null) ? getDataFromBuffer(neighborDataBufferZ, localX, 0) : h00;
        } else h01 = getDataFromBuffer(buffer, localX, localZ + 1); // Same buffer

        // Used when either axis crosses a border. % SLICE_SIZE wraps only the axis that crossed to
        // 0 and keeps +1 on the other.
        if (localX + 1 >= SLICE_SIZE || localZ + 1 >= SLICE_SIZE) { // Cross corner boundary to next slice
            DataBufferUShort neighborDataBufferXZ = getSliceDataBuffer(getFileName(x + SCALE, z + SCALE, SCALE, SLICE_SIZE));
            h11 = (neighborDataBufferXZ != null) ? getDataFromBuffer(neighborDataBufferXZ, (localX + 1) % SLICE_SIZE, (localZ + 1) % SLICE_SIZE) : h00;
        } else h11 = getDataFromBuffer(buffer, localX + 1, localZ + 1); // Same buffer

        // With SCALE 2 each fraction is 0 or 0.5. Both x = 5 and x = -3 give 0.5.
        double x_frac = Math.floorMod(x, SCALE) / (double) SCALE;
        double z_frac = Math.floorMod(z, SCALE) / (double) SCALE;

        // Bilinear interpolation
        double interpolatedHeight = (h00 * (1 - x_frac) * (1 - z_frac) + h10 * x_frac * (1 - z_frac) +
                h01 * (1 - x_frac) * z_frac + h11 * x_frac * z_frac);

        // Halves round up: averaging 100 and 101 gives 100.5, which becomes 101.
        return (int) Math.round(interpolatedHeight);
    }

    private int getDataFromBuffer(DataBufferUShort buffer, int x, int z) {
        // Assumes one 16-bit sample per pixel in rows of SLICE_SIZE. getElem returns 0..65535.
        int index = z * SLICE_SIZE + x;
        return buffer.getElem(index);
    }

    /**
     * Retrieves the data buffer for the specified image slice from the cache or loads it from the file.
     * Updates the corresponding access order in the cache slice Deque
     *
     * @param sliceName The name of the image slice.
     * @return The data buffer containing the height data.
     */
    @Override
    protected DataBufferUShort getSliceDataBuffer(String sliceName) {
        CachedImage cachedImage = imageCacheMap.get(sliceName);
        if (cachedImage == null) {
            DataBufferUShort dataBuffer = loadSliceDataBuffer(sliceName);
            if (dataBuffer != null) {
                addSlice(sliceName, new CachedImage(dataBuffer));
            }
            return dataBuffer;
        }
        updateAccessOrder(sliceName, cachedImage);
        return (DataBufferUShort) cachedImage.getDataBuffer();
    }

    /**
     * Loads the data buffer from the image file for the specified slice.
     *
     * @param sliceName The name of the image slice.
     * @return The data buffer containing the height data.
     */
    @Override
    protected DataBufferUShort loadSliceDataBuffer(String sliceName) {
        String resourcePath = DIRECTORY_PATH + sliceName;
        try (InputStream resourceStream = getClass().getResourceAsStream(resourcePath)) {
            if (resourceStream == null) return null;
            BufferedImage image = ImageIO.read(resourceStream);
            // The cast assumes a 16-bit single-channel image; any other type throws
            // ClassCastException.
            return image != null ? (DataBufferUShort) image.getRaster().getDataBuffer() : null;
        } catch (IOException e) {
            accessorLogger.error("Failed to load slice: {}", sliceName, e);
            return null;
        }
    }

    @Override
    public void shutdown() {
        super.shutdown();
    }

    @Override
    public void resetCache() {
        super.resetCache();
    }
}
