// Stand-in for Minecraft's net.minecraft.data.advancements.AdvancementProvider, not the real one.
package net.minecraft.data.advancements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

/** Writes each advancement its sub-providers make as data/<namespace>/advancement/<path>.json. */
public class AdvancementProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final List<AdvancementSubProvider> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public AdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, List<AdvancementSubProvider> subProviders) {
        this.pathProvider = output.createRegistryElementsPathProvider(Registries.ADVANCEMENT);
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(lookup -> {
            List<CompletableFuture<?>> saved = new ArrayList<>();
            for (AdvancementSubProvider sub : subProviders) {
                // Duplicate ids are not checked here; Minecraft's AdvancementProvider throws an
                // IllegalStateException when two advancements share an id.
                sub.generate(lookup, holder -> saved.add(DataProvider.saveStable(output, lookup, Advancement.CODEC, holder.value(), pathProvider.json(holder.id()))));
            }
            return CompletableFuture.allOf(saved.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Advancements";
    }
}
