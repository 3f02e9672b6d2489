/*
 * Provides one shared cache of terrain heights per (x, z) column, filled lazily from
 * HeightmapFileAccessor. getHeight stores a memoized supplier for each column in a synchronized
 * map and evaluates it after the map call returns, so the heightmap read happens outside the map's
 * lock. Once the map grows past MAX_HEIGHT_MEMOIZED_ENTRIES, it is emptied wholesale rather than
 * trimmed.
 */
package es.torrivel.nullutils.memoizers;

import es.torrivel.nullutils.runeterraAPI.heightengine.HeightmapFileAccessor;
import es.torrivel.realmsofruneterra.Constants;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.function.LongFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;

public class SharedHeightmapMemoizer {

    private static final SharedHeightmapMemoizer INSTANCE = new SharedHeightmapMemoizer();

    private final HeightmapFileAccessor heightmapFileAccessor;
    private final Long2ObjectSyncMap<Supplier<Integer>> memoizedHeightCache;

    private SharedHeightmapMemoizer() {
        this.heightmapFileAccessor = HeightmapFileAccessor.getInstance();
        this.memoizedHeightCache = new Long2ObjectSyncMap<>();
    }

    public static SharedHeightmapMemoizer getInstance() {
        return INSTANCE;
    }

    public int getHeight(int x, int z) {
        // y is fixed at 0, so the packed long identifies only the column.
        long blockKey = BlockPos.asLong(x, 0, z);

        // Clearing drops every memoized height, so the lookups that follow all go back to the
        // heightmap.
        if (memoizedHeightCache.size() > Constants.MAX_HEIGHT_MEMOIZED_ENTRIES) {
            memoizedHeightCache.clear();
        }

        Supplier<Integer> supplier = memoizedHeightCache.computeIfAbsent(blockKey,
                k -> memoize(() -> {
                    // A null height throws instead of being stored, so the same column is read
                    // again on the next call.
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
     * Caches the first non-null result in a one-slot array captured by the lambda. Null or thrown
     * results are never kept, so original runs again until it yields a value.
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
     * Wrapper that makes each fastutil map operation synchronized on this object, presized for
     * MAX_HEIGHT_MEMOIZED_ENTRIES entries.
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
