// Stand-in for Minecraft's net.minecraft.world.entity.player.Player, not the real one.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;

    protected Player(Level level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.id());
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    /** Standing 1.8 blocks high, 1.5 crouching. */
    public float getBbHeight() {
        return isCrouching() ? 1.5F : 1.8F;
    }

    /** Shows a message in the chat, or above the hotbar when {@code overlay}; a server or client player delivers it. */
    public void displayClientMessage(Component message, boolean overlay) {
    }

    /** Closes the open container screen. */
    public void closeContainer() {
    }
}
