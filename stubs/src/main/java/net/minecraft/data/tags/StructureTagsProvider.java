// Stand-in for Minecraft's net.minecraft.data.tags.StructureTagsProvider, not the real one.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;

public abstract class StructureTagsProvider extends TagsProvider<Structure> {
    public StructureTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, Registries.STRUCTURE, lookupProvider);
    }

    protected TagAppender<ResourceKey<Structure>, Structure> tag(TagKey<Structure> tag) {
        return getOrCreateRawBuilder(tag);
    }
}
