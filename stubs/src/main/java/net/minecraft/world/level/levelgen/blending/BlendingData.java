// Stand-in for Minecraft's net.minecraft.world.level.levelgen.blending.BlendingData, not the real one.
package net.minecraft.world.level.levelgen.blending;

/** What an old chunk's edges blend into new terrain with; the stand-in never blends. */
public class BlendingData {
}
