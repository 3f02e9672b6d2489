/*
 * Runs the checkheight command as an operator standing at chosen positions and checks the message
 * it sends: the position, a gradient density and a base height. One heightmap slice is written
 * before the server starts. The other positions fall outside it, so they show the defaults.
 */
package es.torrivel.realmsofruneterra.commands.customCmds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.torrivel.realmsofruneterra.TestMaps;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CheckHeightCommandTest {
    /**
     * Shared by all tests and set once in start(), after the slice is written, because the readers
     * cache slices once asked.
     */
    private static MinecraftServer server;
    private static ServerPlayer player;

    @BeforeAll
    static void start() {
        // slice 3,2 holds blocks x 32768..49151, z 16384..32767; pixel column px is 400 + 2px high
        TestMaps.heightmap("3,2.png", px -> 400 + 2 * px);
        server = Main.startServer(Path.of("target/world"));
        player = Main.addOperator(server);
    }

    private static String checkheightAt(int x, int y, int z) {
        // Centres the player in block x,z at height y; the reply gives the block's x,z.
        player.setPos(new Vec3(x + 0.5, y, z + 0.5));
        server.getCommands().performPrefixedCommand(new CommandSourceStack(player, PermissionSet.ALL_PERMISSIONS), "checkheight");
        // poll takes the oldest message the player received, which is the command's reply.
        return player.receivedMessages.poll().getString();
    }

    /**
     * The values show base = height - 128 and density = (base - y) / 128. At x 32788, 20 blocks
     * into slice 3,2, the column is pixel 10: height 420, base 292, and y 228 gives 64 / 128 =
     * 0.5.
     */
    @Test
    void sendsTheHeightmapBaseAndTheGradientDensityAtThePlayer() {
        // on pixel 10: height 420, base 292; 64 blocks below it the gradient is 0.5
        assertEquals("32788,16484. Computed: 0.5, base 292", checkheightAt(32788, 228, 16484));
        // between pixels 20 and 21 (440, 442): 441, base 313; 32 blocks above it -0.25
        assertEquals("32809,16484. Computed: -0.25, base 313", checkheightAt(32809, 345, 16484));
    }

    @Test
    void withoutASliceTheHeightmapDefaultsShow() {
        // The player stands at the base, so the density is 0.0 in each case, and each base is the
        // default height minus 128.
        assertEquals("100,-50000. Computed: 0.0, base 270", checkheightAt(100, 270, -50000)); // northern border: 398
        assertEquals("100,50000. Computed: 0.0, base 76", checkheightAt(100, 76, 50000)); // blank area: 204
        assertEquals("-40000,-20000. Computed: 0.0, base -127", checkheightAt(-40000, -127, -20000)); // missing slice: 1
    }
}
