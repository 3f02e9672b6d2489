/*
 * Greys out the render-distance slider on the video settings screen while the client's current
 * level is the Runeterra dimension. After the screen has built its option list, the mixin finds
 * the slider bound to the render-distance option, deactivates it and attaches a translated
 * tooltip. With no level loaded, or in any other dimension, the screen is left as vanilla builds
 * it.
 */
package es.torrivel.realmsofruneterra.mixin;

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

   public MixinRenderSettingsSliderRuneterra(Screen pLastScreen, Options pOptions, Component pTitle) {
      super(pLastScreen, pOptions, pTitle);
   }

   /**
    * Injecting at RETURN means the option list is already filled, so findOption can locate the
    * slider; any earlier and the widget would not exist yet.
    */
   @Inject(method = "addOptions", at = @At("RETURN"))
   protected void onAddOptions(CallbackInfo ci) {
      if (this.isInRuneterraDimension()) {
         OptionInstance<?> renderDistanceOption = this.options.renderDistance();
         if (renderDistanceOption != null) {
            AbstractWidget renderDistanceSlider = this.list.findOption(renderDistanceOption);
            // Setting active to false keeps the slider visible but makes it ignore input, and the
            // tooltip explains why.
            renderDistanceSlider.active = false;
            renderDistanceSlider.setTooltip(
                  Tooltip.create(Component.translatable("system.realmsofruneterra.renderdistance.renderDistanceDisabled")));
         }
      }
   }

   // Check that the player is in the Runeterra dimension
   private boolean isInRuneterraDimension() {
      // The null check covers opening the settings from the title screen, where no world is
      // loaded.
      return Minecraft.getInstance().level != null
            && Minecraft.getInstance().level.dimension() == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY;
   }

}
