/*
 * Generates structure tag data files that sort the mod's test structures into point-of-interest
 * tags, with one structure in each tag.
 */
package es.torrivel.realmsofruneterra.datagen;

import es.torrivel.realmsofruneterra.worldgen.structures.ModStructureTags;
import es.torrivel.realmsofruneterra.worldgen.structures.ModStructures;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.StructureTagsProvider;

public class ModStructureTagGenerator extends StructureTagsProvider {
    public ModStructureTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {

        // Each tag builder call appends to that tag's list, so adding more structures means
        // chaining more add calls.
        this.tag(ModStructureTags.POI_SPECIAL)
                .add(ModStructures.TEST_MULTICHUNK);

        this.tag(ModStructureTags.POI_ACADEMIC)
                .add(ModStructures.TEST_MULTICHUNK100);


    }
}
