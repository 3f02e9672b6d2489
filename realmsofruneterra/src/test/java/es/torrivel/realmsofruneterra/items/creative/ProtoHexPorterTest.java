/*
 * Drives the prototype teleporter on both the client and the started server. Outside the mod
 * levels, a plain use records a recall point and opens the coordinate screen. A crouching use held
 * for 120 server ticks moves the player from the overworld to the buffer, then to Runeterra, then
 * back to the recall point. In the buffer a plain use pregenerates chunks; in Runeterra it opens
 * the recall screen. The server, player and levels are shared by every test, so player state
 * carries over and each test sets crouching and held items itself.
 */
package es.torrivel.realmsofruneterra.items.creative;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.torrivel.realmsofruneterra.client.guis.items.hexporter.HextechTeleporterScreen;
import es.torrivel.realmsofruneterra.client.guis.items.hexporter.RecallScreen;
import es.torrivel.realmsofruneterra.items.ModItemDefintions;
import es.torrivel.realmsofruneterra.networking.packets.tpitemgui.C2STPCordSyncPacket;
import es.torrivel.realmsofruneterra.particles.particleoptions.ColorParticleOptions;
import es.torrivel.realmsofruneterra.sounds.ModSoundDefinitions;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.ShriekParticleOption;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static es.torrivel.realmsofruneterra.worldgen.datacomponents.ModDataComponentsDefinition.*;

/** The teleporter as the host drives it: right-clicks on the client and the integrated server, held use over server ticks. */
class ProtoHexPorterTest {
    /** In the northern border of the map, whose land stands at a fixed height without map files. */
    private static final BlockPos TARGET = new BlockPos(0, 0, -50000);
    private static final Minecraft mc = Minecraft.getInstance();
    /**
     * Started once in start and reused by every test.
     */
    private static MinecraftServer server;
    private static ServerPlayer player;
    /**
     * Looked up once; tests compare them by identity with player.level().
     */
    private static ServerLevel buffer, runeterra;

    @BeforeAll
    static void start() {
        // Runs once before all tests; later helpers rely on server and player being set.
        server = Main.startServer(Path.of("target/world"));
        player = Main.addOperator(server);
        buffer = server.getLevel(ModDimensionsDefinitions.BUFFER_VOID_LEVEL_KEY);
        runeterra = server.getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
    }

    /** Moves the player (the client follows) and puts a new teleporter in its main hand on each side, the off hands empty; returns the server's. */
    private static ItemStack holdAt(ServerLevel level, double x, double y, double z) {
        // Client and server each get their own new stack, so components set on the returned server
        // stack are not on the client's copy.
        player.teleportTo(level, x, y, z, Set.of(), 0, 0, true);
        Item item = ModItemDefintions.HEXPORTER_PROTOTYPE.get();
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        mc.player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        // Returns the stack actually in the server's hand, so components set on it later are the
        // ones the item reads.
        return player.getItemInHand(InteractionHand.MAIN_HAND);
    }

    /** Moves the teleporter of each side to the off hand and puts another item in the main hand. */
    private static void toOffHand() {
        for (Player side : List.of(mc.player, player)) {
            // The same stack object moves to the off hand, so a reference from holdAt still points
            // at the teleporter.
            side.setItemInHand(InteractionHand.OFF_HAND, side.getItemInHand(InteractionHand.MAIN_HAND));
            side.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItemDefintions.RAW_PILTITE_CHUNK.get()));
        }
    }

    /** Right-click, then hold it for the server ticks. */
    private static void useFor(int ticks) {
        // With 0 ticks this is a single right-click and no server tick.
        mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
        tick(ticks);
    }

    private static void tick(int ticks) {
        // The supplier reports time left on every tick.
        for (int i = 0; i < ticks; i++) server.tickServer(() -> true);
    }

    private static void crouch(boolean crouching) {
        // Set on both sides so client and server agree on crouching.
        player.setShiftKeyDown(crouching);
        mc.player.setShiftKeyDown(crouching);
    }

    /**
     * Widget indices follow the screen's children order; each must be a Button.
     */
    private static void press(int widget) {
        ((Button) mc.screen.children().get(widget)).onPress();
    }

    /**
     * Counts every particle the level has recorded that matches kind, a running total rather than
     * one per call.
     */
    private static long sent(ServerLevel level, Predicate<ParticleOptions> kind) {
        return level.sentParticles.stream().filter(kind).count();
    }

    @Test
    void useOutsideTheModLevelsStoresTheRecallPointAndTheScreenSendsTheRuneterraCoordinates() {
        crouch(false);
        ItemStack stack = holdAt(server.overworld(), 12.5, 70, -4.5);
        useFor(0);
        // The recall point is the block of 12.5, 70, -4.5, floored to 12, 70, -5.
        assertEquals(new BlockPos(12, 70, -5), stack.get(COORD_TELEPORT_RECALL.get()));
        assertEquals("minecraft:overworld", stack.get(DIM_TELEPORT_RECALL.get()));
        assertInstanceOf(HextechTeleporterScreen.class, mc.screen);
        // Widgets: X sign, X ▲ ▼ for each of 6 digits, Z sign, Z ▲ ▼ for each digit, Set Coordinates, Close
        press(0);
        // Widget 1 is the first X digit's ▲; from 0, three presses go 0, 1, 0, 1.
        for (int i = 0; i < 3; i++) press(1); // the first digit is 0 or 1
        // Widget 12 is the sixth X digit's ▼; it wraps 0 to 9, giving X -100009 after the sign
        // press.
        press(12);
        // Widget 16 is the second Z digit's ▲ (Z sign 13, first digit 14 and 15); five presses
        // give Z 050000.
        for (int i = 0; i < 5; i++) press(16);
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.render(graphics, 0, 0, 0);
        // Rendering draws the X value, then the Z value.
        assertEquals(List.of("-100009", "050000"), graphics.drawnText);
        mc.level.getRandom().setSeed(1); // a seed whose offset is not zero
        // Widget 26 is Set Coordinates.
        press(26);
        // Stored on both sides a little off the coordinates set, by at most the accuracy radius (300)
        BlockPos stored = stack.get(COORD_TELEPORT_RUNETERRA.get());
        assertEquals(stored, mc.player.getItemInHand(InteractionHand.MAIN_HAND).get(COORD_TELEPORT_RUNETERRA.get()));
        // The stored point must be within 300 of -100009 on X and of 50000 on Z, with Y 0.
        assertTrue(Math.abs(stored.getX() + 100009) <= 300 && Math.abs(stored.getZ() - 50000) <= 300 && stored.getY() == 0);
        assertFalse(stored.equals(new BlockPos(-100009, 0, 50000)));
        // Setting coordinates closes the screen.
        assertNull(mc.screen);

        useFor(0);
        // A second use reopens the screen; widget 27, Close, shuts it.
        press(27);
        assertNull(mc.screen);

        ItemStack other = new ItemStack(ModItemDefintions.RAW_PILTITE_CHUNK.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, other);
        // The sync packet reaches a server player whose main hand holds another item, which must
        // stay without Runeterra coordinates.
        ClientPacketDistributor.sendToServer(new C2STPCordSyncPacket(1, 0, 2, -1));
        assertNull(other.get(COORD_TELEPORT_RUNETERRA.get()));
    }

    @Test
    void coordinatesSetFromATeleporterInTheOffHandAreStoredOnIt() {
        crouch(false);
        ItemStack stack = holdAt(server.overworld(), 12.5, 70, -4.5);
        // Moves both sides' teleporters to the off hand so the screen must write to the hand it
        // was opened from.
        toOffHand();
        mc.gameMode.useItem(mc.player, InteractionHand.OFF_HAND);
        // Pressing Set Coordinates without editing any digit.
        press(26);
        assertNotNull(stack.get(COORD_TELEPORT_RUNETERRA.get()));
        assertNotNull(mc.player.getItemInHand(InteractionHand.OFF_HAND).get(COORD_TELEPORT_RUNETERRA.get()));
        // Neither side's main-hand chunk may receive the coordinates.
        assertNull(mc.player.getItemInHand(InteractionHand.MAIN_HAND).get(COORD_TELEPORT_RUNETERRA.get()));
        assertNull(player.getItemInHand(InteractionHand.MAIN_HAND).get(COORD_TELEPORT_RUNETERRA.get()));
    }

    @Test
    @Timeout(120)
    void crouchingUseHeld120TicksTeleportsToTheBufferThenToRuneterraThenBackToTheRecallPoint() throws InterruptedException {
        ItemStack stack = holdAt(server.overworld(), 3.5, 80, -7.5);
        // Both components are set on the server stack directly, skipping the screen.
        stack.set(COORD_TELEPORT_RUNETERRA.get(), TARGET);
        stack.set(COORD_TELEPORT_RECALL.get(), new BlockPos(3, 80, -8));
        crouch(true);
        useFor(0);
        // After tick i the overworld has 20·i colour particles, e.g. 40 after tick 2.
        for (int i = 1; i <= 119; i++) {
            tick(1);
            // Each tick of the countdown sends its particles within that tick
            assertEquals(i * 20, sent(server.overworld(), p -> p instanceof ColorParticleOptions));
        }
        // After 119 held ticks the player is still in the overworld; the 120th tick moves it.
        assertSame(server.overworld(), player.level());
        tick(1);
        assertSame(buffer, player.level());
        // Exactly one sound was played in the overworld during the countdown.
        assertEquals(List.of(ModSoundDefinitions.HEXTP_SOUND1.get()), List.copyOf(server.overworld().playedSounds));
        // Totals after the countdown: 2380 colour, 1160 shriek and 80 sonic-boom particles.
        assertEquals(119 * 20, sent(server.overworld(), p -> p instanceof ColorParticleOptions));
        assertEquals(58 * 20, sent(server.overworld(), p -> p instanceof ShriekParticleOption));
        assertEquals(4 * 20, sent(server.overworld(), p -> p == ParticleTypes.SONIC_BOOM));
        BlockPos spot = player.blockPosition();
        // The player lands on a block centre with solid ground below and air at feet and head.
        assertEquals(0.5, player.getX());
        assertEquals(0.5, player.getZ());
        assertTrue(buffer.getBlockState(spot.below()).isSolid() && buffer.getBlockState(spot).isAir() && buffer.getBlockState(spot.above()).isAir());

        // A second 120-tick hold from the buffer goes to Runeterra at TARGET's X and Z with a
        // found height above 0.
        useFor(120);
        assertSame(runeterra, player.level());
        spot = player.blockPosition();
        assertEquals(new BlockPos(TARGET.getX(), spot.getY(), TARGET.getZ()), spot);
        assertTrue(runeterra.getBlockState(spot.below()).isSolid() && runeterra.getBlockState(spot).isAir() && spot.getY() > 0);
        // The stored coordinate is replaced by the landing spot, Y included, rather than kept at
        // TARGET's Y 0.
        assertEquals(spot, stack.get(COORD_TELEPORT_RUNETERRA.get()));

        // A third hold from Runeterra returns to the recall block, and the client's level follows.
        useFor(120);
        assertSame(server.overworld(), player.level());
        assertEquals(new BlockPos(3, 80, -8), player.blockPosition());
        assertSame(server.overworld().dimension(), mc.level.dimension());
    }

    @Test
    @Timeout(300)
    void useInTheBufferPregeneratesRuneterraAroundTheStoredCoordinates() throws InterruptedException {
        crouch(false);
        ItemStack stack = holdAt(buffer, 0.5, 30, 0.5);
        // Cleared so the next poll returns this use's message.
        player.receivedMessages.clear();
        useFor(0);
        // Without stored coordinates a plain use in the buffer only sends this message.
        assertEquals("No Runeterra coordinates set!", player.receivedMessages.poll().getString());
        stack.set(COORD_TELEPORT_RUNETERRA.get(), TARGET);
        toOffHand();
        mc.gameMode.useItem(mc.player, InteractionHand.OFF_HAND);
        assertEquals("Pregeneration started, please wait...", player.receivedMessages.poll().getString());
        Component done;
        while ((done = player.receivedMessages.poll()) == null) Thread.sleep(50);
        assertEquals("Pregeneration completed succesfully", done.getString());
        ChunkPos centre = new ChunkPos(TARGET);
        // TARGET lies in chunk 0, -3125; dx and dz take only -5 and 5, so chunks (-5,-3130),
        // (-5,-3120), (5,-3130) and (5,-3120) must be fully generated. With load false, getChunk
        // yields null for any chunk not already at FULL.
        for (int dx = -5; dx <= 5; dx += 10) for (int dz = -5; dz <= 5; dz += 10)
            assertNotNull(runeterra.getChunkSource().getChunk(centre.x + dx, centre.z + dz, ChunkStatus.FULL, false));
    }

    @Test
    @Timeout(120)
    void crouchingUseInTheBufferWithCoordinatesOverTheSeaLeavesThePlayerThere() {
        BlockPos sea = new BlockPos(0, 0, 0); // without map files only the northern border has land
        ItemStack stack = holdAt(buffer, 0.5, 30, 0.5);
        stack.set(COORD_TELEPORT_RUNETERRA.get(), sea);
        crouch(true);
        player.receivedMessages.clear();
        // A crouching 120-tick hold in the buffer toward the sea point.
        useFor(120);
        assertSame(buffer, player.level());
        assertEquals("H3X3RR0R", player.receivedMessages.poll().getString());
        // The player stays in the buffer and the stored coordinate is left as it was.
        assertEquals(sea, stack.get(COORD_TELEPORT_RUNETERRA.get()));
    }

    @Test
    void useInRuneterraOpensTheRecallScreenWithTheRecallPoint() {
        crouch(false);
        // Stands just inside TARGET's area at z -49999.5.
        holdAt(runeterra, 0.5, 400, -49999.5);
        ItemStack clientStack = mc.player.getItemInHand(InteractionHand.MAIN_HAND);
        // The recall data is set on the client stack, which the recall screen reads.
        clientStack.set(COORD_TELEPORT_RECALL.get(), new BlockPos(12, 70, -5));
        clientStack.set(DIM_TELEPORT_RECALL.get(), "minecraft:the_nether");
        useFor(0);
        RecallScreen screen = assertInstanceOf(RecallScreen.class, mc.screen);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        // The coordinate line shows X and Z only, 12 and -5, without Y.
        assertEquals(List.of("item.realmsofruneterra.hexporter_prototype.gui.recall.title", "Coords: 12, -5", "Dimension: minecraft:the_nether"),
                graphics.drawnText);
        assertFalse(screen.isPauseScreen());
    }

    @Test
    void tooltipTellsWhetherTheTeleporterWasScanned() {
        ItemStack stack = new ItemStack(ModItemDefintions.HEXPORTER_PROTOTYPE.get());
        // The first tooltip line is the plain key for an unscanned stack.
        assertEquals("item.realmsofruneterra.hexporter_prototype.tooltip",
                stack.getTooltipLines(Item.TooltipContext.EMPTY, mc.player, TooltipFlag.NORMAL).get(0).getString());
        // Once SCANNED_ITEM is true, the first line switches to the tooltip_unkwn key.
        stack.set(SCANNED_ITEM.get(), true);
        assertEquals("item.realmsofruneterra.hexporter_prototype.tooltip_unkwn",
                stack.getTooltipLines(Item.TooltipContext.EMPTY, mc.player, TooltipFlag.NORMAL).get(0).getString());
    }
}
