/*
 * Holds two static, non-final keys for noise generator settings; both stay null until some code
 * assigns them.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.noisesettings;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class ModNoiseSettingsDefinitions {
    public static ResourceKey<NoiseGeneratorSettings> RUNETERRA_GENSETTINGS;
        
    public static ResourceKey<NoiseGeneratorSettings> BUFFER_GENSETTINGS;
}
