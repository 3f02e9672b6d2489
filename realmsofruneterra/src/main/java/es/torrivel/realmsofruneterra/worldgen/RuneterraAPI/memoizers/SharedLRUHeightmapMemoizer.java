/*
 * Caches column heights read from the shared heightmap file accessor in one process-wide instance,
 * like the clearing variant, but bounded by least-recently-used eviction instead of a full wipe.
 * getHeight packs x and z into a long key, and the LRU cache either returns the existing supplier
 * or evicts the oldest key and stores a new lazy supplier. The whole lookup, reorder, eviction and
 * insert run under one lock on the cache.
 */
package es.torrivel.realmsofruneterra.worldgen.RuneterraAPI.memoizers;

import es.torrivel.nullutils.runeterraAPI.heightengine.HeightmapFileAccessor;
import es.torrivel.realmsofruneterra.Constants;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.LinkedHashSet;
import java.util.function.LongFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;

public class SharedLRUHeightmapMemoizer {
    private static final SharedLRUHeightmapMemoizer INSTANCE = new SharedLRUHeightmapMemoizer();
    private final HeightmapFileAccessor heightmapFileAccessor;
    /**
     * Holds at most MAX_HEIGHT_MEMOIZED_ENTRIES columns; the oldest-accessed column is dropped
     * first.
     */
    private final Long2ObjectLRUCache<Supplier<Integer>> memoizedHeightCache = new Long2ObjectLRUCache<>(Constants.MAX_HEIGHT_MEMOIZED_ENTRIES);

    private SharedLRUHeightmapMemoizer() {
        heightmapFileAccessor = HeightmapFileAccessor.getInstance();
    }

    public static SharedLRUHeightmapMemoizer getInstance() {
        return INSTANCE;
    }

    public int getHeight(int x, int z) {
        var blockKey = BlockPos.asLong(x, 0, z);
        // Only the memoizing wrapper is built inside the cache's lock. The accessor read happens
        // at supplier.get() below, after the lock is released, so a slow file read does not block
        // other lookups.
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
     * Stores the first result in a captured one-slot array. Null counts as "not yet computed",
     * which is why getHeight's source throws instead of returning null.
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
     * Pairs a hash map with a LinkedHashSet of the same keys, iterated oldest-access first. Every
     * mutating path updates both so that they always hold the same key set.
     */
    public class Long2ObjectLRUCache<V> {
        private final Long2ObjectOpenHashMap<V> map;
        private final LinkedHashSet<Long> accessOrder;
        private final int capacity;

        public Long2ObjectLRUCache(int capacity) {
            this.map = new Long2ObjectOpenHashMap<>(capacity);
            this.accessOrder = new LinkedHashSet<>();
            this.capacity = capacity;
        }

        public synchronized V computeIfAbsent(long key, LongFunction<V> mappingFunction) {
            if (map.containsKey(key)) {
                // Move the accessed key to the end of the access order
                accessOrder.remove(key);
                accessOrder.add(key);
                return map.get(key);
            } else {
                // Eviction happens before insertion, so size never exceeds capacity. Example with
                // capacity 3: insert A, B, C, then hit A, giving order B, C, A; inserting D evicts
                // B. Capacity must be positive, because with 0 the order set is empty here and
                // iterator().next() throws.
                if (map.size() >= capacity) {
                    // Remove the least recently used key
                    Long oldestKey = accessOrder.iterator().next();
                    accessOrder.remove(oldestKey);
                    map.remove(oldestKey);
                }
                // Add the new key to the cache and to the access order
                V value = mappingFunction.apply(key);
                map.put(key, value);
                accessOrder.add(key);
                return value;
            }
        }

        public synchronized int size() {
            return map.size();
        }

        public synchronized void clear() {
            map.clear();
            accessOrder.clear();
        }
    }
}
