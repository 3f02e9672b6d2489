// Stand-in for Minecraft's net.minecraft.world.entity.Entity, not the real one.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

/** Position, motion, rotation and level of a thing in the world (no physics). */
public abstract class Entity {
    private UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean shiftKeyDown;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
    public final void setPos(Vec3 pos) { position = pos; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /** Crouching follows the sneak key (no pose change is simulated). */
    public boolean isCrouching() {
        return shiftKeyDown;
    }

    /** One game tick of this entity. */
    public void tick() {
    }

    /** Heard by the players around: a server level records it. */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (level instanceof ServerLevel serverLevel) serverLevel.playedSounds.add(sound);
    }

    /** A message from the server to this entity; only players receive them. */
    public void sendSystemMessage(Component message) {
    }

    /** Moves to the transition's level, position, motion and rotation, then runs its post-teleport action. */
    public Entity teleport(TeleportTransition transition) {
        // This entity itself always moves and is returned, even to another level, where Minecraft
        // moves a new copy of a non-player entity.
        setLevel(transition.newLevel());
        setPos(transition.position());
        setDeltaMovement(transition.deltaMovement());
        setYRot(transition.yRot());
        setXRot(transition.xRot());
        transition.postTeleportTransition().onTransition(this);
        return this;
    }
}
