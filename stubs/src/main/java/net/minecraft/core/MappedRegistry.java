// Stand-in for Minecraft's net.minecraft.core.MappedRegistry, not the real one.
package net.minecraft.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new HashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /** Registers a value; a reference handed out before (a forward reference) is bound to it. */
    public synchronized Holder.Reference<T> register(ResourceKey<T> key, T value) {
        // There is no frozen state here, so registering works at any time, whereas the real
        // registry throws once frozen.
        Holder.Reference<T> holder = byKey.computeIfAbsent(key, k -> new Holder.Reference<>(k, null));
        if (holder.isBound()) throw new IllegalStateException("A value is already registered under " + key);
        holder.bindValue(value);
        byValue.put(value, holder);
        return holder;
    }

    /** Adds the holders to the tag, creating it if needed. */
    public synchronized void bindTag(TagKey<T> tag, List<Holder<T>> holders) {
        HolderSet.Named<T> set = tags.computeIfAbsent(tag, HolderSet.Named::new);
        for (Holder<T> h : holders) {
            set.contents().add(h);
            if (h instanceof Holder.Reference<T> ref) ref.tags.add(tag);
        }
    }

    public Stream<HolderSet.Named<T>> getTags() {
        return tags.values().stream();
    }

    @Override
    public synchronized Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return Optional.ofNullable(byKey.get(key));
    }

    /** Hands out the reference for a key, bound now or when it is registered. */
    public synchronized Holder.Reference<T> getOrCreateHolder(ResourceKey<T> key) {
        return byKey.computeIfAbsent(key, k -> new Holder.Reference<>(k, null));
    }

    @Override
    public synchronized Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
        // Unlike the real registry, which gives empty for a tag it does not hold, this creates an
        // empty tag, so the result is never empty and getOrThrow never fails for a tag.
        return Optional.of(tags.computeIfAbsent(tag, HolderSet.Named::new));
    }

    @Override
    public synchronized Stream<Holder.Reference<T>> listElements() {
        return byKey.values().stream().filter(Holder.Reference::isBound).collect(Collectors.toList()).stream();
    }

    @Override
    public T getValue(ResourceKey<T> key) {
        Holder.Reference<T> h = byKey.get(key);
        return h == null || !h.isBound() ? null : h.value();
    }

    @Override
    public T getValue(Identifier id) {
        return getValue(ResourceKey.create(this.key, id));
    }

    @Override
    public Identifier getKey(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? null : h.key().identifier();
    }

    @Override
    public Optional<Holder.Reference<T>> get(Identifier id) {
        return get(ResourceKey.create(this.key, id)).filter(Holder.Reference::isBound);
    }

    @Override
    public boolean containsKey(Identifier id) {
        return get(id).isPresent();
    }

    @Override
    public Set<Identifier> keySet() {
        return listElements().map(h -> h.key().identifier()).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return listElements().map(h -> new AbstractMap.SimpleImmutableEntry<>(h.key(), h.value())).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Override
    public int size() {
        return (int) listElements().count();
    }

    @Override
    public Stream<T> stream() {
        return listElements().map(Holder.Reference::value);
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h != null ? h : Holder.direct(value);
    }

    @Override
    public Iterable<Holder<T>> asHolderIdMap() {
        return new ArrayList<Holder<T>>(listElements().toList());
    }

    @Override
    public Iterator<T> iterator() {
        return stream().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.identifier() + " (" + size() + ")]";
    }
}
