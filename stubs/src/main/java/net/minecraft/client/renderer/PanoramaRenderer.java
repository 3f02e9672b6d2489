// Stand-in for Minecraft's net.minecraft.client.renderer.PanoramaRenderer, not the real one. Nothing is drawn.
package net.minecraft.client.renderer;

public class PanoramaRenderer {
    private final CubeMap cubeMap;

    public PanoramaRenderer(CubeMap cubeMap) {
        this.cubeMap = cubeMap;
    }
}
