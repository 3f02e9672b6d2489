/*
 * Builds a BasicShapeChunkTask for each of five algorithms with radii 1 and 2 around one chunk.
 * The chunk list each produces is drawn as a 5x5 picture and compared with the expected shape.
 */
package es.torrivel.pregenerator.tasks.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.torrivel.pregenerator.tasks.TaskAlgorithm;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;

class BasicShapeChunkTaskTest {
    /** The task's chunks around the centre as a 5x5 grid (rows north to south, '#' = in the list), then the list's length. */
    private static String grid(long[] chunks, ChunkPos centre) {
        // Five rows of five cells, each row followed by a '|', so one row takes six characters.
        char[] cells = ".....|.....|.....|.....|.....".toCharArray();
        for (long packed : chunks) {
            ChunkPos pos = new ChunkPos(packed);
            // Index is (dz + 2) * 6 + dx + 2. The centre (0, 0) is index 14, the middle of the
            // third row. Listed chunks must lie within 2 of the centre on both axes.
            cells[(pos.z - centre.z + 2) * 6 + pos.x - centre.x + 2] = '#';
        }
        // The count is appended so that a chunk listed twice, which marks only one cell, still
        // shows.
        return new String(cells) + " " + chunks.length;
    }

    @Test
    void eachAlgorithmListsTheChunksOfItsShapeBetweenTheInnerAndOuterRadius() {
        MinecraftServer server = Main.startServer(Path.of("target/world"));
        ServerPlayer player = Main.addOperator(server);
        ChunkPos centre = new ChunkPos(-7, 3);
        // CIRCULAR is the diamond of 13 chunks and DONUT the same diamond without its centre.
        // SQDONUT is the square without its centre, EXCESS the square's cells outside the diamond,
        // and SET_OF the whole square.
        Map<TaskAlgorithm, String> expected = Map.of(
                TaskAlgorithm.GENERATION_CIRCULAR, "..#..|.###.|#####|.###.|..#.. 13",
                TaskAlgorithm.GENERATION_DONUT, "..#..|.###.|##.##|.###.|..#.. 12",
                TaskAlgorithm.GENERATION_SQDONUT, "#####|#####|##.##|#####|##### 24",
                TaskAlgorithm.GENERATION_EXCESS, "##.##|#...#|.....|#...#|##.## 12",
                TaskAlgorithm.GENERATION_SET_OF, "#####|#####|#####|#####|##### 25");
        expected.forEach((algorithm, shape) -> assertEquals(shape,
                grid(new BasicShapeChunkTask(player, server.overworld(), centre, algorithm, 1, 2).getBounds().getChunkList(), centre), algorithm.name()));
    }
}
