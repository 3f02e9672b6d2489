/*
 * Creates the resource key for the mod's noise generator settings and registers
 * RuneterraNoiseSettings' settings under it during data bootstrap. registerKey places keys in the
 * NOISE_SETTINGS registry under the realmsofruneterra namespace, so the constant is
 * realmsofruneterra:runeterra_gensets_0.
 */
package es.torrivel.realmsofruneterra.worldgen.chunkgenerator;

import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.noisesettings.RuneterraNoiseSettings;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class ModNoiseSettings {
    public static final ResourceKey<NoiseGeneratorSettings> RUNETERRA_GENSETTINGS = registerKey("runeterra_gensets_0");

    public static void bootstrap(BootstrapContext<NoiseGeneratorSettings> context) {
        context.register(RUNETERRA_GENSETTINGS, RuneterraNoiseSettings.getRuneterraGeneratorSettings());
    }

    public static ResourceKey<NoiseGeneratorSettings> registerKey(String key) {
        return ResourceKey.create(
                Registries.NOISE_SETTINGS, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", key)
        );
    }
}
