// Stand-in for Minecraft's net.minecraft.world.level.LevelHeightAccessor, not the real one.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getHeight();

    int getMinY();

    default int getMaxY() {
        return getMinY() + getHeight() - 1;
    }

    default int getSectionsCount() {
        return getMaxSectionY() - getMinSectionY() + 1;
    }

    default int getMinSectionY() {
        return getMinY() >> 4;
    }

    default int getMaxSectionY() {
        return getMaxY() >> 4;
    }

    default int getSectionIndex(int y) {
        return (y >> 4) - getMinSectionY();
    }

    default boolean isOutsideBuildHeight(int y) {
        return y < getMinY() || y > getMaxY();
    }
}
