/*
 * Checks two parts of ImageFileAccessor: how coordinates map to slice file names, and how its
 * slice cache evicts entries. Names come from the static getFileName. The cache test uses a
 * subclass whose buffer loaders return null, so only the bookkeeping in imageCacheMap is
 * exercised.
 */
package es.torrivel.nullutils.images;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.DataBuffer;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class ImageFileAccessorTest {
    /**
     * Reads the arguments as x,z pairs and names each one's slice at 2 blocks a pixel and 8192
     * pixels a side, the heightmap layout.
     */
    private static List<String> heightmapSlices(int... xz) {
        return IntStream.range(0, xz.length / 2).mapToObj(i -> ImageFileAccessor.getFileName(xz[2 * i], xz[2 * i + 1], 2, 8192)).toList();
    }

    @Test
    void sliceNamesCountFromOneAwayFromTheOriginWithBlankAndBorderSlicesNamedApart() {
        // a heightmap slice is 16384 blocks a side; ids skip 0: ..., -2, -1, 1, 2, ...
        assertEquals(List.of("1,1.png", "1,2.png", "2,1.png", "-1,1.png", "-1,-1.png", "-1,-1.png", "-2,-1.png", "-4,-1.png"),
                heightmapSlices(0, 0, 16383, 16384, 16384, 0, -1, 5, -16383, -1, -16384, -16384, -16385, -16383, -49153, -2));
        // z -32769 gives the northern border for x -32769 but slice -2,-3 for x -16385, so the
        // border depends on both axes.
        assertEquals(List.of("northernborder.png", "northernborder.png", "-2,-3.png", "blank.png", "blank.png", "blank.png"),
                heightmapSlices(100, -49153, -32769, -32769, -16385, -32769, 100, 49152, 49152, 5, -49153, 40000));
        // x -4097 lies in -8192..-4097, the second slice west, named -2; z 0 is in the first
        // positive slice, named 1.
        assertEquals("-2,1.png", ImageFileAccessor.getFileName(-4097, 0, 1, 4096)); // a biome-map slice is 4096 quarts a side
    }

    @Test
    void fullCacheEvictsTheSliceUsedLeastRecently() {
        // Both loaders return null, so no image is read and the cache is driven only through
        // addSlice and updateAccessOrder.
        ImageFileAccessor accessor = new ImageFileAccessor() {
            @Override
            protected DataBuffer loadSliceDataBuffer(String sliceName) {
                return null;
            }

            @Override
            protected DataBuffer getSliceDataBuffer(String sliceName) {
                return null;
            }
        };
        for (String slice : List.of("a", "b", "c", "d")) accessor.addSlice(slice, new CachedImage(null));
        // Four entries fill the cache here. Touching a leaves b least recently used, so adding e
        // evicts b.
        accessor.updateAccessOrder("a", accessor.imageCacheMap.get("a"));
        accessor.addSlice("e", new CachedImage(null));
        assertEquals(Set.of("a", "c", "d", "e"), accessor.imageCacheMap.keySet());
        accessor.shutdown();
    }
}
