// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer, not the real one. Nothing is drawn.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class GameRenderer {
    protected final PanoramaRenderer panorama = new PanoramaRenderer(new CubeMap(Identifier.withDefaultNamespace("textures/gui/title/background/panorama")));

    /**
     * All arguments are ignored.
     */
    public GameRenderer(Minecraft minecraft, ItemInHandRenderer itemInHandRenderer, RenderBuffers renderBuffers) {
    }
}
