// Stand-in for Minecraft's net.minecraft.world.level.biome.BiomeGenerationSettings, not the real one.
// A biome's carvers and features; the stand-in places none, so the settings hold nothing.
package net.minecraft.world.level.biome;

import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    private BiomeGenerationSettings() {
    }

    public static class Builder {
        /** The lookups that the features and carvers added to the biome are resolved in. */
        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
        }

        /**
         * The lookups given to the builder are dropped here.
         */
        public BiomeGenerationSettings build() {
            return new BiomeGenerationSettings();
        }
    }
}
