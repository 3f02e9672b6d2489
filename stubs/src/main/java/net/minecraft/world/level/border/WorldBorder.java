// Stand-in for Minecraft's net.minecraft.world.level.border.WorldBorder, not the real one.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/** The default border: centred on 0,0, 59999968 blocks wide. */
public class WorldBorder {
    private final double centerX = 0;
    private final double centerZ = 0;
    /**
     * These values are fixed in this stub, while Minecraft's border can move and change size.
     */
    private final double size = 5.9999968E7;

    public boolean isWithinBounds(BlockPos pos) {
        double half = size / 2;
        return pos.getX() + 1 > centerX - half && pos.getX() < centerX + half
                && pos.getZ() + 1 > centerZ - half && pos.getZ() < centerZ + half;
    }
}
