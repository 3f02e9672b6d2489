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

    public void drawString(Font font, String text, int x, int y, int color) {
        drawnText.add(text);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawnText.add(text);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawnText.add(text.getString());
    }
}
