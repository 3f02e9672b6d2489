// Stand-in for Minecraft's net.minecraft.client.gui.components.OptionsList, not the real one.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;

/**
 * Widgets are only held by their option; nothing is laid out, scrolled or drawn.
 */
public class OptionsList {
    private final Minecraft minecraft;
    private final Map<OptionInstance<?>, AbstractWidget> widgets = new LinkedHashMap<>();

    public OptionsList(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void addBig(OptionInstance<?> option) {
        widgets.put(option, option.createButton(minecraft.options, 0, 0, 310));
    }

    public AbstractWidget findOption(OptionInstance<?> option) {
        return widgets.get(option);
    }
}
