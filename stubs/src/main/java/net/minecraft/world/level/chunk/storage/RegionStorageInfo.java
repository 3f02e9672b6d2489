// Stand-in for Minecraft's net.minecraft.world.level.chunk.storage.RegionStorageInfo, not the real one.
package net.minecraft.world.level.chunk.storage;

/**
 * Only the level name, while Minecraft's record also carries the dimension key and a type name.
 */
public record RegionStorageInfo(String level) {
}
