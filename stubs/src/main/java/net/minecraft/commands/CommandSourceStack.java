// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack, not the real one.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;

/** The source of a command: the player who typed it and what it may do. */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final PermissionSet permissions;

    public CommandSourceStack(ServerPlayer player, PermissionSet permissions) {
        this.player = player;
        this.permissions = permissions;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public PermissionSet permissions() {
        return permissions;
    }

    public void sendFailure(Component message) {
        // Sent unstyled; Minecraft shows failures in red.
        if (player != null) player.sendSystemMessage(message);
    }
}
