// Stand-in for Minecraft's net.minecraft.client.Options, not the real one.
package net.minecraft.client;

import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerPlayer;

public class Options {
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>("options.renderDistance", 12);

    public OptionInstance<Integer> renderDistance() {
        return renderDistance;
    }

    /** Tells the server the client's new information (the integrated server's player takes it); the real one also writes options.txt. */
    public void save() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.getSingleplayerServer() == null) return;
        ServerPlayer player = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
        if (player != null) player.updateOptions(buildPlayerInformation());
    }

    public ClientInformation buildPlayerInformation() {
        // Carries only the view distance here.
        return new ClientInformation(renderDistance.get());
    }
}
