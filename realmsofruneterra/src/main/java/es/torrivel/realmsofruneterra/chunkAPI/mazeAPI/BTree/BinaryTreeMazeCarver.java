/*
 * Carves a maze of corridors into each chunk at four fixed heights, with each cell linking to one
 * of two fixed directions. carve runs carveLevel once per height, and carveLevel draws a random
 * bias string and passes it to generateAndCarveBinaryTreeMaze. That method visits an 8 by 8 grid
 * of cells spaced two blocks apart, clears each cell corridorHeight blocks tall, asks
 * checkNeighboursCarve for a direction and carves a connecting step that way. Neighbours count
 * only if they lie inside the same chunk, so each chunk's maze stands alone. All block removal
 * goes through the inherited carveBlock with one shared mutable position.
 */
package es.torrivel.realmsofruneterra.chunkAPI.mazeAPI.BTree;

import com.mojang.serialization.Codec;

import es.torrivel.realmsofruneterra.chunkAPI.BaseBackroomsCarver;

import java.util.ArrayList;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.carver.CarvingContext;
import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;

public class BinaryTreeMazeCarver extends BaseBackroomsCarver {

    public BinaryTreeMazeCarver(Codec<CaveCarverConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean carve(CarvingContext context, CaveCarverConfiguration config, ChunkAccess chunk, Function<BlockPos, Holder<Biome>> posToBiome, RandomSource random, Aquifer aquifer, ChunkPos chunkPos, CarvingMask carvingMask) {
        // Each entry is the floor Y of one maze layer; with corridor height 5 the layers fill
        // -63..-59, 49..53, 161..165 and 273..277.
        int[] levelHeights = {-63, 49, 161, 273};

        for (int y : levelHeights) {
            // Generate a BinaryTree-style maze on each level
            carveLevel(context, config, chunk, posToBiome, random, aquifer, chunkPos, carvingMask, y, 1, 2, 5);
        }

        // Reports success once all four layers have been carved.
        return true;
    }

    @Override
    public void carveLevel(CarvingContext context, CaveCarverConfiguration config, ChunkAccess chunk, Function<BlockPos, Holder<Biome>> posToBiome, RandomSource random, Aquifer aquifer, ChunkPos chunkPos, CarvingMask carvingMask, int levelHeight, int minWidth, int maxWidth, int corridorHeight) {
        // For each level, pick a random bias for the maze (NW, NE, SW, SE)
        String[] biases = {"NW", "NE", "SW", "SE"};
        // The bias is drawn per call, so the four layers of one chunk can use different biases.
        String bias = biases[random.nextInt(biases.length)];

        // Generate the maze layout for this level using the BinaryTree algorithm with bias and carve it
        generateAndCarveBinaryTreeMaze(carvingMask, chunkPos, levelHeight, context, config, chunk, posToBiome, random, aquifer, bias, corridorHeight);
    }

    private void generateAndCarveBinaryTreeMaze(CarvingMask carvingMask, ChunkPos chunkPos, int y, CarvingContext context, CaveCarverConfiguration config, ChunkAccess chunk, Function<BlockPos, Holder<Biome>> posToBiome, RandomSource random, Aquifer aquifer, String bias, int corridorHeight) {
        int mazeLength = 16;
        int mazeWidth = 16;

        int interCellStep = 1; // Number of blocks between cells

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int blockJump = 0;

        // With interCellStep 1 both loops step by 2, giving cells at offsets 0, 2, ..., 14 on each
        // axis (64 cells). The odd offsets stay solid unless a step carves them.
        for (int row = 0; row < mazeLength; row += interCellStep + 1) {

            for (int col = 0; col < mazeWidth; col += interCellStep + 1) {

                if (blockJump > 0) {

                    blockJump = blockJump - 1;

                } else {

                    // Grid offsets become world coordinates measured from the chunk's minimum
                    // block corner.
                    int cellX = chunkPos.getMinBlockX() + col;
                    int cellZ = chunkPos.getMinBlockZ() + row;

                    for (int h = 0; h < corridorHeight; h++) {
                        carveCell(chunk, carvingMask, cellX, y + h, cellZ, context, config, posToBiome, random, pos, aquifer);
                    }

                    // A cellDistance of 2 is the gap to the next cell, so the check asks whether
                    // that neighbour cell lies inside this chunk.
                    Direction chosenDir = checkNeighboursCarve(carvingMask, chunk, cellX, y, cellZ, bias, random, interCellStep + 1);

                    // DOWN means no allowed neighbour. For example, under the NW bias the cell at
                    // offsets (14, 14) has neither a south nor an east cell inside the chunk, so
                    // it gets no corridor.
                    if (chosenDir != Direction.DOWN) { // Only carve step to potential neighbors

                        for (int h = 0; h < corridorHeight; h++) {
                            carveStep(cellX, y + h, cellZ, interCellStep, chosenDir, chunk, carvingMask, context, config, posToBiome, random, pos, aquifer);
                        }

                    }
                }
            }
        }
    }

    private void carveStep(int x, int y, int z, int connectionSteps, Direction carveDirection, ChunkAccess chunk, CarvingMask carvingMask, CarvingContext context, CaveCarverConfiguration config, Function<BlockPos, Holder<Biome>> posToBiome, RandomSource random, BlockPos.MutableBlockPos pos, Aquifer aquifer) {

        // Carves connectionSteps+1 blocks, starting at the cell itself. With connectionSteps 1, a
        // cell at x going EAST clears x and x+1, opening the wall next to the neighbour at x+2,
        // which its own carveCell clears.
        for (int i = 0; i < connectionSteps + 1; i++) {

            // The position object is shared with the caller's other carving, so it is reset on
            // every pass.
            pos.set(x, y, z);

            carveBlock(context, config, chunk, posToBiome, carvingMask, random, pos, aquifer);

            // NORTH and SOUTH move along z, EAST and WEST along x. Any other direction leaves the
            // coordinates unchanged, so the same block is carved again.
            if (carveDirection == Direction.NORTH) {

                z = z - 1;

            } else if (carveDirection == Direction.SOUTH) {

                z = z + 1;

            } else if (carveDirection == Direction.EAST) {

                x = x + 1;

            } else if (carveDirection == Direction.WEST) {

                x = x - 1;

            }
        }
    }

    private void carveCell(ChunkAccess chunk, CarvingMask carvingMask, int x, int y, int z, CarvingContext context, CaveCarverConfiguration config, Function<BlockPos, Holder<Biome>> posToBiome, RandomSource random, BlockPos.MutableBlockPos pos, Aquifer aquifer) {
        pos.set(x, y, z);
        carveBlock(context, config, chunk, posToBiome, carvingMask, random, pos, aquifer);
    }

    /**
     * Maps the bias to two candidate directions (SE gives NORTH and WEST, SW gives NORTH and EAST,
     * NE gives SOUTH and WEST, NW gives SOUTH and EAST). It keeps a candidate only if the cell
     * cellDistance away stays within this chunk's block bounds. Any other bias string yields no
     * candidates.
     */
    private Direction checkNeighboursCarve(CarvingMask carvingMask, ChunkAccess chunk, int x, int y, int z, String bias, RandomSource random, int cellDistance) {
        ArrayList<Direction> availableDirections = new ArrayList<>();

        // Getting the allowed Directions to check based on Bias

        if (bias.equals("SE")) {

            // Check for cells inside this chunk on the North and West

            if (z - cellDistance >= chunk.getPos().getMinBlockZ()) {

                availableDirections.add(Direction.NORTH);

            }

            // For example, under SE a cell at column 0 fails this test, since x-2 is below the
            // chunk's minimum X, so only NORTH can remain.
            if (x - cellDistance >= chunk.getPos().getMinBlockX()) {

                availableDirections.add(Direction.WEST);

            }

        } else if (bias.equals("SW")) {

            // Check for cells inside this chunk on the North and East

            if (z - cellDistance >= chunk.getPos().getMinBlockZ()) {

                availableDirections.add(Direction.NORTH);

            }

            if (x + cellDistance <= chunk.getPos().getMaxBlockX()) {

                availableDirections.add(Direction.EAST);

            }

        } else if (bias.equals("NE")) {

            // Check for cells inside this chunk on the South and West

            if (z + cellDistance <= chunk.getPos().getMaxBlockZ()) {

                availableDirections.add(Direction.SOUTH);

            }

            if (x - cellDistance >= chunk.getPos().getMinBlockX()) {

                availableDirections.add(Direction.WEST);

            }

        } else if (bias.equals("NW")) {

            // Check for cells inside this chunk on the South and East

            if (z + cellDistance <= chunk.getPos().getMaxBlockZ()) {

                availableDirections.add(Direction.SOUTH);

            }

            if (x + cellDistance <= chunk.getPos().getMaxBlockX()) {

                availableDirections.add(Direction.EAST);

            }
        }

        // Returns DOWN when empty, the only candidate without drawing a random number, or a
        // uniform random pick of the two.
        if (availableDirections.isEmpty()) {
            return Direction.DOWN;
        } else if (availableDirections.size() == 1) {
            return availableDirections.get(0);
        } else {
            return availableDirections.get(random.nextInt(availableDirections.size()));
        }
    }
}
