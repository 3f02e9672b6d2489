// Stand-in for Minecraft's net.minecraft.data.tags.IntrinsicHolderTagsProvider, not the real one.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public abstract class IntrinsicHolderTagsProvider<T> extends TagsProvider<T> {
    /**
     * Unlike Minecraft's constructor, this one takes no element-to-key function.
     */
    protected IntrinsicHolderTagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, registryKey, lookupProvider);
    }

    protected TagAppender<T, T> tag(TagKey<T> tag) {
        return getOrCreateRawBuilder(tag);
    }
}
