/*
 * Data-generation provider that fills block tags. It adds mod blocks to the vanilla tool-tier and
 * pickaxe tags and to the mod's own tags. The tags provider framework calls addTags with the
 * registry lookup to collect the entries written out as tag files.
 */
package es.torrivel.realmsofruneterra.datagen.blockproviders;

import es.torrivel.realmsofruneterra.blocks.ModBlockDefintions;
import es.torrivel.realmsofruneterra.blocks.ModBlockTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;

public class ModBlockTagGenerator extends BlockTagsProvider {

    public ModBlockTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> pLookupProvider) {
        // The mod id given here identifies which mod these generated tags belong to.
        super(output, pLookupProvider, "realmsofruneterra");
    }


    @Override
    public String getName() {
        return "Block Tags";
    }

    @Override
    protected void addTags(HolderLookup.Provider pProvider) {

        // A tier tag only sets the minimum tool level and does not say which tool type mines the
        // block; for the ore, the pickaxe tag below supplies that.
        this.tag(BlockTags.NEEDS_IRON_TOOL)
                .add(ModBlockDefintions.PILTITE_ORE.get());

        this.tag(BlockTags.NEEDS_DIAMOND_TOOL)
                .add(ModBlockDefintions.PILTSTONE_BASE.get());

        this.tag(BlockTags.MINEABLE_WITH_PICKAXE).add(ModBlockDefintions.PILTITE_ORE.get());

        this.tag(ModBlockTags.PILTOVER_BLOCK).add(ModBlockDefintions.PILTITE_ORE.get());
        this.tag(ModBlockTags.RUNIC_DIM_BLOCK).add(ModBlockDefintions.ANCIENT_MINERAL.get());
    }
}
