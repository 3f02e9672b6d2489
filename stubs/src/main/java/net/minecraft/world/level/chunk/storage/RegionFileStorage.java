// Stand-in for Minecraft's net.minecraft.world.level.chunk.storage.RegionFileStorage, not the real one.
package net.minecraft.world.level.chunk.storage;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

/** The open region files of a level, by region position. */
public final class RegionFileStorage {
    /**
     * Never filled here, while Minecraft's storage opens region files on demand and caches them.
     */
    private final Long2ObjectLinkedOpenHashMap<RegionFile> regionCache = new Long2ObjectLinkedOpenHashMap<>();
}
