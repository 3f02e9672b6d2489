/*
 * Disables the render distance slider on the video settings screen while the client is in the
 * Runeterra dimension, and attaches a translated tooltip to it. The injection runs when addOptions
 * returns, after the option list has been filled, so the slider widget already exists and can be
 * found and changed.
 */
package es.torrivel.realmsofruneterra.mixin.client;

import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(VideoSettingsScreen.class)
public abstract class MixinRenderSettingsSliderRuneterra extends OptionsSubScreen {

    /**
     * Extending OptionsSubScreen gives the mixin the inherited options and list fields; this
     * constructor only satisfies the compiler and is not merged into the target.
     */
    public MixinRenderSettingsSliderRuneterra(Screen pPrevScreen, Options pOptions, Component pTitle) {
        super(pPrevScreen, pOptions, pTitle);
    }

    @Inject(method = "addOptions", at = @At(value = "RETURN"))
    protected void onAddOptions(CallbackInfo ci) {
        if (isInRuneterraDimension()) {
            OptionInstance<?> renderDistanceOption = options.renderDistance();
            if (renderDistanceOption != null) {
                AbstractWidget renderDistanceSlider = list.findOption(renderDistanceOption);
                // An inactive widget ignores input but stays on screen, keeping its current value.
                renderDistanceSlider.active = false;
                renderDistanceSlider.setTooltip(Tooltip.create(Component.translatable("system.realmsofruneterra.renderdistance.renderDistanceDisabled")));
            }
        }
    }

    private boolean isInRuneterraDimension() {
        // The client level is null outside a world, such as on the title screen, so it is checked
        // before dimension() is read.
        return Minecraft.getInstance().level != null && Minecraft.getInstance().level.dimension() == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY;
    }
}
