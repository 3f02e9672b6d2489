// Stand-in for Minecraft's net.minecraft.world.level.StructureManager, not the real one.
package net.minecraft.world.level;

import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.structure.StructureCheck;

public class StructureManager {
    private final LevelAccessor level;
    private final WorldOptions worldOptions;
    private final StructureCheck structureCheck;

    public StructureManager(LevelAccessor level, WorldOptions worldOptions, StructureCheck structureCheck) {
        this.level = level;
        this.worldOptions = worldOptions;
        this.structureCheck = structureCheck;
    }

    public StructureManager forWorldGenRegion(WorldGenRegion region) {
        if (region.getLevel() != level) throw new IllegalStateException("Region " + region + " lies in " + region.getLevel() + ", but this structure manager serves " + level);
        return new StructureManager(region, worldOptions, structureCheck);
    }
}
