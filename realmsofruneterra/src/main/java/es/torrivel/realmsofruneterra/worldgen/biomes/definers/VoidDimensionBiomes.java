/*
 * Defines the one biome key of the void dimension and its biome. Effects, spawns and generation
 * come from PiltoverBiomes.plainParts, so only the climate is chosen here.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes.definers;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class VoidDimensionBiomes {
    /**
     * Built inline rather than through a registerKey helper, in the same namespace as the Piltover
     * keys.
     */
    public static final ResourceKey<Biome> VOID_MONO_BIOME_1 = ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("realmsofruneterra", "void_mono_biome_1"));

    // The only biome of the interdimensional buffer: no weather at all
    public static Biome voidBiome0(BootstrapContext<Biome> context) {
        // Downfall 0 goes with precipitation off.
        return PiltoverBiomes.plainParts(new Biome.BiomeBuilder().hasPrecipitation(false).temperature(0.5f).downfall(0.0f), context);
    }
}
