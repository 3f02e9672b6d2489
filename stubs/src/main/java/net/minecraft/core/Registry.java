// Stand-in for Minecraft's net.minecraft.core.Registry, not the real one.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Registry lookups used by the stubs; both static register helpers write only through a
 * MappedRegistry, so passing any other Registry implementation throws ClassCastException at the
 * cast.
 */
public interface Registry<T> extends HolderLookup.RegistryLookup<T>, Iterable<T> {
    @Override
    ResourceKey<? extends Registry<T>> key();

    T getValue(ResourceKey<T> key);

    T getValue(Identifier id);

    Identifier getKey(T value);

    Optional<Holder.Reference<T>> get(Identifier id);

    boolean containsKey(Identifier id);

    Set<Identifier> keySet();

    Set<Map.Entry<ResourceKey<T>, T>> entrySet();

    int size();

    Stream<T> stream();

    Holder<T> wrapAsHolder(T value);

    /** The registry's holders, in registration order. */
    Iterable<Holder<T>> asHolderIdMap();

    /** Writes a value as its id; reads an id back to the registered value. */
    default Codec<T> byNameCodec() {
        return Identifier.CODEC.comapFlatMap(id -> containsKey(id) ? DataResult.success(getValue(id))
                : DataResult.error(() -> id + " is not registered in " + key()), this::getKey);
    }

    @SuppressWarnings("unchecked")
    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        ((MappedRegistry<V>) registry).register(key, value);
        return value;
    }

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return register(registry, ResourceKey.create(registry.key(), id), value);
    }
}
