/*
 * Fetches named noise from a RandomState and shifts a base height by noise sampled at block (x, 0,
 * z).
 */
package es.torrivel.realmsofruneterra.RuneterraAPI.heightengine;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class HeightNoiser {

    public static NormalNoise getOrCreateNoise(RandomState randomState, ResourceKey<NormalNoise.NoiseParameters> noiseKey) {
        return randomState.getOrCreateNoise(noiseKey);
    }

    public static int getNoiseAdjustedHeight(int x, int z, int baseHeight, NormalNoise terrainNoise) {
        double noiseValue = terrainNoise.getValue(x, 0, z);
        // Noise is scaled by 5 and the cast truncates toward zero, so 0.93 adds 4 and -0.93
        // subtracts 4.
        int noiseAdjustment = (int) (noiseValue * 5);
        return baseHeight + noiseAdjustment;
    }
}
