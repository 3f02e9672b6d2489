package es.torrivel.nullutils.runeterraAPI.heightengine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.torrivel.realmsofruneterra.TestMaps;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class HeightmapFileAccessorTest {
    @Test
    void oddBlocksInterpolateWithTheNextPixelOrSliceOrWithThemselvesWhereItIsMissing() {
        // slices 2,-2 and 3,-2 hold blocks x 16384..32767 and 32768..49151; slice 4,-2 is missing
        TestMaps.heightmap("2,-2.png", px -> 1000 + px);
        TestMaps.heightmap("3,-2.png", px -> 3000 + 2 * px);
        // slice -1,-2 holds blocks x -16384..-1; its next slice 1,-2 is missing
        TestMaps.heightmap("-1,-2.png", px -> 1000 + px);
        HeightmapFileAccessor heights = HeightmapFileAccessor.getInstance();
        assertEquals(List.of(9191, 6096, 3000, 3001, 3002, 19382, 19382),
                IntStream.of(32766, 32767, 32768, 32769, 32770, 49150, 49151).mapToObj(x -> heights.getHeight(x, -20000)).toList());
        assertEquals(List.of(1000, 1001, 9190, 9191, 9191),
                IntStream.of(-16384, -16383, -4, -3, -1).mapToObj(x -> heights.getHeight(x, -20000)).toList());
    }
}
