// Stand-in for Minecraft's net.minecraft.core.Direction, not the real one.
package net.minecraft.core;

public enum Direction {
    DOWN(0, 1, 0, -1, 0), UP(1, 0, 0, 1, 0), NORTH(2, 3, 0, 0, -1), SOUTH(3, 2, 0, 0, 1), WEST(4, 5, -1, 0, 0), EAST(5, 4, 1, 0, 0);

    private final int data3d;
    private final int oppositeIndex;
    private final int stepX, stepY, stepZ;

    Direction(int data3d, int oppositeIndex, int stepX, int stepY, int stepZ) {
        this.data3d = data3d;
        this.oppositeIndex = oppositeIndex;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int get3DDataValue() { return data3d; }

    public static Direction from3DDataValue(int value) {
        return values()[Math.abs(value % 6)];
    }

    public Direction getOpposite() { return values()[oppositeIndex]; }
    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
}
