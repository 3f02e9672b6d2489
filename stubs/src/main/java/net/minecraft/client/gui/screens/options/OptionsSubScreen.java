// Stand-in for Minecraft's net.minecraft.client.gui.screens.options.OptionsSubScreen, not the real one.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    protected final Options options;
    protected OptionsList list;

    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void init() {
        // The list is not added as a widget and no done button is built, unlike the real screen.
        list = new OptionsList(minecraft);
        addOptions();
    }

    protected abstract void addOptions();

    @Override
    public void onClose() {
        minecraft.setScreen(lastScreen);
    }
}
