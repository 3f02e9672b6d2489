// Stand-in for Minecraft's net.minecraft.core.RegistrySetBuilder, not the real one.
// Runs each bootstrap in order into a new registry; lookups of a registry being built hand out
// references that are bound when their entry is registered, so entries may refer forward.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class RegistrySetBuilder {
    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
    }

    private final List<Entry<?>> entries = new ArrayList<>();

    /** Adds a registry; adding one that is already there runs both bootstraps into it (the game's entries, then a pack's). */
    @SuppressWarnings("unchecked")
    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).key() == key) {
                RegistryBootstrap<T> first = ((Entry<T>) entries.get(i)).bootstrap();
                entries.set(i, new Entry<>(key, c -> {
                    first.run(c);
                    bootstrap.run(c);
                }));
                return this;
            }
        }
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    public List<? extends ResourceKey<? extends Registry<?>>> getEntryKeys() {
        return entries.stream().map(Entry::key).toList();
    }

    /** Builds the registries on top of the base ones (which are left as they are). */
    public RegistryAccess build(RegistryAccess base) {
        Map<ResourceKey<?>, MappedRegistry<?>> built = new LinkedHashMap<>();
        for (Entry<?> e : entries) built.put(e.key(), copyOf(e.key(), base));
        List<Registry<?>> all = new ArrayList<>(base.registries().filter(r -> !built.containsKey(r.key())).toList());
        all.addAll(built.values());
        RegistryAccess access = new RegistryAccess.ImmutableRegistryAccess(all);
        for (Entry<?> e : entries) run(e, built, access);
        return access;
    }

    /** A new registry holding the base's entries and tags of the same key, if any. */
    @SuppressWarnings("unchecked")
    private static <T> MappedRegistry<T> copyOf(ResourceKey<? extends Registry<T>> key, RegistryAccess base) {
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        base.<T>lookup(key).ifPresent(old -> {
            old.listElements().forEach(h -> registry.register(h.key(), h.value()));
            if (old instanceof MappedRegistry<T> mapped) mapped.getTags().forEach(tag -> registry.bindTag(tag.key(), tag.contents()));
        });
        return registry;
    }

    @SuppressWarnings("unchecked")
    private static <T> void run(Entry<T> entry, Map<ResourceKey<?>, MappedRegistry<?>> built, RegistryAccess access) {
        MappedRegistry<T> registry = (MappedRegistry<T>) built.get(entry.key());
        entry.bootstrap().run(new BootstrapContext<>() {
            @Override
            public Holder.Reference<T> register(ResourceKey<T> key, T value) {
                return registry.register(key, value);
            }

            @Override
            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> key) {
                MappedRegistry<S> target = (MappedRegistry<S>) built.get(key);
                if (target == null) return access.lookupOrThrow(key);
                return new HolderGetter<>() {
                    @Override
                    public Optional<Holder.Reference<S>> get(ResourceKey<S> k) {
                        // Always present: a key that never gets registered leaves an unbound
                        // reference, which this stub never reports, while the game's builder fails
                        // the build on unbound values.
                        return Optional.of(target.getOrCreateHolder(k));
                    }

                    @Override
                    public Optional<HolderSet.Named<S>> get(TagKey<S> tag) {
                        return target.get(tag);
                    }
                };
            }
        });
    }
}
