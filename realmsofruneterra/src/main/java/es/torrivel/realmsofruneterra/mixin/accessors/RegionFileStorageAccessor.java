/*
 * Mixin accessor pair for RegionFileStorage's region cache, a fastutil linked hash map keyed by
 * long, letting callers read the map or swap in another one.
 */
package es.torrivel.realmsofruneterra.mixin.accessors;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import net.minecraft.world.level.chunk.storage.RegionFile;
import net.minecraft.world.level.chunk.storage.RegionFileStorage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RegionFileStorage.class)
public interface RegionFileStorageAccessor {

    @Accessor(value = "regionCache")
    Long2ObjectLinkedOpenHashMap<RegionFile> getRegionCache();

    @Accessor(value = "regionCache")
    @Mutable
    void setRegionCache(Long2ObjectLinkedOpenHashMap<RegionFile> value);
}
