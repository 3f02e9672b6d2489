// Stand-in for Minecraft's net.minecraft.client.gui.components.SplashRenderer, not the real one. Nothing is drawn.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class SplashRenderer {
    private final String splash;

    public SplashRenderer(String splash) {
        this.splash = splash;
    }

    /** The title screen's splash, beside the logo. */
    public void render(GuiGraphics guiGraphics, int screenWidth, Font font, float fade) {
        guiGraphics.drawCenteredString(font, splash, 0, -8, 0xFFFF00 | Math.round(fade * 255) << 24);
    }
}
