// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings, not the real one.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Holds only the clip box; Minecraft's settings also carry rotation, mirror, processors and more.
 */
public class StructurePlaceSettings {
    private BoundingBox boundingBox;

    /** Clips placement to this box (the chunk being generated); null places everything. */
    public StructurePlaceSettings setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
        return this;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
