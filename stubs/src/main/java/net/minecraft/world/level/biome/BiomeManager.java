// Stand-in for Minecraft's net.minecraft.world.level.biome.BiomeManager, not the real one.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

/** The biomes of a level (or region), read from its chunks' quarts. */
public class BiomeManager {
    /**
     * Both arguments are dropped.
     */
    public BiomeManager(NoiseBiomeSource noiseBiomeSource, long biomeZoomSeed) {
    }

    public interface NoiseBiomeSource {
        Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ);
    }
}
