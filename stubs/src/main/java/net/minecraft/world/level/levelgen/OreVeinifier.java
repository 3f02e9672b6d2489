// Stand-in for Minecraft's net.minecraft.world.level.levelgen.OreVeinifier, not the real one.
package net.minecraft.world.level.levelgen;

public final class OreVeinifier {
    /** The large ore veins and the heights they span. */
    public enum VeinType {
        /**
         * Heights only, no blocks.
         */
        COPPER(0, 50), IRON(-60, -8);

        private final int minY;
        private final int maxY;

        VeinType(int minY, int maxY) {
            this.minY = minY;
            this.maxY = maxY;
        }
    }
}
