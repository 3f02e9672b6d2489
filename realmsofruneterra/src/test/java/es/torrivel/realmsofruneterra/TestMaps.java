package es.torrivel.realmsofruneterra;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.IntUnaryOperator;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

/**
 * Writes map slices onto the test class path, where the mod's readers look for them. Each slice's rows are alike: the
 * value is a function of the pixel column. Write a slice before anything asks for its area (readers and memoizers cache).
 */
public final class TestMaps {
    /** A 16-bit grey heightmap slice, 8192 pixels a side, two blocks a pixel. */
    public static void heightmap(String name, IntUnaryOperator heightAtColumn) {
        // 8192 pixels at two blocks each make a slice 16384 blocks a side, as do the biome map's
        // 4096 pixels at four blocks each.
        write("heightmaps/" + name, new BufferedImage(8192, 8192, BufferedImage.TYPE_USHORT_GRAY), heightAtColumn);
    }

    /** An RGB biome-map slice, 4096 pixels a side, one pixel a quart (4 blocks). */
    public static void biomemap(String name, IntUnaryOperator rgbAtColumn) {
        write("biomemaps/" + name, new BufferedImage(4096, 4096, BufferedImage.TYPE_3BYTE_BGR), rgbAtColumn);
    }

    private static void write(String path, BufferedImage image, IntUnaryOperator column) {
        WritableRaster raster = image.getRaster();
        int size = image.getWidth(), bands = raster.getNumBands();
        for (int band = 0; band < bands; band++) {
            // The single grey band takes the low 16 bits. The three colour bands take one byte
            // each from 0xRRGGBB, band 0 the top byte. Bits outside the mask are dropped.
            int shift = 8 * (bands - 1 - band), mask = bands == 1 ? 0xFFFF : 0xFF;
            int[] row = IntStream.range(0, size).map(px -> column.applyAsInt(px) >> shift & mask).toArray();
            for (int z = 0; z < size; z++) raster.setSamples(0, z, size, 1, band, row);
        }
        try {
            // Written under the class-path root, where getResource finds it.
            Path file = Path.of(TestMaps.class.getResource("/").toURI()).resolve("assets/realmsofruneterra/textures/" + path);
            Files.createDirectories(file.getParent());
            ImageIO.write(image, "png", file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
