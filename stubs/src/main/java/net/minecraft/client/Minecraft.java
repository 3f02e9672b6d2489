// Stand-in for Minecraft's net.minecraft.client.Minecraft, not the real one.
package net.minecraft.client;

import java.util.Optional;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.resources.SplashManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer(this, new ItemInHandRenderer(), new RenderBuffers());
    /** The single-player host hands the client its player and level. */
    public Player player;
    public ClientLevel level;
    public Screen screen;
    private final LanguageManager languageManager = new LanguageManager("en_us");
    private final ResourceManager resourceManager = id -> Optional.ofNullable(Minecraft.class.getClassLoader()
            .getResource("assets/" + id.getNamespace() + "/" + id.getPath())).map(url -> new Resource(url::openStream));
    private final SplashManager splashManager = new SplashManager();

    private Minecraft() {
        instance = this;
        ProfilerFiller profiler = new ProfilerFiller() {};
        splashManager.apply(splashManager.prepare(resourceManager, profiler), resourceManager, profiler);
    }

    public static synchronized Minecraft getInstance() {
        return instance != null ? instance : new Minecraft();
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public SplashManager getSplashManager() {
        return splashManager;
    }
}
