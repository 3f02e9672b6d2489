/*
 * Builds climate parameter points and pairs each with a biome holder in public static fields, with
 * one init method per group. Each band is a two-element array of min and max that is fed to pair,
 * which also fixes depth at the surface, takes every weirdness value and uses offset 0. The fields
 * stay null until their init method runs with a biome lookup, and running it again replaces them.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes.definers;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

/**
 * Climate points paired with the biomes the biome groups choose between.
 * Filled by the init methods once the biome registry can be looked up (level stem bootstrap), read by the biome groups.
 */
public class CustomClimatePairs {
    // vanilla-like climate bands
    private static final float[] FROZEN = {-1.0f, -0.45f}, COLD = {-0.45f, -0.15f}, TEMPERATE = {-0.15f, 0.2f}, WARM = {0.2f, 0.55f}, HOT = {0.55f, 1.0f};
    /**
     * Adjacent bands share their ends, so TEMPERATE stops at 0.2 where WARM starts. DRY and HUMID
     * meet at 0, and FULL covers the whole range.
     */
    private static final float[] DRY = {-1.0f, 0.0f}, HUMID = {0.0f, 1.0f}, FULL = {-1.0f, 1.0f};
    /**
     * These are continentalness bands: values between -0.19 and -0.11 fall in none of them.
     */
    private static final float[] DEEP_OCEAN = {-1.05f, -0.455f}, OCEAN = {-0.455f, -0.19f}, INLAND = {-0.11f, 1.0f};
    /**
     * The erosion range is split in halves: FLAT takes 0 to 1 and ROUGH takes -1 to 0.
     */
    private static final float[] FLAT = {0.0f, 1.0f}, ROUGH = {-1.0f, 0.0f};

    public static Pair<Climate.ParameterPoint, Holder<Biome>> DEFAULT_VOID_BLANK;

    /**
     * District pairs: _0 and _1 are two climate points of the same district biome, set by
     * initNorthernPiltoverBiomes.
     */
    public static Pair<Climate.ParameterPoint, Holder<Biome>> NORTHERN_PILTOVER_CITYCENTER_0, NORTHERN_PILTOVER_CITYCENTER_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> NORTHERN_PILTOVER_COUNCIL_0, NORTHERN_PILTOVER_COUNCIL_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> NORTHERN_PILTOVER_UNIVERSITY_0, NORTHERN_PILTOVER_UNIVERSITY_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> NORTHERN_PILTOVER_HEXGATES_0, NORTHERN_PILTOVER_HEXGATES_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> NORTHERN_PILTOVER_DOCKS_0, NORTHERN_PILTOVER_DOCKS_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> NORTHERN_PILTOVER_OUTSKIRTS_0, NORTHERN_PILTOVER_OUTSKIRTS_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> NORTHERN_PILTOVER_UPPER_0, NORTHERN_PILTOVER_UPPER_1;

    /**
     * Highland presets: _0 and _1 are two climate points of the same vanilla biome, set by
     * initPiltoverHighlandBiomes.
     */
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_FOREST_PRESET_0, VANILLA_FOREST_PRESET_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_BIRCH_FOREST_PRESET_0, VANILLA_BIRCH_FOREST_PRESET_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_TAIGA_PRESET_0, VANILLA_TAIGA_PRESET_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_OLD_GROWTH_PINE_TAIGA_PRESET_0, VANILLA_OLD_GROWTH_PINE_TAIGA_PRESET_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_MEADOW_BIOME_PRESET_0, VANILLA_MEADOW_BIOME_PRESET_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_GRAVELLY_HILLS_PRESET_0, VANILLA_GRAVELLY_HILLS_PRESET_1;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_PLAINS_PRESET_0, VANILLA_PLAINS_PRESET_1;

    /**
     * PRESET1 to PRESET4 name points of one biome, set by initShallowOceans and initDeepOceans
     * below.
     */
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_FROZENOCEAN_PRESET1, VANILLA_FROZENOCEAN_PRESET2;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_COLDOCEAN_PRESET1, VANILLA_COLDOCEAN_PRESET2;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_OCEAN_PRESET1, VANILLA_OCEAN_PRESET2;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_LUKEWARMOCEAN_PRESET1, VANILLA_LUKEWARMOCEAN_PRESET2;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_WARMOCEAN_PRESET1, VANILLA_WARMOCEAN_PRESET2, VANILLA_WARMOCEAN_PRESET3, VANILLA_WARMOCEAN_PRESET4;

    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_DEEPFROZENOCEAN_PRESET1, VANILLA_DEEPFROZENOCEAN_PRESET2;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_DEEPCOLDOCEAN_PRESET1, VANILLA_DEEPCOLDOCEAN_PRESET2;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_DEEPOCEAN_PRESET1, VANILLA_DEEPOCEAN_PRESET2;
    public static Pair<Climate.ParameterPoint, Holder<Biome>> VANILLA_DEEPLUKEWARMOCEAN_PRESET1, VANILLA_DEEPLUKEWARMOCEAN_PRESET2;

    // Climate point at the surface (depth 0) over every weirdness, paired with the biome of that key
    private static Pair<Climate.ParameterPoint, Holder<Biome>> pair(HolderGetter<Biome> biomes, ResourceKey<Biome> biome, float[] temperature, float[] humidity, float[] continentalness, float[] erosion) {
        // The arguments go in the order temperature, humidity, continentalness, erosion, depth,
        // weirdness, offset. getOrThrow throws if the biome key is not in the lookup, so every key
        // used here must be registered there.
        return Pair.of(Climate.parameters(
                Climate.Parameter.span(temperature[0], temperature[1]),
                Climate.Parameter.span(humidity[0], humidity[1]),
                Climate.Parameter.span(continentalness[0], continentalness[1]),
                Climate.Parameter.span(erosion[0], erosion[1]),
                Climate.Parameter.point(0f),
                Climate.Parameter.span(-1f, 1f),
                0f), biomes.getOrThrow(biome));
    }

    public static void initVoidBiomeList(HolderGetter<Biome> biomes) {
        // Uses FULL on all four axes, so this point matches any climate at depth 0 with no
        // distance.
        DEFAULT_VOID_BLANK = pair(biomes, VoidDimensionBiomes.VOID_MONO_BIOME_1, FULL, FULL, FULL, FULL);
    }

    // Each district: a dry (_0) and a humid (_1) point in the temperate inland band
    public static void initNorthernPiltoverBiomes(HolderGetter<Biome> biomes) {
        // Every district uses the same continentalness and erosion ranges, and all but Upper use
        // TEMPERATE, so their _0 points are identical and the points alone do not tell those
        // districts apart. A climate of temperature 0, humidity -0.5 and continentalness 0.5 fits
        // every _0 point but Upper's equally.
        NORTHERN_PILTOVER_CITYCENTER_0 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_CITYCENTER, TEMPERATE, DRY, INLAND, FULL);
        NORTHERN_PILTOVER_CITYCENTER_1 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_CITYCENTER, TEMPERATE, HUMID, INLAND, FULL);
        NORTHERN_PILTOVER_COUNCIL_0 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_COUNCIL, TEMPERATE, DRY, INLAND, FULL);
        NORTHERN_PILTOVER_COUNCIL_1 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_COUNCIL, TEMPERATE, HUMID, INLAND, FULL);
        NORTHERN_PILTOVER_UNIVERSITY_0 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_UNIVERSITY, TEMPERATE, DRY, INLAND, FULL);
        NORTHERN_PILTOVER_UNIVERSITY_1 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_UNIVERSITY, TEMPERATE, HUMID, INLAND, FULL);
        NORTHERN_PILTOVER_HEXGATES_0 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_HEXGATE, TEMPERATE, DRY, INLAND, FULL);
        NORTHERN_PILTOVER_HEXGATES_1 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_HEXGATE, TEMPERATE, HUMID, INLAND, FULL);
        NORTHERN_PILTOVER_DOCKS_0 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_DOCKS, TEMPERATE, DRY, INLAND, FULL);
        NORTHERN_PILTOVER_DOCKS_1 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_DOCKS, TEMPERATE, HUMID, INLAND, FULL);
        NORTHERN_PILTOVER_OUTSKIRTS_0 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_OUTSKIRTS, TEMPERATE, DRY, INLAND, FULL);
        NORTHERN_PILTOVER_OUTSKIRTS_1 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_OUTSKIRTS, TEMPERATE, HUMID, INLAND, FULL);
        // Upper takes the COLD band instead, so it is the only district point for temperatures
        // from -0.45 to -0.15.
        NORTHERN_PILTOVER_UPPER_0 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_UPPER, COLD, DRY, INLAND, FULL);
        NORTHERN_PILTOVER_UPPER_1 = pair(biomes, PiltoverBiomes.NORTHERN_PILTOVER_UPPER, COLD, HUMID, INLAND, FULL);
    }

    // Highlands: each vanilla biome on flat (_0) and rough (_1) ground
    public static void initPiltoverHighlandBiomes(HolderGetter<Biome> biomes) {
        // As an example, temperature 0, humidity 0.5, continentalness 0.3 and erosion -0.5 fall in
        // TEMPERATE, HUMID, INLAND and ROUGH, which matches VANILLA_FOREST_PRESET_1 exactly.
        VANILLA_FOREST_PRESET_0 = pair(biomes, Biomes.FOREST, TEMPERATE, HUMID, INLAND, FLAT);
        VANILLA_FOREST_PRESET_1 = pair(biomes, Biomes.FOREST, TEMPERATE, HUMID, INLAND, ROUGH);
        VANILLA_BIRCH_FOREST_PRESET_0 = pair(biomes, Biomes.BIRCH_FOREST, WARM, HUMID, INLAND, FLAT);
        VANILLA_BIRCH_FOREST_PRESET_1 = pair(biomes, Biomes.BIRCH_FOREST, WARM, HUMID, INLAND, ROUGH);
        VANILLA_TAIGA_PRESET_0 = pair(biomes, Biomes.TAIGA, COLD, HUMID, INLAND, FLAT);
        VANILLA_TAIGA_PRESET_1 = pair(biomes, Biomes.TAIGA, COLD, HUMID, INLAND, ROUGH);
        VANILLA_OLD_GROWTH_PINE_TAIGA_PRESET_0 = pair(biomes, Biomes.OLD_GROWTH_PINE_TAIGA, FROZEN, HUMID, INLAND, FLAT);
        VANILLA_OLD_GROWTH_PINE_TAIGA_PRESET_1 = pair(biomes, Biomes.OLD_GROWTH_PINE_TAIGA, FROZEN, HUMID, INLAND, ROUGH);
        // Meadow, gravelly hills and plains split _0 and _1 by temperature instead of erosion.
        // Meadow sits on cold and frozen flat ground, and the hills sit on cold and frozen rough
        // ground.
        VANILLA_MEADOW_BIOME_PRESET_0 = pair(biomes, Biomes.MEADOW, COLD, DRY, INLAND, FLAT);
        VANILLA_MEADOW_BIOME_PRESET_1 = pair(biomes, Biomes.MEADOW, FROZEN, DRY, INLAND, FLAT);
        VANILLA_GRAVELLY_HILLS_PRESET_0 = pair(biomes, Biomes.WINDSWEPT_GRAVELLY_HILLS, COLD, DRY, INLAND, ROUGH);
        VANILLA_GRAVELLY_HILLS_PRESET_1 = pair(biomes, Biomes.WINDSWEPT_GRAVELLY_HILLS, FROZEN, DRY, INLAND, ROUGH);
        // Plains cover temperate and warm dry flat ground. No point in this group covers dry rough
        // ground in those two bands, nor any part of the HOT band.
        VANILLA_PLAINS_PRESET_0 = pair(biomes, Biomes.PLAINS, TEMPERATE, DRY, INLAND, FLAT);
        VANILLA_PLAINS_PRESET_1 = pair(biomes, Biomes.PLAINS, WARM, DRY, INLAND, FLAT);
    }

    // Shallow oceans by temperature band, each on dry (1) and humid (2) climates; warm oceans also split by erosion
    public static void initShallowOceans(HolderGetter<Biome> biomes) {
        // Apart from warm ocean, each shallow ocean takes the OCEAN continentalness band and every
        // erosion value, split only by temperature band and humidity.
        VANILLA_FROZENOCEAN_PRESET1 = pair(biomes, Biomes.FROZEN_OCEAN, FROZEN, DRY, OCEAN, FULL);
        VANILLA_FROZENOCEAN_PRESET2 = pair(biomes, Biomes.FROZEN_OCEAN, FROZEN, HUMID, OCEAN, FULL);
        VANILLA_COLDOCEAN_PRESET1 = pair(biomes, Biomes.COLD_OCEAN, COLD, DRY, OCEAN, FULL);
        VANILLA_COLDOCEAN_PRESET2 = pair(biomes, Biomes.COLD_OCEAN, COLD, HUMID, OCEAN, FULL);
        VANILLA_OCEAN_PRESET1 = pair(biomes, Biomes.OCEAN, TEMPERATE, DRY, OCEAN, FULL);
        VANILLA_OCEAN_PRESET2 = pair(biomes, Biomes.OCEAN, TEMPERATE, HUMID, OCEAN, FULL);
        VANILLA_LUKEWARMOCEAN_PRESET1 = pair(biomes, Biomes.LUKEWARM_OCEAN, WARM, DRY, OCEAN, FULL);
        VANILLA_LUKEWARMOCEAN_PRESET2 = pair(biomes, Biomes.LUKEWARM_OCEAN, WARM, HUMID, OCEAN, FULL);
        // Warm ocean is split four ways by humidity and erosion, and together the four points
        // cover the same HOT ocean climate that two full-erosion points would.
        VANILLA_WARMOCEAN_PRESET1 = pair(biomes, Biomes.WARM_OCEAN, HOT, DRY, OCEAN, FLAT);
        VANILLA_WARMOCEAN_PRESET2 = pair(biomes, Biomes.WARM_OCEAN, HOT, HUMID, OCEAN, FLAT);
        VANILLA_WARMOCEAN_PRESET3 = pair(biomes, Biomes.WARM_OCEAN, HOT, DRY, OCEAN, ROUGH);
        VANILLA_WARMOCEAN_PRESET4 = pair(biomes, Biomes.WARM_OCEAN, HOT, HUMID, OCEAN, ROUGH);
    }

    public static void initDeepOceans(HolderGetter<Biome> biomes) {
        // Follows the same layout as the shallow oceans, but on the DEEP_OCEAN band and with no
        // Biomes.WARM_OCEAN point.
        VANILLA_DEEPFROZENOCEAN_PRESET1 = pair(biomes, Biomes.DEEP_FROZEN_OCEAN, FROZEN, DRY, DEEP_OCEAN, FULL);
        VANILLA_DEEPFROZENOCEAN_PRESET2 = pair(biomes, Biomes.DEEP_FROZEN_OCEAN, FROZEN, HUMID, DEEP_OCEAN, FULL);
        VANILLA_DEEPCOLDOCEAN_PRESET1 = pair(biomes, Biomes.DEEP_COLD_OCEAN, COLD, DRY, DEEP_OCEAN, FULL);
        VANILLA_DEEPCOLDOCEAN_PRESET2 = pair(biomes, Biomes.DEEP_COLD_OCEAN, COLD, HUMID, DEEP_OCEAN, FULL);
        VANILLA_DEEPOCEAN_PRESET1 = pair(biomes, Biomes.DEEP_OCEAN, TEMPERATE, DRY, DEEP_OCEAN, FULL);
        VANILLA_DEEPOCEAN_PRESET2 = pair(biomes, Biomes.DEEP_OCEAN, TEMPERATE, HUMID, DEEP_OCEAN, FULL);
        VANILLA_DEEPLUKEWARMOCEAN_PRESET1 = pair(biomes, Biomes.DEEP_LUKEWARM_OCEAN, WARM, DRY, DEEP_OCEAN, FULL);
        // Unlike the other pairs, PRESET2 takes the HOT band with DRY humidity. Deep lukewarm
        // ocean therefore covers warm and hot dry water, and no point here covers warm or hot
        // humid deep water.
        VANILLA_DEEPLUKEWARMOCEAN_PRESET2 = pair(biomes, Biomes.DEEP_LUKEWARM_OCEAN, HOT, DRY, DEEP_OCEAN, FULL);
    }
}
