/*
 * Places a straight road in the Runeterra dimension of a started server, then reads blocks back to
 * check its width, the level it sits at and where street connectors go.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.torrivel.realmsofruneterra.blocks.ModBlockDefintions;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.Test;

class ChunkGenUtilitiesTest {
    @Test
    void straightRoadIsFiveWideOnTheSurfaceWithConnectorsOnTopOfItsChunkEdgeTiles() {
        ServerLevel level = Main.startServer(Path.of("target/world")).getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
        Block road = ModBlockDefintions.REFINED_PILTITE.get(), connector = ModBlockDefintions.STREET_CONNECTOR.get();
        // The surface is read before placing, so the asserts show that the road replaces the top
        // block rather than raising the ground.
        int surface = top(level, 8, 10);
        // The road runs along z 8 from x 8 to x 24. The asserts put z 10 on it and z 11 off it,
        // two blocks either side of the line.
        ChunkGenUtilities.placeStraightRoad(level, new BlockPos.MutableBlockPos(), road, connector, 2, 8, 24, 8);
        assertEquals(road, block(level, 8, surface, 10));
        assertEquals(Blocks.AIR, block(level, 8, surface + 1, 10)); // no connector inside a chunk
        assertEquals(surface, top(level, 8, 11)); // beyond the road's width: untouched
        // x 15 and x 16 are the edge columns of chunks 0 and 1, the only places where a connector
        // is expected on top of the road block.
        for (int x : new int[]{15, 16}) {
            assertEquals(connector, block(level, x, top(level, x, 8), 8));
            assertEquals(road, block(level, x, top(level, x, 8) - 1, 8));
        }
    }

    private static int top(ServerLevel level, int x, int z) {
        // x >> 4 picks the chunk and x & 15 the column inside it, also for negative x. The asserts
        // read the result as the y of the topmost block.
        return level.getChunk(x >> 4, z >> 4).getHeight(Heightmap.Types.WORLD_SURFACE, x & 15, z & 15);
    }

    private static Block block(ServerLevel level, int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }
}
