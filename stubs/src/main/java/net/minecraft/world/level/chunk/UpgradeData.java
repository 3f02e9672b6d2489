// Stand-in for Minecraft's net.minecraft.world.level.chunk.UpgradeData, not the real one.
package net.minecraft.world.level.chunk;

/** Pending fixes for chunks saved by older versions; new chunks have none. */
public class UpgradeData {
    public static final UpgradeData EMPTY = new UpgradeData();

    private UpgradeData() {
    }
}
