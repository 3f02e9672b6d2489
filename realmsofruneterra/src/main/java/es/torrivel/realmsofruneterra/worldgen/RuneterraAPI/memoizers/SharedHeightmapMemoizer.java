/*
 * Caches column heights read from the shared heightmap file accessor in one process-wide instance.
 * getHeight packs x and z into a long key, wipes the whole cache once its size passes the
 * configured entry limit, then stores a lazily evaluated supplier per key. Later calls for the
 * same column reuse the stored value until the next wipe. Each map operation locks separately, so
 * the size check, the clear and the insert are distinct locked steps.
 */
package es.torrivel.realmsofruneterra.worldgen.RuneterraAPI.memoizers;

import es.torrivel.nullutils.runeterraAPI.heightengine.HeightmapFileAccessor;
import es.torrivel.realmsofruneterra.Constants;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.function.LongFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;

public class SharedHeightmapMemoizer {
    private static final SharedHeightmapMemoizer INSTANCE = new SharedHeightmapMemoizer();
    private final HeightmapFileAccessor heightmapFileAccessor;
    /**
     * Keys are packed (x, 0, z) positions and values are memoizing suppliers. Entries are only
     * ever removed all together, by getHeight's clear.
     */
    private final Long2ObjectSyncMap<Supplier<Integer>> memoizedHeightCache = new Long2ObjectSyncMap<>();

    private SharedHeightmapMemoizer() {
        heightmapFileAccessor = HeightmapFileAccessor.getInstance();
    }

    public static SharedHeightmapMemoizer getInstance() {
        return INSTANCE;
    }

    public int getHeight(int x, int z) {
        // y is fixed at 0, so every block in a column shares one key: (5, 70, -3) and (5, 0, -3)
        // both map to the key of (5, 0, -3).
        var blockKey = BlockPos.asLong(x, 0, z);
        // Drop the whole cache once it grows past its initial capacity
        if (memoizedHeightCache.size() > Constants.MAX_HEIGHT_MEMOIZED_ENTRIES) {
            memoizedHeightCache.clear();
        }
        // computeIfAbsent only stores the supplier. The file read happens on the first
        // supplier.get() below, outside the map's lock. A null height becomes an exception rather
        // than a cached value.
        var supplier = memoizedHeightCache.computeIfAbsent(blockKey, k -> memoize(() -> {
            Integer height = heightmapFileAccessor.getHeight(x, z);
            if (height == null) {
                throw new IllegalStateException("HeightmapFileAccessor returned null for coordinates: (" + x + ", " + z + ")");
            }
            return height;
        }));
        if (supplier == null) {
            throw new IllegalStateException("Supplier creation failed for blockKey: " + blockKey);
        }
        Integer heightValue = supplier.get();

        if (heightValue == null) {
            throw new IllegalStateException("Supplier returned null for blockKey: " + blockKey);
        }
        return heightValue;
    }


    /**
     * Keeps the first result in a one-slot array captured by the lambda. Null means "not computed
     * yet", so a source that returned null would be called again on every get.
     */
    private <T> Supplier<T> memoize(Supplier<T> original) {
        final Object[] value = new Object[1];
        return () -> {
            if (value[0] == null) {
                value[0] = original.get();
            }
            return (T) value[0];
        };
    }

    /**
     * Each method locks on the wrapper itself. The map is presized to the entry limit so that it
     * can grow up to the clear threshold without rehashing.
     */
    public class Long2ObjectSyncMap<V> {
        private final Long2ObjectOpenHashMap<V> map;

        public Long2ObjectSyncMap() {
            this.map = new Long2ObjectOpenHashMap<>(Constants.MAX_HEIGHT_MEMOIZED_ENTRIES);
        }

        public synchronized V computeIfAbsent(long key, LongFunction<V> mappingFunction) {
            return map.computeIfAbsent(key, mappingFunction);
        }

        public synchronized int size() {
            return map.size();
        }

        public synchronized void clear() {
            map.clear();
        }
    }
}
