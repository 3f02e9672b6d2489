// Stand-in for NeoForge's net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider, not the real one.
package net.neoforged.neoforge.common.data;

import com.mojang.serialization.Codec;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.neoforged.fml.loading.ModLoader;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    protected final PackOutput output;
    protected final CompletableFuture<HolderLookup.Provider> registries;
    protected final RegistrySetBuilder datapackEntriesBuilder;
    protected final Set<String> modIds;
    private final CompletableFuture<HolderLookup.Provider> registryProvider;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.datapackEntriesBuilder = datapackEntriesBuilder;
        this.modIds = modIds;
        // The mod entries are built straight over the given registries; NeoForge patches them into
        // those registries.
        this.registryProvider = registries.thenApply(base -> datapackEntriesBuilder.build((RegistryAccess) base));
    }

    /** The given registries with this provider's entries added. */
    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() {
        return registryProvider;
    }

    /** Writes the mods' entries of each registry the builder adds, through the codec the game loads them with. */
    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registryProvider.thenCompose(lookup -> CompletableFuture.allOf(datapackEntriesBuilder.getEntryKeys().stream()
                .map(key -> write(cache, (RegistryAccess) lookup, key)).toArray(CompletableFuture[]::new)));
    }

    @SuppressWarnings("unchecked")
    private CompletableFuture<?> write(CachedOutput cache, RegistryAccess lookup, ResourceKey<? extends Registry<?>> key) {
        Codec<Object> codec = (Codec<Object>) Stream.concat(RegistryDataLoader.WORLDGEN_REGISTRIES.stream(), RegistryDataLoader.DIMENSION_REGISTRIES.stream())
                .filter(d -> d.key() == key).findFirst().<Codec<?>>map(RegistryDataLoader.RegistryData::elementCodec)
                .orElseGet(() -> ModLoader.dataPackRegistries.get(key));
        PackOutput.PathProvider paths = output.createRegistryElementsPathProvider(key);
        return CompletableFuture.allOf(lookup.<Object>lookupOrThrow((ResourceKey<Registry<Object>>) key).listElements().filter(h -> modIds.contains(h.key().identifier().getNamespace()))
                .map(h -> DataProvider.saveStable(cache, lookup, codec, h.value(), paths.json(h.key().identifier()))).toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Registries";
    }
}
