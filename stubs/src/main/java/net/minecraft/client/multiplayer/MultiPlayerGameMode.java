// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode, not the real one.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

/** The client's side of using items: used here first, then on the integrated server (the use-item packet). */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** A right-click with the item in {@code hand}; holding it down continues the use as the two sides tick. */
    public InteractionResult useItem(Player player, InteractionHand hand) {
        InteractionResult result = player.getItemInHand(hand).use(minecraft.level, player, hand);
        ServerPlayer sender = minecraft.getSingleplayerServer().getPlayerList().getPlayer(player.getUUID());
        // Runs the server side directly; Minecraft sends a use-item packet.
        sender.getItemInHand(hand).use(sender.level(), sender, hand);
        return result;
    }
}
