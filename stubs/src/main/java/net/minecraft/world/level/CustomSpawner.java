// Stand-in for Minecraft's net.minecraft.world.level.CustomSpawner, not the real one.
package net.minecraft.world.level;

public interface CustomSpawner {
}
