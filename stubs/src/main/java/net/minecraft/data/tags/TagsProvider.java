// Stand-in for Minecraft's net.minecraft.data.tags.TagsProvider, not the real one.
package net.minecraft.data.tags;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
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
    public String getName() {
        return "Tags for " + registryKey.identifier();
    }

    public interface TagLookup<T> {
    }
}
