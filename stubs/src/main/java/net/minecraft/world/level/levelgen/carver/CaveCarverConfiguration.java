// Stand-in for Minecraft's net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration, not the real one.
package net.minecraft.world.level.levelgen.carver;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.block.Block;

public class CaveCarverConfiguration {
    /** The blocks the carver may remove. */
    public final HolderSet<Block> replaceable;

    public CaveCarverConfiguration(HolderSet<Block> replaceable) {
        this.replaceable = replaceable;
    }
}
