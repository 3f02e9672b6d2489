/*
 * Mixin into GameRenderer that, once the constructor returns, replaces the panorama renderer with
 * one built on a randomly chosen cube map: either the vanilla panorama or the mod's Runeterra
 * panorama. The choice is made once per GameRenderer construction and stays fixed until another
 * one is built.
 */
package es.torrivel.realmsofruneterra.mixin.client;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.CubeMap;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.PanoramaRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public class MixinCustomPanoramas {
	@Mutable
	@Final
	@Shadow
	protected PanoramaRenderer panorama;

	// Lista de panoramas disponibles
	private static final List<ResourceLocation> PANORAMAS = List.of(
			ResourceLocation.withDefaultNamespace("textures/gui/title/background/panorama"), // Panorama original
			ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "textures/gui/title/background/runeterra_panorama") // Nuevo panorama
	);

	private static final Random random = new Random();

	private static ResourceLocation getRandomPanorama() {
		// With two entries, nextInt(2) returns 0 or 1 with equal odds; an empty PANORAMAS list
		// would make nextInt throw.
		return PANORAMAS.get(random.nextInt(PANORAMAS.size()));
	}

	// Al final del constructor de GameRenderer
	@Inject(method = "<init>", at = @At("RETURN"))
	public void onGameRendererInit(Minecraft minecraft, ItemInHandRenderer itemInHandRenderer, RenderBuffers renderBuffers, CallbackInfo ci) {
		ResourceLocation randomPanorama = getRandomPanorama(); // Seleccionar un panorama aleatorio
		// CubeMap treats the location as a base path for six face textures, so each panorama needs
		// all six faces under its name.
		CubeMap newCubeMap = new CubeMap(randomPanorama);      // Crear un nuevo CubeMap
		// Because the injection sits at RETURN, this assignment overwrites the vanilla renderer
		// instead of being overwritten by it.
		panorama = new PanoramaRenderer(newCubeMap); // Reemplazar el renderer del panorama
	}
}
