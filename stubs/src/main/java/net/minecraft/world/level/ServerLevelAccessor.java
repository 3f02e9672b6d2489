// Stand-in for Minecraft's net.minecraft.world.level.ServerLevelAccessor, not the real one.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
