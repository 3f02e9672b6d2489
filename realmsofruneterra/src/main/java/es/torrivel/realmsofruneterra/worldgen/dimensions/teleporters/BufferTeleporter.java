/*
 * Moves a server player to a fixed block position in a given level, keeping the player's current
 * velocity and pitch and using the yaw the caller passes in. The target position is set once in
 * the constructor and reused for every teleport, and the transition plays the portal sound.
 */
package es.torrivel.realmsofruneterra.worldgen.dimensions.teleporters;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

public class BufferTeleporter {

    private final BlockPos targetPos;

    public BufferTeleporter(BlockPos pos) {
        this.targetPos = pos;
    }

    public void teleportEntity(ServerLevel destinationWorld, ServerPlayer player, float yaw) {
        // Adds 0.5 to X and Z so the player lands in the middle of the block rather than on its
        // corner. Y is used as is, so (10, 64, -3) becomes (10.5, 64.0, -2.5).
        Vec3 newPosition = new Vec3(targetPos.getX() + 0.5, targetPos.getY(), targetPos.getZ() + 0.5);


        // Create a new TeleportTransition object with the target location
        Vec3 velocity = player.getDeltaMovement();
        TeleportTransition transition = new TeleportTransition(
                destinationWorld,
                newPosition,
                velocity,
                yaw,
                player.getXRot(),
                TeleportTransition.PLAY_PORTAL_SOUND
        );

        // Teleport the entity to the new location

        player.teleport(transition);
    }


    /**
     * Reads the leaf-ignoring motion-blocking heightmap for the X/Z column of pos; the Y of pos
     * plays no part in the result.
     */
    private double getSafeYPosition(ServerLevel world, BlockPos pos) {
        BlockPos topPos = world.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
        return topPos.getY();
    }
}
