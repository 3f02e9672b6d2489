// Stand-in for Minecraft's net.minecraft.client.renderer.ItemInHandRenderer, not the real one.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
