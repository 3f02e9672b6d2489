/*
 * Runs the pregentest command in the Runeterra dimension and checks that it brings exactly the
 * 11x11 chunks centred on the player to full status, with no chunk left loaded afterwards. It then
 * drives a one-chunk BasicShapeChunkTask directly and checks that the completion callback receives
 * the requesting player.
 */
package es.torrivel.realmsofruneterra.commands.customCmds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import es.torrivel.pregenerator.tasks.TaskAlgorithm;
import es.torrivel.pregenerator.tasks.generation.BasicShapeChunkTask;
import es.torrivel.realmsofruneterra.mixin.accessors.ServerChunkProviderAccessor;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.status.ChunkStatus;

import org.junit.jupiter.api.Test;

class PregenTestCommandTest {
    @Test
    void pregentestGeneratesTheElevenByElevenChunksAroundThePlayerInRuneterra() throws Exception {
        MinecraftServer server = Main.startServer(Path.of("target/world"));
        ServerLevel runeterra = server.getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
        ServerChunkCache chunks = runeterra.getChunkSource();
        ServerPlayer player = Main.addOperator(server);
        // Moves the player into the Runeterra level at block x 1000, z -2001, centred in the
        // block.
        player.teleportTo(runeterra, 1000.5, 300, -2000.5, Set.of(), 0, 0, false);
        player.receivedMessages.clear(); // entering Runeterra sets the render distance and says so
        // Block (1000, -2001) lies in chunk 62, -126, since -2001 >> 4 floors to -126.
        ChunkPos centre = new ChunkPos(player.blockPosition());

        server.getCommands().performPrefixedCommand(new CommandSourceStack(player, PermissionSet.ALL_PERMISSIONS), "pregentest");
        assertEquals("STarting generation. Please check the logs", player.receivedMessages.poll().getString());
        Main.stopServer(server); // waits for the generation
        ((ServerChunkProviderAccessor) chunks).updateChunkRequests(); // as the next server tick would
        // Scans one chunk past the area on each side, so chunks just outside it are checked to be
        // absent.
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                boolean inArea = Math.abs(x) <= 5 && Math.abs(z) <= 5;
                ChunkPos pos = new ChunkPos(centre.x + x, centre.z + z);
                // With load false, getChunk returns a chunk only if it is already in memory at
                // FULL status; it neither generates nor loads one.
                assertEquals(inArea, chunks.getChunk(pos.x, pos.z, ChunkStatus.FULL, false) != null, pos.toString());
                // No holder may remain, inside or outside the area.
                assertNull(((ServerChunkProviderAccessor) chunks).getVisibleChunkHolderIfPresent(pos.toLong()), "ticket left on " + pos);
            }
        }

        // the service hands the requesting player to the completion callback once all its chunks are done
        CompletableFuture<ServerPlayer> completed = new CompletableFuture<>();
        // Square algorithm with radius 0; the process gets the centre chunk alone and is asked for
        // FULL status.
        new BasicShapeChunkTask(player, runeterra, centre, TaskAlgorithm.GENERATION_SQUARE, 0).createProcess(runeterra)
                .startTaskProcessing(new long[]{centre.toLong()}, ChunkStatus.FULL, completed::complete, player);
        // Waits at most 30 seconds; a timeout throws and fails the test.
        assertSame(player, completed.get(30, TimeUnit.SECONDS));
    }
}
