// Stand-in for Minecraft's net.minecraft.world.level.levelgen.carver.CarvingContext, not the real one.
package net.minecraft.world.level.levelgen.carver;

public class CarvingContext {
}
