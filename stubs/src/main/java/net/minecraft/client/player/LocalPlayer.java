// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer, not the real one.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** The client's own player: its own copies of the held items, its level and position follow the server's player. */
public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
        this.minecraft = minecraft;
    }

    /** Closes the screen (the server is told with a packet that nothing here needs). */
    @Override
    public void closeContainer() {
        minecraft.setScreen(null);
    }
}
