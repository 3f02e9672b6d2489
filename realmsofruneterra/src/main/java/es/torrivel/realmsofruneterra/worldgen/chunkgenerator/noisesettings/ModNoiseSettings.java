/*
 * Binds the Runeterra and buffer noise settings to their keys during data generation. The static
 * block fills the keys in ModNoiseSettingsDefinitions when the class loads. Calling bootstrap
 * triggers that load, so the keys exist before context.register reads them.
 */
package es.torrivel.realmsofruneterra.worldgen.chunkgenerator.noisesettings;

import es.torrivel.realmsofruneterra.worldgen.noise.noisesettings.ModNoiseSettingsDefinitions;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class ModNoiseSettings {

    public static void bootstrap(BootstrapContext<NoiseGeneratorSettings> context) {
        context.register(ModNoiseSettingsDefinitions.RUNETERRA_GENSETTINGS, RuneterraNoiseSettings.overworldLikeWithHeightmap(context));
        context.register(ModNoiseSettingsDefinitions.BUFFER_GENSETTINGS, BufferDimNoiseSettings.bufferDimensionSettings(context));
    }

    /**
     * For example, the name "foo" gives the key realmsofruneterra:foo in the noise settings
     * registry.
     */
    public static ResourceKey<NoiseGeneratorSettings> registerKey(String name) {
        return ResourceKey.create(Registries.NOISE_SETTINGS, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", name));
    }
    static {
         ModNoiseSettingsDefinitions.RUNETERRA_GENSETTINGS = registerKey("runeterra_generation_settings");
         // Data files must reference this id string exactly as it is spelled here.
         ModNoiseSettingsDefinitions.BUFFER_GENSETTINGS = registerKey("runic_bugffer_genset0");
    }
}
