/*
 * Teleports a player to three heights in Runeterra and reads the client's cloud height each time,
 * then moves to the buffer void and checks that its effects report fog.
 */
package es.torrivel.realmsofruneterra.events.specialdimensioeffects;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class ClientDimensionEffectsTest {
    @Test
    void runeterrasCloudsFollowThePlayersHeightAndTheBufferIsFoggy() {
        Minecraft mc = Minecraft.getInstance();
        MinecraftServer server = Main.startServer(Path.of("target/world"));
        ServerPlayer player = Main.addOperator(server);
        float[] clouds = new float[3];
        // Players at 100, 1000 and 2000 expect clouds at 555, 1128 and 1600, so the offset is not
        // fixed: 455 above at 100, 128 above at 1000, 400 below at 2000.
        int[] heights = {100, 1000, 2000};
        for (int i = 0; i < 3; i++) {
            player.teleportTo(server.getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY), 0, heights[i], 0, Set.of(), 0, 0, true);
            // Read right after each teleport; the client level's effects already reflect the new
            // position.
            clouds[i] = mc.level.effects().getCloudHeight();
        }
        assertArrayEquals(new float[] {555, 1128, 1600}, clouds);

        player.teleportTo(server.getLevel(ModDimensionsDefinitions.BUFFER_VOID_LEVEL_KEY), 0, 64, 0, Set.of(), 0, 0, true);
        // Fog is queried at x 0, z 0 only.
        assertTrue(mc.level.effects().isFoggyAt(0, 0));
        Main.stopServer(server);
    }
}
