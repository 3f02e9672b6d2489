package es.torrivel.nullutils.runeterraAPI.heightengine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.torrivel.realmsofruneterra.TestMaps;

import java.util.List;
import java.util.function.IntBinaryOperator;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class HeightmapFileAccessorTest {
    @Test
    void oddBlocksInterpolateWithTheNextPixelOrSliceOrWithThemselvesWhereItIsMissing() {
        // slices 2,-2 and 3,-2 hold blocks x 16384..32767 and 32768..49151; slice 4,-2 is missing
        TestMaps.heightmap("2,-2.png", px -> 1000 + px);
        TestMaps.heightmap("3,-2.png", px -> 3000 + 2 * px);
        // slice 2,-1 holds blocks z -16384..-1 below slice 2,-2
        TestMaps.heightmap("2,-1.png", px -> 5000 + 4 * px);
        // slice -1,-2 holds blocks x -16384..-1; its next slice 1,-2 is missing
        TestMaps.heightmap("-1,-2.png", px -> 1000 + px);
        // the current reader and the older RuneterraAPI one read the same slices alike
        for (IntBinaryOperator heights : List.<IntBinaryOperator>of(HeightmapFileAccessor.getInstance()::getHeight,
                es.torrivel.realmsofruneterra.RuneterraAPI.heightengine.HeightmapFileAccessor.getInstance()::getHeight)) {
            // Block 32766 is pixel (32766 - 16384) / 2 = 8191, height 9191. The odd block 32767
            // averages that with pixel 0 of slice 3,-2: (9191 + 3000) / 2 = 6095.5, rounded up to
            // 6096. Block 49151 has no next slice and keeps 19382.
            assertEquals(List.of(9191, 6096, 3000, 3001, 3002, 19382, 19382),
                    IntStream.of(32766, 32767, 32768, 32769, 32770, 49150, 49151).mapToObj(x -> heights.applyAsInt(x, -20000)).toList());
            // Halves round up here too: -16383 gives (1000 + 1001) / 2 = 1001, and -3 gives (9190
            // + 9191) / 2 = 9191.
            assertEquals(List.of(1000, 1001, 9190, 9191, 9191),
                    IntStream.of(-16384, -16383, -4, -3, -1).mapToObj(x -> heights.applyAsInt(x, -20000)).toList());
            // on the last row of slice 2,-2 the corner pixel is pixel 3 of the first row of slice 2,-1: (1002 + 1003 + 5008 + 5012) / 4
            assertEquals(3006, heights.applyAsInt(16389, -16385));
        }
    }
}
