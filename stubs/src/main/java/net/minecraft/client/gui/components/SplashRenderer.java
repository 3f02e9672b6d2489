// Stand-in for Minecraft's net.minecraft.client.gui.components.SplashRenderer, not the real one. Nothing is drawn.
package net.minecraft.client.gui.components;

public class SplashRenderer {
    private final String splash;

    public SplashRenderer(String splash) {
        this.splash = splash;
    }
}
