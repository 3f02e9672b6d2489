/*
 * Data-generation provider that fills the mod's item tags. It groups a raw item and the item form
 * of a block under one tag, and puts a single item under another. The block tag lookup passed to
 * the constructor would let item tags copy block tags, but addTags here adds items only.
 */
package es.torrivel.realmsofruneterra.datagen.itemproviders;

import es.torrivel.realmsofruneterra.blocks.ModBlockDefintions;
import es.torrivel.realmsofruneterra.items.ModItemDefintions;
import es.torrivel.realmsofruneterra.items.ModItemTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;

public class ModelItemTagGenerator extends ItemTagsProvider {
    public ModelItemTagGenerator(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> pBlockTags) {
        super(pOutput, pLookupProvider, pBlockTags, "realmsofruneterra");
    }

    @Override
    protected void addTags(HolderLookup.Provider lookupProvider) {
        tag(ModItemTags.PILTOVER_RAW_MATERIALS)
                .add(ModItemDefintions.RAW_PILTITE_CHUNK.get())
                .add(ModBlockDefintions.REFINED_PILTITE.get().asItem());
        tag(ModItemTags.HEXTP_ITEM)
                .add(ModItemDefintions.HEXPORTER_PROTOTYPE.get());

    }
}
