// Stand-in for Minecraft's net.minecraft.data.tags.TagsProvider, not the real one.
// Writes each tag as data/<namespace>/tags/<registry>/<path>.json: {"values": [ids]}.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput output;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final Map<TagKey<T>, TagAppender<?, T>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    @SuppressWarnings("unchecked")
    protected <E> TagAppender<E, T> getOrCreateRawBuilder(TagKey<T> tag) {
        return (TagAppender<E, T>) builders.computeIfAbsent(tag, k -> new TagAppender<>());
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookupProvider.thenCompose(provider -> {
            addTags(provider);
            Identifier registry = registryKey.identifier();
            PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK,
                    "tags/" + (registry.getNamespace().equals("minecraft") ? "" : registry.getNamespace() + "/") + registry.getPath());
            return CompletableFuture.allOf(builders.entrySet().stream().map(e -> {
                JsonArray values = new JsonArray();
                // Entries are not checked against the registry here; Minecraft's TagsProvider
                // throws when a tag refers to elements it cannot find.
                e.getValue().entries.forEach(element -> values.add(idOf(element).toString()));
                JsonObject json = new JsonObject();
                json.add("values", values);
                return DataProvider.saveStable(cache, json, paths.json(e.getKey().location()));
            }).toArray(CompletableFuture[]::new));
        });
    }

    @SuppressWarnings("unchecked")
    private Identifier idOf(Object element) {
        if (element instanceof ResourceKey<?> key) return key.identifier();
        Registry<Object> registry = (Registry<Object>) (Registry<?>) BuiltInRegistries.REGISTRIES.stream().filter(r -> r.key() == registryKey).findFirst().orElseThrow();
        return registry.getKey(element);
    }

    public CompletableFuture<TagLookup<T>> contentsGetter() {
        // This lookup holds nothing and completes with the registries, whereas Minecraft's
        // completes only after the tags are built.
        return lookupProvider.thenApply(p -> new TagLookup<>() {
        });
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.identifier();
    }

    public interface TagLookup<T> {
    }
}
