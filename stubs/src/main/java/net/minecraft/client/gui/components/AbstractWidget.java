// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget, not the real one.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Nothing here draws or reacts to input; the fields are only stored.
 */
public abstract class AbstractWidget {
    protected int x, y, width, height;
    public boolean active = true;
    private Component message;
    private Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }
}
