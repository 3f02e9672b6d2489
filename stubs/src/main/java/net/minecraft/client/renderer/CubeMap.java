// Stand-in for Minecraft's net.minecraft.client.renderer.CubeMap, not the real one. Nothing is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public class CubeMap {
    private final Identifier baseImageLocation;

    public CubeMap(Identifier baseImageLocation) {
        this.baseImageLocation = baseImageLocation;
    }
}
