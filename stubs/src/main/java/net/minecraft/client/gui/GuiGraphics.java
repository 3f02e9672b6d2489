// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics, not the real one. Nothing is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** The text each draw call would show, in order. */
    public final List<String> drawnText = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    /** Text whose colour has no alpha (fully transparent) is skipped, as the game does. */
    public void drawString(Font font, String text, int x, int y, int color) {
        if (color >>> 24 != 0) drawnText.add(text);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x, y, color);
    }
}
