/*
 * Fills the biome bootstrap context with the mod's five biomes, one from VoidDimensionBiomes and
 * four from PiltoverBiomes. Each register call pairs a resource key with the biome its definer
 * method builds, and every definer receives the same context, so the keys resolve to these biomes
 * once the registry is built.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes;

import es.torrivel.realmsofruneterra.worldgen.biomes.definers.PiltoverBiomes;
import es.torrivel.realmsofruneterra.worldgen.biomes.definers.VoidDimensionBiomes;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.Biome;

public class ModBiomes {
    /** Registers every biome of the mod in the bootstrap context, so the Biome registries can be cleanly referenced. */
    public static void bootstrap(BootstrapContext<Biome> context) {
        context.register(VoidDimensionBiomes.VOID_MONO_BIOME_1, VoidDimensionBiomes.voidBiome0(context));
        context.register(PiltoverBiomes.NORTHERN_PILTOVER_CITY, PiltoverBiomes.northPiltBase(context));
        context.register(PiltoverBiomes.TEST_DEFAULT_BLANK, PiltoverBiomes.piltBlankBiome(context));
        context.register(PiltoverBiomes.NORTHERN_PILTOVER_OUTSKIRTS, PiltoverBiomes.northPiltOutsk(context));
        context.register(PiltoverBiomes.NORTHERN_PILTOVER_UPPER, PiltoverBiomes.northPiltUpper(context));
    }
}
