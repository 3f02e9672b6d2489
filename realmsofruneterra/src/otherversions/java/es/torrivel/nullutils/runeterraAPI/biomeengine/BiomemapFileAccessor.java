package es.torrivel.nullutils.runeterraAPI.biomeengine;

import es.torrivel.nullutils.images.CachedImage;
import es.torrivel.nullutils.images.ImageFileAccessor;
import es.torrivel.realmsofruneterra.Constants;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Returns the raw biome data at the given coordinates, read from the biomemap image slices.
 *
 */
public class BiomemapFileAccessor extends ImageFileAccessor {

	private static final String DIRECTORY_PATH = "/assets/realmsofruneterra/textures/biomemaps/";

	private static final BiomemapFileAccessor INSTANCE = new BiomemapFileAccessor();

    public static BiomemapFileAccessor getInstance() {
        return INSTANCE;
    }


	/**
	 * Defines the image scale of the biomemap.
	 * 1: Full size (image size is SLICE_SIZE x SLICE_SIZE)
	 * 2: Half size
	 * 3: One third size, ...
	 */
	private static final int SCALE = 1;

	public static final int SLICE_SIZE = 4096;

	/**
	 * Package-private; callers outside the package use getInstance.
	 */
	BiomemapFileAccessor() {
        super("Biomemap-cleanupthread", Constants.BIOMELOGGER);
    }

	/**
	 * Retrieve the raw biome data at the given X and Z coordinates.
     * @param x The X coordinate.
     * @param z The Z coordinate.
     * @return The biome ID at the given coordinates.
	 */
	public int getBiomeRawData(int x, int z) {

		// Border and blank checks run before any slice lookup, so those areas never load an image.
		if (isCoordBorder(x, z, SCALE, SLICE_SIZE)) return 0xFFFFFE; // Return a special value for border coordinates
        if (isCoordBlank(x, z, SCALE, SLICE_SIZE)) return 0x0000FF; // Return a special value for blank coordinates

		String sliceName = getFileName(x, z, SCALE, SLICE_SIZE);
		DataBufferByte dataBuffer = getSliceDataBuffer(sliceName);
		// A missing or unreadable slice is not cached, so every later call for it tries the load
		// again.
		if (dataBuffer == null) return 0; // Return 0 if the slice isn't available


		// floorMod keeps local coordinates in 0..4095 for negative inputs: x = -1 gives 4095.
		int localX = Math.floorMod(x, SLICE_SIZE);
		int localZ = Math.floorMod(z, SLICE_SIZE);
		// Pixels are stored as 3 bytes in BGR order
		int pixelIndex = (localZ * SLICE_SIZE + localX) * 3;

		// Guards slices smaller than 4096x4096 or with fewer than three bytes per pixel. For
		// example, local (2, 1) needs index 12294..12296.
		if (pixelIndex < 0 || pixelIndex + 2 >= dataBuffer.getSize()) {
            accessorLogger.error("Out of bounds access at: {}, {}", x, z);
            return 0;
		}

		// getElem returns each byte as 0..255, so the packed result is a 24-bit RGB value.
		int blue = dataBuffer.getElem(pixelIndex);
		int green = dataBuffer.getElem(pixelIndex + 1);
		int red = dataBuffer.getElem(pixelIndex + 2);
		return (red << 16) | (green << 8) | blue;
	}

    @Override
    protected DataBufferByte getSliceDataBuffer(String sliceName) {
        CachedImage cachedImage = imageCacheMap.get(sliceName);
        if (cachedImage == null) {
            // Load the image and add to cache
            DataBufferByte dataBuffer = loadSliceDataBuffer(sliceName);
            if (dataBuffer != null) {
                addSlice(sliceName, new CachedImage(dataBuffer));
            }
            return dataBuffer;
        } else {
            // Update access order
            updateAccessOrder(sliceName, cachedImage);
            return (DataBufferByte) cachedImage.getDataBuffer();
        }
    }

    @Override
    protected DataBufferByte loadSliceDataBuffer(String sliceName) {
        String resourcePath = DIRECTORY_PATH + sliceName;
        try (InputStream resourceStream = getClass().getResourceAsStream(resourcePath)) {
            if (resourceStream == null) {
                return null;
            }
            BufferedImage image = ImageIO.read(resourceStream);
            // The cast needs an image backed by bytes; a raster with int or other storage throws
            // ClassCastException.
            return image != null ? (DataBufferByte) image.getRaster().getDataBuffer() : null;
        } catch (IOException e) {
            accessorLogger.error("Failed to load slice: {}", sliceName, e);
            return null;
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
