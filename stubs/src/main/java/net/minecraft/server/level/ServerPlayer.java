// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer, not the real one.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** A player on the server. Messages sent to it are kept in {@link #receivedMessages} for whoever shows them. */
public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private ClientInformation clientInformation;
    public final Queue<Component> receivedMessages = new ConcurrentLinkedQueue<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile, ClientInformation clientInformation) {
        super(level, gameProfile);
        this.server = server;
        this.clientInformation = clientInformation;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public ClientInformation clientInformation() {
        return clientInformation;
    }

    public void updateOptions(ClientInformation clientInformation) {
        this.clientInformation = clientInformation;
    }

    @Override
    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    /** {@code overlay}: shown on the action bar instead of the chat. */
    public void sendSystemMessage(Component message, boolean overlay) {
        // The overlay flag is dropped and action bar messages join the chat ones in one queue,
        // unlike the game, which sends the flag to the client.
        receivedMessages.add(message);
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        sendSystemMessage(message, overlay);
    }

    /** Moves as an entity does, the single-player client's view follows (respawn and move packets); a new level fires PlayerChangedDimensionEvent. */
    @Override
    public Entity teleport(TeleportTransition transition) {
        ResourceKey<Level> from = level().dimension();
        super.teleport(transition);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null && minecraft.player.getUUID().equals(getUUID())) minecraft.followPlayer(this, false);
        if (from != level().dimension()) NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, level().dimension()));
        return this;
    }

    /** Coordinates and rotations named in {@code relatives} are offsets from the current ones. */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
        Vec3 position = new Vec3(relatives.contains(Relative.X) ? getX() + x : x, relatives.contains(Relative.Y) ? getY() + y : y,
                relatives.contains(Relative.Z) ? getZ() + z : z);
        teleport(new TeleportTransition(level, position, getDeltaMovement(), relatives.contains(Relative.Y_ROT) ? getYRot() + yRot : yRot,
                relatives.contains(Relative.X_ROT) ? getXRot() + xRot : xRot, entity -> {
        }));
        return true;
    }
}
