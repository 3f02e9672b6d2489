// Stand-in for Minecraft's net.minecraft.core.QuartPos, not the real one.
package net.minecraft.core;

public final class QuartPos {
    private QuartPos() {
    }

    public static int fromBlock(int block) { return block >> 2; }
}
