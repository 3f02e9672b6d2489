// Stand-in for Minecraft's net.minecraft.world.level.portal.TeleportTransition, not the real one.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record TeleportTransition(ServerLevel newLevel, Vec3 position, Vec3 deltaMovement, float yRot, float xRot,
                                 PostTeleportTransition postTeleportTransition) {
    /** The portal sound is played by the client; nothing to do on this side. */
    public static final PostTeleportTransition PLAY_PORTAL_SOUND = entity -> {
    };

    @FunctionalInterface
    public interface PostTeleportTransition {
        void onTransition(Entity entity);
    }
}
