// Stand-in for Minecraft's net.minecraft.client.renderer.RenderBuffers, not the real one.
package net.minecraft.client.renderer;

public class RenderBuffers {
}
