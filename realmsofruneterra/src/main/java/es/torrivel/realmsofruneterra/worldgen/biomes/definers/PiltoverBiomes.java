/*
 * Defines the biome keys for the northern Piltover districts and a blank biome, and builds the
 * Biome values they are registered with. Each builder method sets only precipitation, temperature
 * and downfall, then hands its builder to plainParts. plainParts adds the same effects, an empty
 * spawn list and empty generation settings to every biome, so these biomes differ only in climate.
 * The BootstrapContext is passed along because the generation settings builder needs its placed
 * feature and carver lookups.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes.definers;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class PiltoverBiomes {
    /**
     * Each key is built once, when the class loads. Its string becomes the path under the
     * realmsofruneterra namespace, so renaming it changes the id that biome data refers to.
     */
    public static final ResourceKey<Biome> NORTHERN_PILTOVER_CITYCENTER = registerKey("northern_piltover_city_center");
    public static final ResourceKey<Biome> NORTHERN_PILTOVER_COUNCIL = registerKey("northern_piltover_council");
    public static final ResourceKey<Biome> NORTHERN_PILTOVER_HEXGATE = registerKey("northern_piltover_hexgate");
    public static final ResourceKey<Biome> NORTHERN_PILTOVER_UNIVERSITY = registerKey("northern_piltover_university");
    public static final ResourceKey<Biome> NORTHERN_PILTOVER_DOCKS = registerKey("northern_piltover_docks");
    public static final ResourceKey<Biome> NORTHERN_PILTOVER_OUTSKIRTS = registerKey("northern_piltover_outskirts");
    public static final ResourceKey<Biome> NORTHERN_PILTOVER_UPPER = registerKey("northern_piltover_upper");
    public static final ResourceKey<Biome> TEST_DEFAULT_BLANK = registerKey("test_default_blank");

    /**
     * Builds keys in the vanilla biome registry only, and does no duplicate check. Calling it
     * twice with one name gives keys for the same id.
     */
    public static ResourceKey<Biome> registerKey(String name) {
        return ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("realmsofruneterra", name));
    }

    // Temperate coastal city: mild and rainy
    public static Biome northPiltBase(BootstrapContext<Biome> context) {
        return plainParts(new Biome.BiomeBuilder().hasPrecipitation(true).temperature(0.7f).downfall(0.6f), context);
    }

    public static Biome piltBlankBiome(BootstrapContext<Biome> context) {
        // Neutral climate with temperature 0.5 and downfall 0.5. This is the same climate as the
        // void biome, but with precipitation on.
        return plainParts(new Biome.BiomeBuilder().hasPrecipitation(true).temperature(0.5f).downfall(0.5f), context);
    }

    // Fields and workshops around the city, a bit drier
    public static Biome northPiltOutsk(BootstrapContext<Biome> context) {
        return plainParts(new Biome.BiomeBuilder().hasPrecipitation(true).temperature(0.6f).downfall(0.5f), context);
    }

    // The upper city on the cliffs: cooler and windier
    public static Biome northPiltUpper(BootstrapContext<Biome> context) {
        return plainParts(new Biome.BiomeBuilder().hasPrecipitation(true).temperature(0.5f).downfall(0.4f), context);
    }

    // The plainest effects, spawns and generation: the game asks every biome for them
    static Biome plainParts(Biome.BiomeBuilder builder, BootstrapContext<Biome> context) {
        // Completes the caller's builder and builds the Biome. Callers set the climate first,
        // because BiomeBuilder.build needs every part to be set. The method is package-private so
        // that VoidDimensionBiomes can reuse it. The generation settings hold no features or
        // carvers, only the two lookups the builder requires.
        return builder.specialEffects(new BiomeSpecialEffects.Builder().waterColor(4159204).build())
                .mobSpawnSettings(new MobSpawnSettings.Builder().build())
                .generationSettings(new BiomeGenerationSettings.Builder(context.lookup(Registries.PLACED_FEATURE), context.lookup(Registries.CONFIGURED_CARVER)).build())
                .build();
    }
}
