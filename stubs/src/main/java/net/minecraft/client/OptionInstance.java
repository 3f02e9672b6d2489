// Stand-in for Minecraft's net.minecraft.client.OptionInstance, not the real one.
package net.minecraft.client;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class OptionInstance<T> {
    private final Component caption;
    private T value;

    public OptionInstance(String captionKey, T initialValue) {
        this.caption = Component.translatable(captionKey);
        this.value = initialValue;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    /**
     * The widget ignores the current value and cannot change it, unlike the game's option button.
     */
    public AbstractWidget createButton(Options options, int x, int y, int width) {
        return new AbstractWidget(x, y, width, 20, caption) {};
    }
}
