/*
 * Reads a SingleSpawnPlacement whose box corners are given in reverse order and round-trips it
 * through its codec. It then checks the resulting block box and which chunks count as structure
 * chunks.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.junit.jupiter.api.Test;

class SingleSpawnPlacementTest {
    @Test
    void setJsonBoxMakesEveryChunkInsideItAndNoneBesideItAStructureChunk() {
        Codec<SingleSpawnPlacement> codec = SingleSpawnPlacement.CODEC.codec();
        // corners given in either order; the box spans chunks x -3..-1, z 1..2
        SingleSpawnPlacement read = codec.parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"salt\": 7, \"full_bounding_box\": {\"min_chunk\": [-1, 2], \"max_chunk\": [-3, 1], \"height\": 10}}")).getOrThrow();
        // Encoding the parsed value and parsing it again makes the checks below cover writing as
        // well as reading.
        SingleSpawnPlacement placement = codec.parse(JsonOps.INSTANCE, codec.encodeStart(JsonOps.INSTANCE, read).getOrThrow()).getOrThrow();
        // Chunks x -3..-1 give blocks -48..-1, chunks z 1..2 give 16..47, and height 10 gives y
        // 0..10.
        assertEquals(new BoundingBox(-48, 0, 16, -1, 10, 47), placement.getBoundingBox().getBoundingBox());
        for (int[] inside : List.of(new int[]{-3, 1}, new int[]{-1, 2}, new int[]{-2, 1}))
            assertTrue(placement.isStructureChunk(null, inside[0], inside[1]), inside[0] + "," + inside[1]);
        // One chunk past each side, plus 0,3 diagonally past the max corner, must all be outside.
        for (int[] beside : List.of(new int[]{-4, 1}, new int[]{0, 2}, new int[]{-2, 0}, new int[]{-2, 3}, new int[]{0, 3}))
            assertFalse(placement.isStructureChunk(null, beside[0], beside[1]), beside[0] + "," + beside[1]);
    }
}
