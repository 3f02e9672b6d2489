// Stand-in for Minecraft's net.minecraft.client.Minecraft, not the real one.
package net.minecraft.client;

import java.util.Optional;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.resources.SplashManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer(this, new ItemInHandRenderer(), new RenderBuffers());
    public final ParticleEngine particleEngine = new ParticleEngine();
    /** The client's player and level follow the integrated server's player ({@link #followPlayer}). */
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    private MinecraftServer singleplayerServer;
    private final LanguageManager languageManager = new LanguageManager("en_us");
    private final ResourceManager resourceManager = id -> Optional.ofNullable(Minecraft.class.getClassLoader()
            .getResource("assets/" + id.getNamespace() + "/" + id.getPath())).map(url -> new Resource(url::openStream));
    private final SplashManager splashManager = new SplashManager();

    private Minecraft() {
        instance = this;
        ProfilerFiller profiler = new ProfilerFiller() {};
        splashManager.apply(splashManager.prepare(resourceManager, profiler), resourceManager, profiler);
    }

    /**
     * The game sets its single instance at start-up and returns it as is, while this stub builds
     * the instance on the first call.
     */
    public static synchronized Minecraft getInstance() {
        return instance != null ? instance : new Minecraft();
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    /** The login, respawn and move packets of the integrated server's player: the client's level and player follow it. */
    public void followPlayer(ServerPlayer serverPlayer, boolean login) {
        ServerLevel at = serverPlayer.level();
        if (login || level.dimension() != at.dimension()) level = new ClientLevel(at.dimension(), at.registryAccess(), at.dimensionTypeRegistration());
        if (login) {
            singleplayerServer = serverPlayer.getServer();
            gameMode = new MultiPlayerGameMode(this);
            player = new LocalPlayer(this, level, serverPlayer.getGameProfile());
        }
        player.setLevel(level);
        player.setPos(serverPlayer.position());
        player.setYRot(serverPlayer.getYRot());
        player.setXRot(serverPlayer.getXRot());
    }

    /**
     * This stub always uses a fixed 427 by 240 size and keeps null as given, while the game uses
     * the scaled window size and, with no level loaded, shows the title screen in place of null.
     */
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
