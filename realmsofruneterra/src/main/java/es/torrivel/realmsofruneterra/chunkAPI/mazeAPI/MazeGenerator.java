/*
 * Builds a width-by-height grid of wall bits row by row, Eller's-algorithm style, tracking which
 * cells each column is joined to: bit 1 marks a wall on a cell's east side and bit 2 on its south
 * side. saveMazeToFile writes each cell's value as digits, one text line per row.
 */
package es.torrivel.realmsofruneterra.chunkAPI.mazeAPI;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.util.RandomSource;

public class MazeGenerator {
    private final RandomSource random;

    public MazeGenerator(RandomSource random) {
        this.random = random;
    }

    public int[][] generateMaze(int width, int height) {
        // Indexed maze[y][x], rows first.
        int[][] maze = new int[height][width];
        // sets.get(x) holds cell ids (x + y·width) joined to column x; after a merge, neighbouring
        // slots share one Set object, so adding to one adds to both.
        List<Set<Integer>> sets = new ArrayList<>();

        for (int i = 0; i < width; i++) {
            sets.add(new HashSet<>(Collections.singletonList(i)));
        }

        for (int y = 0; y < height; y++) {
            if (y > 0) {
                for (int x = 0; x < width; x++) {
                    // With no south wall above it, the cell joins its column's set by adding its
                    // own id.
                    if ((maze[y - 1][x] & 2) == 0) {
                        sets.get(x).add(x + y * width);
                    }
                }
            }

            for (int x = 0; x < width - 1; x++) {
                // On a false coin flip, the east neighbour is merged unless its id is already in
                // this set; otherwise the cell gets an east wall.
                if (!random.nextBoolean() && !sets.get(x).contains(x + 1 + y * width)) {
                    sets.get(x).addAll(sets.get(x + 1));
                    // Aliases slot x+1 to the merged set so later lookups through either column
                    // see the same members.
                    sets.set(x + 1, sets.get(x));
                } else {
                    maze[y][x] |= 1;
                }
            }

            Set<Integer> bottomSet = new HashSet<>();
            for (int x = 0; x < width; x++) {
                // Columns left open downward are recorded by index in bottomSet; the rest get a
                // south wall.
                if (!random.nextBoolean() && !bottomSet.contains(x)) {
                    bottomSet.add(x);
                } else {
                    maze[y][x] |= 2;
                }
            }

            for (Set<Integer> set : sets) {
                // removeAll returns false when the set shares no element with bottomSet; the south
                // wall is then cleared at the column of the set's first iterated element, e.g.
                // element 13 with width 5 gives column 3.
                if (!bottomSet.removeAll(set)) {
                    int x = set.iterator().next() % width;
                    maze[y][x] &= ~2;
                }
            }
        }

        // On the last row, an east wall is added between columns whose neighbour id is not in the
        // left column's set.
        for (int x = 0; x < width - 1; x++) {
            if (!sets.get(x).contains(x + 1 + (height - 1) * width)) {
                maze[height - 1][x] |= 1;
            }
        }

        return maze;
    }

    /**
     * IOExceptions are printed, not rethrown, so the caller gets no signal that the write failed.
     */
    public void saveMazeToFile(int[][] maze, String filename) {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(filename))) {
            for (int[] row : maze) {
                for (int cell : row) {
                    writer.write(String.valueOf(cell));
                }
                writer.newLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
