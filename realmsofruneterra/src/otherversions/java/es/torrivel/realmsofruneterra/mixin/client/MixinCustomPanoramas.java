/*
 * Replaces the shared title panorama with one picked at random from a vanilla cube map and a mod
 * cube map. The pick runs once, at the end of Screen's static initializer, so the choice holds for
 * the whole game session.
 */
package es.torrivel.realmsofruneterra.mixin.client;

import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.CubeMap;
import net.minecraft.client.renderer.PanoramaRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public class MixinCustomPanoramas {

    @Mutable
    @Shadow
    @Final
    protected static PanoramaRenderer PANORAMA;

    // List of available panorama background textures
    private static final List<ResourceLocation> PANORAMAS = List.of(
            ResourceLocation.withDefaultNamespace("textures/gui/title/background/panorama"), // vanilla panorama
            ResourceLocation.fromNamespaceAndPath("realmsofruneterra","textures/gui/title/background/runeterra_panorama") // custom panorama

    );
    private static final Random random = new Random();
    protected MixinCustomPanoramas(Component pTitle) {
    }

    private static ResourceLocation getRandomPanorama() {
        // With two entries, nextInt(2) returns 0 or 1, so each panorama has an even chance.
        return PANORAMAS.get(random.nextInt(PANORAMAS.size()));
    }

    @Inject(method = "<clinit>", at = @At("RETURN"))
    private static void registerTextures(CallbackInfo ci) {
        // Runs after the vanilla assignment in the initializer, so this renderer replaces the
        // vanilla one.
        PANORAMA = new PanoramaRenderer(new CubeMap(getRandomPanorama()));
    }
}
