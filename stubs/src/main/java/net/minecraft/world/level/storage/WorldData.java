// Stand-in for Minecraft's net.minecraft.world.level.storage.WorldData, not the real one.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.levelgen.WorldOptions;

@FunctionalInterface
public interface WorldData {
    WorldOptions worldGenOptions();
}
