/*
 * Same per-column height cache as SharedHeightmapMemoizer, but bounded by least-recently-used
 * eviction: when the cache is full, only the column unused for longest is dropped. Each lookup
 * goes through Long2ObjectLRUCache.computeIfAbsent, which refreshes or inserts the column's
 * memoized supplier under one lock. The supplier then runs outside that lock, reading
 * HeightmapFileAccessor on its first successful call and returning the stored value after that.
 */
package es.torrivel.nullutils.memoizers;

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
    private final Long2ObjectLRUCache<Supplier<Integer>> memoizedHeightCache;

    private SharedLRUHeightmapMemoizer() {
        this.heightmapFileAccessor = HeightmapFileAccessor.getInstance();
        this.memoizedHeightCache = new Long2ObjectLRUCache<>(Constants.MAX_HEIGHT_MEMOIZED_ENTRIES);
    }

    public static SharedLRUHeightmapMemoizer getInstance() {
        return INSTANCE;
    }

    public int getHeight(int x, int z) {
        // y 0 packs only x and z into the key, so all heights in one column share a single entry.
        long blockKey = BlockPos.asLong(x, 0, z);

        Supplier<Integer> supplier = memoizedHeightCache.computeIfAbsent(blockKey,
                k -> memoize(() -> {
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
        // The memoized supplier throws rather than returning null, so this check only guards the
        // contract of supplier.get.
        if (heightValue == null) {
            throw new IllegalStateException("Supplier returned null for blockKey: " + blockKey);
        }

        return heightValue;
    }

    /**
     * Same one-slot memoizer as in SharedHeightmapMemoizer: a thrown or null result leaves the
     * slot empty, so the read is retried on the next call.
     */
    private <T> Supplier<T> memoize(Supplier<T> original) {
        Object[] value = new Object[1];
        return () -> {
            if (value[0] == null) {
                value[0] = original.get();
            }
            @SuppressWarnings("unchecked")
            T result = (T) value[0];
            return result;
        };
    }

    /**
     * Pairs a value map with an insertion-ordered set of keys in which the first key in iteration
     * order is the least recently used. All methods synchronize on the cache object.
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
            // Removing and re-adding moves the key to the end, because adding an existing element
            // to a LinkedHashSet would not change its position.
            if (map.containsKey(key)) {
                accessOrder.remove(key);
                accessOrder.add(key);
                return map.get(key);
            }

            // Example with capacity 2: insert A then B; a hit on A makes the order B, A; inserting
            // C then evicts B, leaving A, C.
            if (map.size() >= capacity) {
                Long oldestKey = accessOrder.iterator().next();
                accessOrder.remove(oldestKey);
                map.remove(oldestKey);
            }

            // Runs only on a miss. With getHeight's function it just builds the lazy supplier, so
            // this step does no heightmap read while the lock is held.
            V value = mappingFunction.apply(key);
            map.put(key, value);
            accessOrder.add(key);
            return value;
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
