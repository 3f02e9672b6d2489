// Stand-in for Minecraft's net.minecraft.data.tags.ItemTagsProvider (with NeoForge's mod id), not the real one.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class ItemTagsProvider extends IntrinsicHolderTagsProvider<Item> {
    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, String modId) {
        // This stub drops blockTags and modId; the NeoForge class keeps both.
        super(output, Registries.ITEM, lookupProvider);
    }
}
