// Stand-in for Minecraft's net.minecraft.world.level.WorldGenLevel, not the real one.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface WorldGenLevel extends LevelAccessor {
    long getSeed();

    ServerLevel getLevel();
}
