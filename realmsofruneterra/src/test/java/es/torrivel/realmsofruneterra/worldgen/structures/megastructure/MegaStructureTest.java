/*
 * Checks the mega-structure system on a started server. It writes a biome-map slice, captures two
 * one-block templates from the overworld, and registers a header template that maps chunk offsets
 * 0,0 and 1,0 to them under both structure ids. Generating Runeterra chunks must then put each
 * slice on the ground of its box chunk when the structure's biome group is permitted, and nothing
 * elsewhere. A second test round-trips a registered structure through Structure.DIRECT_CODEC and
 * checks that JSON lacking the mega-structure fields still parses.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.megastructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import es.torrivel.megastructureblock.worldgen.structures.megastructure.templatesystem.MegaStructureTemplate;
import es.torrivel.realmsofruneterra.TestMaps;
import es.torrivel.realmsofruneterra.blocks.ModBlockDefintions;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.IntUnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.junit.jupiter.api.Test;

public class MegaStructureTest {
    /** Biome-map slice 1,1 (also read by the city planner's test): mgst_test (chunks 762..763 x 400..401) on m_default's colour,
     * mgst_test100 (625..632 x 312..318) on m_northpiltover_city_center's, elsewhere the colour of a missing slice. */
    public static final IntUnaryOperator SLICE_1_1 = px -> px >= 3040 && px < 3072 ? 0xFFFFFF : px >= 2496 && px < 2560 ? 0xC89B3C : 0;

    @Test
    void boxChunksGetTheirHeaderSliceOnTheGroundWherePermitted() {
        TestMaps.biomemap("1,1.png", SLICE_1_1);
        MinecraftServer server = Main.startServer(Path.of("target/world"));
        StructureTemplateManager templates = server.getStructureManager();
        templates.register(id("slice_a"), slice(server.overworld(), new BlockPos(0, 100, 0), ModBlockDefintions.PILTITE_ORE.get()));
        templates.register(id("slice_b"), slice(server.overworld(), new BlockPos(0, 100, 2), ModBlockDefintions.REFINED_PILTITE.get()));
        // The same header serves both structures, so any difference between their chunks comes
        // from placement and permitted groups, not from the templates.
        for (String header : List.of("mgst_test", "mgst_test100"))
            templates.register(id(header), new MegaStructureTemplate(Map.of(new ChunkPos(0, 0), id("slice_a"), new ChunkPos(1, 0), id("slice_b"))));
        ServerLevel runeterra = server.getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
        assertInstanceOf(MegaStructureManager.class, runeterra.structureManager());

        // Header offset 0,0 from box corner chunk 762,400 gives slice_a's piltite ore there, and
        // offset 1,0 gives slice_b's refined piltite in chunk 763,400.
        assertEquals(ModBlockDefintions.PILTITE_ORE.get(), blockOnGround(runeterra, 762, 400));
        assertEquals(ModBlockDefintions.REFINED_PILTITE.get(), blockOnGround(runeterra, 763, 400));
        assertEquals(Blocks.AIR, blockOnGround(runeterra, 762, 401)); // in the box, no slice in the header
        assertEquals(Blocks.AIR, blockOnGround(runeterra, 764, 400)); // outside the box
        // mgst_test100's chunks 625,312 and 626,312 would receive the same two slices at offsets
        // 0,0 and 1,0 if its group were permitted.
        assertEquals(Blocks.AIR, blockOnGround(runeterra, 625, 312)); // group not permitted
        assertEquals(Blocks.AIR, blockOnGround(runeterra, 626, 312));
    }

    @Test
    void settingsCodecWritesTheMegaStructureFieldsAndStillReadsStructuresWithoutThem() {
        Structure mgst = Main.startServer(Path.of("target/world")).registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(id("mgst_test"));
        JsonObject json = Structure.DIRECT_CODEC.encodeStart(JsonOps.INSTANCE, mgst).getOrThrow().getAsJsonObject();
        // The permitted groups are written as a JSON array of identifier strings.
        assertEquals("[\"realmsofruneterra:m_default\"]", json.get("permittedBiomeGroups").toString());
        MegaStructure read = (MegaStructure) Structure.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
        // Block 12200, 6400 lies in chunk 762, 400, the first mgst_test chunk checked in the other
        // test.
        assertEquals(new BlockPos(12200, 1, 6400), read.getReferenceCorner());
        // The fields are removed only after the full object was parsed, so this second parse
        // checks that both are optional and that missing groups read as an empty collection.
        json.remove("permittedBiomeGroups");
        json.remove("cornerReference");
        assertEquals(0, ((MegaStructure) Structure.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow()).getPermittedBiomeGroups().size());
    }

    /** The block just above the terrain at the chunk's corner, once the chunk is fully generated. */
    private static Block blockOnGround(ServerLevel level, int chunkX, int chunkZ) {
        // The height is read at NOISE status, before structures are placed, so a slice block
        // cannot raise it; local 0,0 is the chunk's corner, matching the block asked for below.
        int ground = level.getChunkSource().getChunk(chunkX, chunkZ, ChunkStatus.NOISE, true).getHeight(Heightmap.Types.WORLD_SURFACE, 0, 0) + 1;
        return level.getChunk(chunkX, chunkZ).getBlockState(new BlockPos(chunkX * 16, ground, chunkZ * 16)).getBlock();
    }

    /**
     * Sets the block at pos in the given level and captures that single block, without entities,
     * as a 1x1x1 template.
     */
    private static StructureTemplate slice(ServerLevel level, BlockPos pos, Block block) {
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_CLIENTS);
        StructureTemplate template = new StructureTemplate();
        template.fillFromWorld(level, pos, new Vec3i(1, 1, 1), false, List.of());
        return template;
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("realmsofruneterra", path);
    }
}
