// Stand-in for Minecraft's net.minecraft.client.gui.screens.options.VideoSettingsScreen, not the real one.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends OptionsSubScreen {
    public VideoSettingsScreen(Screen lastScreen, Minecraft minecraft, Options options) {
        super(lastScreen, options, Component.translatable("options.videoTitle"));
    }

    @Override
    protected void addOptions() {
        // Only render distance is listed; the real screen lists many video options.
        list.addBig(options.renderDistance());
    }
}
