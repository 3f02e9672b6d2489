// Stand-in for Minecraft's net.minecraft.world.level.block.RenderShape, not the real one.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, MODEL
}
