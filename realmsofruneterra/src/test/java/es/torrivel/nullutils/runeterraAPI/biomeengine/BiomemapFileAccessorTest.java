/*
 * Checks that BiomemapFileAccessor returns a quart's raw RGB from the right pixel column of a
 * negative slice, and fixed colours past the northern border, in a blank area and where a slice is
 * missing.
 */
package es.torrivel.nullutils.runeterraAPI.biomeengine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.torrivel.realmsofruneterra.TestMaps;

import java.util.List;

import org.junit.jupiter.api.Test;

class BiomemapFileAccessorTest {
    @Test
    void readsTheQuartsPixelOnNegativeSlicesAndFixedColoursOffTheMap() {
        // quarts x -4096..-1 are read from pixel columns 0..4095 of slice -1,-1, z likewise
        TestMaps.biomemap("-1,-1.png", px -> 0x100000 + px);
        BiomemapFileAccessor biomes = BiomemapFileAccessor.getInstance();
        // x -1 maps to column 4095, giving 0x100000 + 0xFFF; x -4095 maps to column 1 and x -4096
        // to column 0.
        assertEquals(List.of(0x100FFF, 0x100001, 0x100000, 0xFFFFFE, 0x0000FF, 0),
                List.of(biomes.getBiomeRawData(-1, -10), biomes.getBiomeRawData(-4095, -4000), biomes.getBiomeRawData(-4096, -10),
                        biomes.getBiomeRawData(0, -12289), // northern border
                        biomes.getBiomeRawData(0, 12288), // blank area
                        biomes.getBiomeRawData(5000, -5000))); // missing slice 2,-2
    }
}
