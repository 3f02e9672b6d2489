/*
 * Writes a heightmap and a biome-map slice, then starts one dedicated server on them and checks
 * the chunks it generates. Runeterra's chunk 1025,2049 must hold stone up to a surface derived
 * from the heightmap, with biomes picked by map colour. The buffer void dimension's chunk 0,0 must
 * hold only its mineral block and air, with the void biome. start() keeps the server in a static
 * field, so every test reads the same world, and it writes both maps before the server starts.
 */
package es.torrivel.realmsofruneterra.worldgen.dimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.torrivel.realmsofruneterra.TestMaps;
import es.torrivel.realmsofruneterra.blocks.ModBlockDefintions;
import es.torrivel.realmsofruneterra.worldgen.biomes.definers.PiltoverBiomes;
import es.torrivel.realmsofruneterra.worldgen.biomes.definers.VoidDimensionBiomes;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.chunkaccess.RuneterraProtoChunk;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModDimensionsTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        // slices 2,3 hold blocks x 16384..32767, z 32768..49151. Heights rise one a block eastwards (600 at x 16384);
        // on the biome map, quart columns 4096..4101 have the Northern Piltover centre colour, the rest an unmapped one
        TestMaps.heightmap("2,3.png", px -> 600 + 2 * px);
        TestMaps.biomemap("2,3.png", px -> px < 6 ? 0xC89B3C : 0x123456);
        server = Main.startServer(Path.of("target/world"));
    }

    /** Chunk 1025,2049 (blocks x 16400..16415, z 32784..32799) of Runeterra, asked of its chunk source. */
    private static ChunkAccess runeterraChunk() {
        return server.getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY).getChunkSource().getChunk(1025, 2049, ChunkStatus.FULL, true);
    }

    @Test
    void runeterraTerrainFollowsTheHeightmap() {
        ChunkAccess chunk = runeterraChunk();
        // The Runeterra generator hands out its own chunk type; the buffer test below asserts the
        // opposite for its dimension.
        assertInstanceOf(RuneterraProtoChunk.class, chunk);
        for (int x = 16400; x < 16416; x++) {
            for (int z = 32784; z < 32800; z++) {
                // For x 16400 this gives 600 + 16 - 128 = 488, so the top stone block is expected
                // at y 487 and the surface rises by one per column eastwards.
                int surface = 600 + (x - 16384) - 128;
                // stone up to the surface, air from it upwards
                assertEquals(surface - 1, chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z));
                assertSame(Blocks.STONE, chunk.getBlockState(new BlockPos(x, surface - 1, z)).getBlock());
            }
        }
    }

    @Test
    void runeterraBiomesFollowTheBiomeMapColours() {
        ChunkAccess chunk = runeterraChunk();
        // Quart 4101, 8197 is block 16404, 32788, inside the chunk; 4101 is the last centre-colour
        // column and 4102 the first unmapped one, so the pair pins the boundary from both sides.
        assertTrue(chunk.getNoiseBiome(4101, 120, 8197).is(PiltoverBiomes.NORTHERN_PILTOVER_CITYCENTER));
        assertTrue(chunk.getNoiseBiome(4102, 120, 8197).is(Biomes.OCEAN)); // unmapped colour: the default group's one biome
    }

    @Test
    void bufferChunkIsTheDefaultBlockOfItsSettingsUnderAir() {
        ChunkAccess chunk = server.getLevel(ModDimensionsDefinitions.BUFFER_VOID_LEVEL_KEY).getChunkSource().getChunk(0, 0, ChunkStatus.FULL, true);
        assertFalse(chunk instanceof RuneterraProtoChunk);
        Block mineral = ModBlockDefintions.ANCIENT_MINERAL.get();
        // The lowest layer, y 0, must be the mineral, so the column cannot pass the loop below by
        // being all air.
        assertSame(mineral, chunk.getBlockState(new BlockPos(5, 0, 5)).getBlock());
        for (int y = 0; y < 256; y++) {
            BlockState state = chunk.getBlockState(new BlockPos(5, y, 5));
            assertTrue(state.isAir() || state.getBlock() == mineral, "y " + y); // no water: sea level -24
        }
        // Quart 1, 8, 1 is block 4, 32, 4, within chunk 0,0.
        assertTrue(chunk.getNoiseBiome(1, 8, 1).is(VoidDimensionBiomes.VOID_MONO_BIOME_1));
    }
}
