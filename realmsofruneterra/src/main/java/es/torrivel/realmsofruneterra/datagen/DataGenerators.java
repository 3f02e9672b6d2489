/*
 * Adds the data providers when client data is gathered. The world-gen datapack provider goes first
 * because its registry lookup, which includes the mod's datapack entries, is handed to the
 * structure tag, block tag, item tag and advancement providers.
 */
package es.torrivel.realmsofruneterra.datagen;

import es.torrivel.realmsofruneterra.datagen.advancements.ModRuneterraDimensionAdvancement;
import es.torrivel.realmsofruneterra.datagen.blockproviders.ModBlockTagGenerator;
import es.torrivel.realmsofruneterra.datagen.itemproviders.ModelItemTagGenerator;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.advancements.AdvancementProvider;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "realmsofruneterra")
public class DataGenerators {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent.Client event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();

        ModWorldGenDatapackProvider worldGenProvider = generator.addProvider(true, new ModWorldGenDatapackProvider(packOutput, event.getLookupProvider()));
        CompletableFuture<HolderLookup.Provider> lookupProvider = worldGenProvider.getRegistryProvider();

        generator.addProvider(true, new ModStructureTagGenerator(packOutput, lookupProvider));
        ModBlockTagGenerator blockTags = generator.addProvider(true, new ModBlockTagGenerator(packOutput, lookupProvider));
        // Receives the block tag contents so that item tags can copy block tags.
        generator.addProvider(true, new ModelItemTagGenerator(packOutput, lookupProvider, blockTags.contentsGetter()));
        generator.addProvider(true, new AdvancementProvider(packOutput, lookupProvider, List.of(new ModRuneterraDimensionAdvancement())));
    }
}
