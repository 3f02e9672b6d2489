// Stand-in for Minecraft's net.minecraft.core.SectionPos, not the real one.
package net.minecraft.core;

public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static int blockToSectionCoord(int block) { return block >> 4; }
}
