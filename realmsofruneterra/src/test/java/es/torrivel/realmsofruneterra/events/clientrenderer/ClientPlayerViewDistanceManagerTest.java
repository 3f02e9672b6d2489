/*
 * Moves an operator player between Runeterra and the overworld on a started server and checks the
 * client's render-distance option. Entering Runeterra sets it to RUNETERRA_RENDER_DISTANCE;
 * leaving, respawning outside or stopping the server puts back the value held before. Each change
 * also queues one chat message to the player.
 */
package es.torrivel.realmsofruneterra.events.clientrenderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class ClientPlayerViewDistanceManagerTest {
    @Test
    void enteringRuneterraSetsTheClientsRenderDistanceAndLeavingRestoresIt() {
        OptionInstance<Integer> renderDistance = Minecraft.getInstance().options.renderDistance();
        // A known starting value gives the restore something definite to return to.
        renderDistance.set(16);
        MinecraftServer server = Main.startServer(Path.of("target/world"));
        ServerPlayer player = Main.addOperator(server);
        ServerLevel runeterra = server.getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);

        player.teleportTo(runeterra, 0, 600, 0, Set.of(), 0, 0, true);
        assertEquals(Constants.RUNETERRA_RENDER_DISTANCE, renderDistance.get());
        // Messages are polled in order, so the first queued after entering must be the "set" key.
        assertEquals("system.realmsofruneterra.renderdistance.set", player.receivedMessages.poll().getString());
        player.teleportTo(server.overworld(), 0, 64, 0, Set.of(), 0, 0, true);
        assertEquals(16, renderDistance.get());
        assertEquals("system.realmsofruneterra.renderdistance.reset", player.receivedMessages.poll().getString());
        // An empty queue shows each transition sent one message only.
        assertNull(player.receivedMessages.poll());

        player.teleportTo(runeterra, 0, 600, 0, Set.of(), 0, 0, true);   // leaving the game from Runeterra restores it too
        // Stopping the server while the player is still in Runeterra must restore 16 as well.
        Main.stopServer(server);
        assertEquals(16, renderDistance.get());
    }

    /** Respawning gives the player a new object with the same id, as the game's respawn does. */
    private static ServerPlayer respawn(MinecraftServer server, ServerPlayer player, ServerLevel level) {
        // Builds a fresh ServerPlayer with the old profile and client information, then posts only
        // the respawn event; the new object is not otherwise placed into the level.
        ServerPlayer respawned = new ServerPlayer(server, level, player.getGameProfile(), player.clientInformation());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
        return respawned;
    }

    @Test
    void respawningInRuneterraKeepsTheOriginalRenderDistanceAndRespawningOutsideRestoresIt() {
        OptionInstance<Integer> renderDistance = Minecraft.getInstance().options.renderDistance();
        renderDistance.set(16);
        MinecraftServer server = Main.startServer(Path.of("target/world"));
        ServerPlayer player = Main.addOperator(server);
        ServerLevel runeterra = server.getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
        player.teleportTo(runeterra, 0, 600, 0, Set.of(), 0, 0, true);

        // Respawning inside Runeterra must keep the Runeterra distance without overwriting the
        // saved 16, which the next respawn outside restores.
        ServerPlayer inRuneterra = respawn(server, player, runeterra);
        assertEquals(Constants.RUNETERRA_RENDER_DISTANCE, renderDistance.get());
        ServerPlayer outside = respawn(server, inRuneterra, server.overworld());
        assertEquals(16, renderDistance.get());
        // The reset message goes to the newest player object, not the one that entered Runeterra.
        assertEquals("system.realmsofruneterra.renderdistance.reset", outside.receivedMessages.poll().getString());
        Main.stopServer(server);
    }
}
