// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Aquifer, not the real one.
package net.minecraft.world.level.levelgen;

/**
 * No methods here, unlike Minecraft's Aquifer.
 */
public interface Aquifer {
}
