package es.torrivel.realmsofruneterra.worldgen.biomes.definers;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class VoidDimensionBiomes {
    public static final ResourceKey<Biome> VOID_MONO_BIOME_1 = ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("realmsofruneterra", "void_mono_biome_1"));

    // The only biome of the interdimensional buffer: no weather at all
    public static Biome voidBiome0(BootstrapContext<Biome> context) {
        return new Biome.BiomeBuilder().hasPrecipitation(false).temperature(0.5f).downfall(0.0f)
                .specialEffects(new BiomeSpecialEffects.Builder().waterColor(4159204).build())
                .mobSpawnSettings(new MobSpawnSettings.Builder().build())
                .generationSettings(new BiomeGenerationSettings.Builder(context.lookup(Registries.PLACED_FEATURE), context.lookup(Registries.CONFIGURED_CARVER)).build())
                .build();
    }
}
