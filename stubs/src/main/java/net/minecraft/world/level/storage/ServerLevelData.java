// Stand-in for Minecraft's net.minecraft.world.level.storage.ServerLevelData, not the real one.
package net.minecraft.world.level.storage;

public interface ServerLevelData {
}
