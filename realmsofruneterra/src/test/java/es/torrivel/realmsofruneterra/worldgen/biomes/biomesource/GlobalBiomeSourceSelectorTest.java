package es.torrivel.realmsofruneterra.worldgen.biomes.biomesource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.torrivel.realmsofruneterra.TestMaps;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Main;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.DensityFunctions;

import org.junit.jupiter.api.Test;

class GlobalBiomeSourceSelectorTest {
    /**
     * Set by the first test and read by pick, so pick only works after it.
     */
    private static GlobalBiomeSourceSelector runeterra;

    private static ResourceKey<Biome> pick(int rgb, float temperature, float humidity, float continentalness, float erosion) {
        // Depth and weirdness are 0. Only temperature, humidity, continentalness and erosion vary.
        return runeterra.translateDataToBiomes(rgb, Climate.target(temperature, humidity, continentalness, erosion, 0, 0)).unwrapKey().orElseThrow();
    }

    @Test
    void mapColourPicksItsGroupsBiomeNearestTheClimateAndAnUnmappedColourTheDefaultGroups() {
        // The biome source comes from the started server's Runeterra level.
        runeterra = (GlobalBiomeSourceSelector) Main.startServer(Path.of("target/world"))
                .getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY).getChunkSource().getGenerator().getBiomeSource();
        // An unmapped colour falls back to the default group, which holds one biome.
        assertEquals(List.of(Biomes.FOREST, Biomes.BIRCH_FOREST, Biomes.DEEP_OCEAN, Biomes.DEEP_FROZEN_OCEAN, Biomes.WARM_OCEAN, Biomes.OCEAN),
                List.of(pick(0xB58E4C, 0, .5f, .5f, .5f), // highlands: temperate humid flat inland
                        pick(0xB58E4C, .4f, .5f, .5f, -.5f), // highlands: warm humid rough inland
                        pick(0x000002, 0, -.5f, -.8f, 0), // deep oceans, a key with leading zeros
                        pick(0x000000, -.8f, -.5f, -.8f, 0), // the mixed ocean group: from its deep list...
                        pick(0x000000, .8f, .5f, -.3f, .5f), // ...and from its shallow one
                        pick(0x123456, 0, .5f, .5f, .5f))); // unmapped: the default group's one biome, whatever the climate
    }

    @Test
    void noiseBiomeReadsTheMapPixelAndTheClimateAtTheQuartItIsGiven() {
        // slice 2,2 holds quarts x, z 4096..8191: highlands from quart column 5000 eastwards, an unmapped colour west of it
        TestMaps.biomemap("2,2.png", px -> px >= 904 ? 0xB58E4C : 0x123456);
        // In slice 2,2, pixel 904 is quart 4096 + 904 = 5000, so that pixel is the first highlands
        // column.
        GlobalBiomeSourceSelector selector = (GlobalBiomeSourceSelector) Main.startServer(Path.of("target/world"))
                .getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY).getChunkSource().getGenerator().getBiomeSource();
        // temperature is block Y / 1000: quart Y 100 is block 400, warm (birch forest); block 100 would be temperate (forest)
        Climate.Sampler sampler = new Climate.Sampler(DensityFunctions.yClampedGradient(0, 1000, 0, 1), DensityFunctions.constant(.5),
                DensityFunctions.constant(.5), DensityFunctions.constant(.5), DensityFunctions.zero(), DensityFunctions.zero(), List.of());
        // Quart X 5000 reads pixel 904 (highlands), and quart Y 100 gives temperature 0.4.
        assertEquals(Biomes.BIRCH_FOREST, selector.getNoiseBiome(5000, 100, 5000, sampler).unwrapKey().orElseThrow());
    }
}
