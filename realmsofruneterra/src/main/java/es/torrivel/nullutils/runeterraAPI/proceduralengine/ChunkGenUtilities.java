/*
 * Stamps a straight road onto the terrain between two block positions. It walks the longer axis
 * one block per step and rounds the interpolated point. At each step it lays a 5×5 square of road
 * blocks at surface height, and puts a connector block on top of the tiles that lie on a chunk
 * border. One caller-supplied mutable position is reused for every block write.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkGenUtilities {
    public static final int ROAD_WIDTH = 5;

    public static void placeStraightRoad(WorldGenLevel world, BlockPos.MutableBlockPos pos,
                                         Block roadBlock, Block connectorBlock,
                                         int x1, int z1, int x2, int z2) {
        int dx = x2 - x1;
        int dz = z2 - z1;
        // The step count is the larger axis distance, so neither coordinate moves more than one
        // block per step; e.g. (0,0)→(10,4) gives length 10, stepX 1.0, stepZ 0.4, and step 5
        // lands on (5,2).
        int length = Math.max(Math.abs(dx), Math.abs(dz));
        // A zero-length road is a single point at the start
        double stepX = length == 0 ? 0 : (double) dx / length;
        double stepZ = length == 0 ? 0 : (double) dz / length;

        for (int i = 0; i <= length; i++) {
            double fx = x1 + i * stepX;
            double fz = z1 + i * stepZ;

            int cx = (int) Math.round(fx);
            int cz = (int) Math.round(fz);

            // Integer division makes ROAD_WIDTH / 2 equal 2, so offsets run -2..2 and give 5 tiles
            // per side; an even width would still give width+1 tiles.
            for (int dxw = -ROAD_WIDTH / 2; dxw <= ROAD_WIDTH / 2; dxw++) {
                for (int dzw = -ROAD_WIDTH / 2; dzw <= ROAD_WIDTH / 2; dzw++) {
                    int rx = cx + dxw;
                    int rz = cz + dzw;

                    // Chunk coordinates come from >> 4 and local ones from & 15, which floor
                    // correctly for negative coordinates too, e.g. x = -1 gives chunk -1, local
                    // 15.
                    int y = world.getChunk(rx >> 4, rz >> 4)
                            .getHeight(Heightmap.Types.WORLD_SURFACE, rx & 15, rz & 15);

                    // Place road tile
                    pos.set(rx, y, rz);
                    world.setBlock(pos, roadBlock.defaultBlockState(), Block.UPDATE_CLIENTS);

                    // If at chunk edge and exiting chunk, place connector on top of road
                    if (isChunkEdge(rx, rz) && isLeavingChunk(rx, rz, x1, z1, x2, z2)) {
                        pos.set(rx, y + 1, rz);
                        world.setBlock(pos, connectorBlock.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                }
            }
        }
    }

    private static boolean isChunkEdge(int x, int z) {
        // Local coordinate 0 or 15 on either axis marks the outer ring of a 16×16 chunk.
        return (x & 15) == 0 || (x & 15) == 15 || (z & 15) == 0 || (z & 15) == 15;
    }

    private static boolean isLeavingChunk(int x, int z, int x1, int z1, int x2, int z2) {
        // crude check: any tile other than the end point counts as leaving
        return (x != x2 || z != z2);
    }
}
