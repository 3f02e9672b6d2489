package es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.world.level.levelgen.DensityFunction;

import org.junit.jupiter.api.Test;

class HeightmapDensityFunctionsTest {
    private static List<Double> at(DensityFunction function, int x, int z, int... ys) {
        return IntStream.of(ys).mapToObj(y -> function.compute(new DensityFunction.SinglePointContext(x, y, z))).toList();
    }

    @Test
    void densitiesFollowTheHeightmapSurfaceInDepthUnitsOf128Blocks() {
        // x 100, z 50000 lies in the blank area: height 204 without map files, surface y 76
        int surface = 76;
        // The value is (surface - y) / 128, clamped to -1..1, so 1000 blocks below the surface
        // still gives 1.
        assertEquals(List.of(1.0, 1.0, 0.0, -1.0, -1.0),
                at(new FinalDensityOnHeightMapGradient(), 100, 50000, surface - 1000, surface - 128, surface, surface + 128, surface + 1000));
        // This one is not clamped: 256 below gives 2 and 64 above gives -0.5.
        assertEquals(List.of(2.0, 0.0, -0.5), at(new FinalDensityOnHeightMap(), 100, 50000, surface - 256, surface, surface + 64));
        // At y 0 this is (76 + 16) / 128 = 0.71875.
        assertEquals(List.of((surface + 16) / 128.0), at(new InitialDensityOnHeightmapValue(16), 100, 50000, 0));
        // Flat blank ground has no slope, so this gives zero.
        assertEquals(List.of(0.0), at(new InitialDensityOnHeightmapGradientValue(), 100, 50000, 0));
        // z 49151 is the last row of the missing slice 1,3 (height 1), z 49152 the first blank one (204): rise 203 over 2 blocks
        assertEquals(List.of(101.5), at(new InitialDensityOnHeightmapGradientValue(), 100, 49151, 0));
    }
}
