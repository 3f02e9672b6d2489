/*
 * Builds square grids whose cells hold integer set labels rather than wall bits, carrying labels
 * in from the chunk key one lower through two caller-owned maps. generateMaze feeds
 * generateMazeRow one row at a time, stores the final row and column labels under the chunk key,
 * and returns the label grid. ensureConnectivity and connectAdjacentChunks unify differing
 * neighbour labels to the smaller value, and saveMazeToFile prints label -1 as 1 and any other
 * label as 0.
 */
package es.torrivel.realmsofruneterra.chunkAPI.mazeAPI;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;

public class OldMazeGenerator {
    private final RandomSource random;

    public OldMazeGenerator(RandomSource random) {
        this.random = random;
    }

    public int[][] generateMaze(int size, long chunkKey, Map<Long, int[]> rowStateMap, Map<Long, int[]> columnStateMap) {
        int[][] maze = new int[size][size];

        int[] emptySets = new int[size];
        Arrays.fill(emptySets, -1);

        // Only state stored under chunkKey - 1 is read; a missing entry yields the all -1 row,
        // meaning no labels yet.
        int[] previousRowSets = rowStateMap.getOrDefault(chunkKey - 1, emptySets);
        int[] previousColumnSets = columnStateMap.getOrDefault(chunkKey - 1, emptySets);

        // Copied because generateMazeRow mutates its input, which would otherwise change the array
        // held in rowStateMap.
        int[] currentRowSets = Arrays.copyOf(previousRowSets, size);
        // getMaxSet floors at 0, so with an all -1 input the first new label is 1.
        int nextSet = getMaxSet(previousRowSets) + 1;

        for (int row = 0; row < size; row++) {
            currentRowSets = generateMazeRow(currentRowSets, row == size - 1, nextSet);
            for (int col = 0; col < size; col++) {
                maze[row][col] = currentRowSets[col];
            }
            // nextSet increments inside generateMazeRow are local to it, so the next starting
            // label is recomputed from the returned row.
            nextSet = getMaxSet(currentRowSets) + 1;
        }

        rowStateMap.put(chunkKey, currentRowSets);

        for (int col = 0; col < size; col++) {
            int[] currentColumnSets = Arrays.copyOf(previousColumnSets, size);
            for (int row = 0; row < size; row++) {
                currentColumnSets[row] = maze[row][col];
            }
            // Each iteration overwrites the same key, so after the loop the entry holds column
            // size-1 read top to bottom.
            columnStateMap.put(chunkKey, currentColumnSets);
        }

        return maze;
    }

    /**
     * Assigns fresh labels to -1 cells, merges unequal neighbours on a coin flip (always on the
     * last row) by relabelling every cell of the right-hand label, then decides which cells carry
     * their label down. Example on the last row: [3,-1,-1] with nextSet 4 becomes [3,4,-1], then
     * [3,3,-1], then [3,3,5], then [3,3,3].
     */
    private int[] generateMazeRow(int[] currentRowSets, boolean isLastRow, int nextSet) {
        int size = currentRowSets.length;
        int[] newRowSets = new int[size];
        Arrays.fill(newRowSets, -1);

        for (int x = 0; x < size - 1; x++) {
            if (currentRowSets[x] == -1) {
                currentRowSets[x] = nextSet++;
            }
            if (currentRowSets[x + 1] == -1) {
                currentRowSets[x + 1] = nextSet++;
            }
            if (currentRowSets[x] != currentRowSets[x + 1] && (isLastRow || random.nextBoolean())) {
                int oldSet = currentRowSets[x + 1];
                for (int i = 0; i < size; i++) {
                    if (currentRowSets[i] == oldSet) {
                        currentRowSets[i] = currentRowSets[x];
                    }
                }
            }
        }

        // Matters only when size is 1: the merge loop never runs, so the lone cell would otherwise
        // stay unlabelled.
        if (currentRowSets[size - 1] == -1) {
            currentRowSets[size - 1] = nextSet++;
        }

        // A cell carries its label down on a coin flip, or unconditionally when it is the first
        // cell of its set scanning left to right, so every set keeps at least one cell.
        Set<Integer> connectedSets = new HashSet<>();
        for (int x = 0; x < size; x++) {
            if (random.nextBoolean() || !connectedSets.contains(currentRowSets[x])) {
                newRowSets[x] = currentRowSets[x];
                connectedSets.add(currentRowSets[x]);
            }
        }

        // On other rows, cells not carried down receive fresh labels; on the last row they stay
        // -1.
        if (!isLastRow) {
            for (int x = 0; x < size; x++) {
                if (newRowSets[x] == -1) {
                    newRowSets[x] = nextSet++;
                } else {
                    newRowSets[x] = currentRowSets[x];
                }
            }
        }

        return newRowSets;
    }

    /**
     * Returns 0 when no label is positive, including for an all -1 array.
     */
    private int getMaxSet(int[] sets) {
        int max = 0;
        for (int set : sets) {
            if (set > max) {
                max = set;
            }
        }
        return max;
    }

    /**
     * One forward sweep over the top-left (size-1)×(size-1) cells, setting each cell and its
     * neighbour along either index to the smaller label, e.g. 5 and 2 both become 2; since -1 is
     * the smallest value, an unlabelled cell pulls its neighbours to -1.
     */
    public void ensureConnectivity(int[][] maze) {
        int size = maze.length;
        for (int x = 0; x < size - 1; x++) {
            for (int y = 0; y < size - 1; y++) {
                if (maze[x][y] != maze[x + 1][y]) {
                    maze[x][y] = maze[x + 1][y] = Math.min(maze[x][y], maze[x + 1][y]);
                }
                if (maze[x][y] != maze[x][y + 1]) {
                    maze[x][y] = maze[x][y + 1] = Math.min(maze[x][y], maze[x][y + 1]);
                }
            }
        }
    }

    /**
     * Changes both arrays in place and expects them to have the same size. NORTH pairs current row
     * 0 with the adjacent grid's last row, SOUTH the reverse; WEST pairs current column 0 with the
     * adjacent grid's last column, EAST the reverse.
     */
    public void connectAdjacentChunks(int[][] currentMaze, int[][] adjacentMaze, Direction direction) {
        int size = currentMaze.length;

        // UP and DOWN match no case and leave both grids unchanged.
        switch (direction) {
            case NORTH:
                for (int col = 0; col < size; col++) {
                    if (currentMaze[0][col] != adjacentMaze[size - 1][col]) {
                        currentMaze[0][col] = adjacentMaze[size - 1][col] = Math.min(currentMaze[0][col], adjacentMaze[size - 1][col]);
                    }
                }
                break;
            case SOUTH:
                for (int col = 0; col < size; col++) {
                    if (currentMaze[size - 1][col] != adjacentMaze[0][col]) {
                        currentMaze[size - 1][col] = adjacentMaze[0][col] = Math.min(currentMaze[size - 1][col], adjacentMaze[0][col]);
                    }
                }
                break;
            case WEST:
                for (int row = 0; row < size; row++) {
                    if (currentMaze[row][0] != adjacentMaze[row][size - 1]) {
                        currentMaze[row][0] = adjacentMaze[row][size - 1] = Math.min(currentMaze[row][0], adjacentMaze[row][size - 1]);
                    }
                }
                break;
            case EAST:
                for (int row = 0; row < size; row++) {
                    if (currentMaze[row][size - 1] != adjacentMaze[row][0]) {
                        currentMaze[row][size - 1] = adjacentMaze[row][0] = Math.min(currentMaze[row][size - 1], adjacentMaze[row][0]);
                    }
                }
                break;
        }
    }

    public void saveMazeToFile(int[][] maze, String filename) {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(filename))) {
            for (int[] row : maze) {
                for (int cell : row) {
                    // Label -1 prints as "1" and every other label as "0", giving one character
                    // per cell.
                    writer.write(cell == -1 ? "1" : "0");
                }
                writer.newLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
