/*
 * Checks the client mixins: the title panorama each GameRenderer picks, the splash text, and the
 * render-distance slider in video settings, which must be inactive with an explaining tooltip
 * while the player is in Runeterra. Private fields are read by a reflective helper that searches
 * up the class hierarchy.
 */
package es.torrivel.realmsofruneterra.mixin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** The client mixins on the host's client: title panorama, splash texts, the render-distance slider. */
class ClientMixinsTest {
    private static final Minecraft mc = Minecraft.getInstance();

    /** A field that only drawing would show (nothing is drawn here). */
    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // Starts at the runtime class and walks up until a class declares the field. At the top
        // (superclass null) the NoSuchFieldException is rethrown, so the loop ends only by return
        // or throw.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    @Test
    void theGameRendererTakesTheVanillaOrTheRuneterraPanoramaAtRandom() throws Exception {
        Set<String> panoramas = new HashSet<>();
        // Each new renderer picks its panorama; 64 draws must yield exactly these two locations
        // and no other.
        for (int i = 0; i < 64; i++) {
            Object panorama = field(new GameRenderer(mc, new ItemInHandRenderer(), new RenderBuffers()), "panorama");
            panoramas.add(field(field(panorama, "cubeMap"), "baseImageLocation").toString());
        }
        assertEquals(Set.of("minecraft:textures/gui/title/background/panorama",
                "realmsofruneterra:textures/gui/title/background/runeterra_panorama"), panoramas);
    }

    @Test
    void mostSplashesComeFromTheModsFile() {
        GuiGraphics graphics = new GuiGraphics();
        for (int i = 0; i < 50; i++) {
            SplashRenderer splash = mc.getSplashManager().getSplash();
            // getSplash may return null; those draws are skipped and draw nothing.
            if (splash != null) splash.render(graphics, 427, mc.font, 1.0F);
        }
        // More than 25 of 50 draws must render text, and every rendered text must be the mod's
        // line.
        assertTrue(graphics.drawnText.size() > 25, graphics.drawnText::toString);
        assertEquals(Set.of("Welcome to Runeterra!"), Set.copyOf(graphics.drawnText));
    }

    private static AbstractWidget renderDistanceSlider() throws ReflectiveOperationException {
        // A new settings screen each call, so the slider is built for the player's current
        // dimension.
        mc.setScreen(new VideoSettingsScreen(null, mc, mc.options));
        // findOption returns the widget bound to the renderDistance option from the screen's
        // private options list.
        return ((OptionsList) field(mc.screen, "list")).findOption(mc.options.renderDistance());
    }

    @Test
    void theRenderDistanceSliderIsInactiveInRuneterraOnly() throws Exception {
        MinecraftServer server = Main.startServer(Path.of("target/world"));
        ServerPlayer player = Main.addOperator(server);
        // Before any teleport the player is outside Runeterra, so the slider is active.
        assertTrue(renderDistanceSlider().active);

        player.teleportTo(server.getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY), 0, 600, 0, Set.of(), 0, 0, true);
        AbstractWidget slider = renderDistanceSlider();
        assertFalse(slider.active);
        // The disabled slider's tooltip message, read reflectively, carries the explaining key.
        assertEquals("system.realmsofruneterra.renderdistance.renderDistanceDisabled", ((Component) field(field(slider, "tooltip"), "message")).getString());
        // Clears the settings screen before stopping the server.
        mc.setScreen(null);
        Main.stopServer(server);
    }
}
