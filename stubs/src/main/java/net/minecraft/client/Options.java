// Stand-in for Minecraft's net.minecraft.client.Options, not the real one.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerPlayer;

public class Options {
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>("options.renderDistance", 12);
    /** What save() last wrote (the real one writes options.txt). */
    private final Map<String, Object> saved = new HashMap<>();

    public OptionInstance<Integer> renderDistance() {
        return renderDistance;
    }

    /** Writes the options, then tells the server the client's new information (the integrated server's player takes it). */
    public void save() {
        saved.put("renderDistance", renderDistance.get());
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.getSingleplayerServer() == null) return;
        ServerPlayer player = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
        if (player != null) player.updateOptions(buildPlayerInformation());
    }

    public ClientInformation buildPlayerInformation() {
        return new ClientInformation(renderDistance.get());
    }
}
