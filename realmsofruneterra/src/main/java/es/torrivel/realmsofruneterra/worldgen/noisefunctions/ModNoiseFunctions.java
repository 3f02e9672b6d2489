/*
 * Defines the resource key for the height_spicer noise in the realmsofruneterra namespace and,
 * during bootstrap, registers its noise parameters under that key.
 */
package es.torrivel.realmsofruneterra.worldgen.noisefunctions;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class ModNoiseFunctions {
    public static final ResourceKey<NormalNoise.NoiseParameters> RUNETERRA_HEIGHT_SPICER = registerKey("height_spicer");

    public static ResourceKey<NormalNoise.NoiseParameters> registerKey(String name){
        return ResourceKey.create(Registries.NOISE, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", name));
    }

    public static void bootstrap(BootstrapContext<NormalNoise.NoiseParameters> context){
        // One octave starting at first octave -1 with amplitude 0.5; the empty array adds no
        // further octaves.
        NormalNoise.NoiseParameters heightSpicerParameters = new NormalNoise.NoiseParameters(
                -1,
                0.5D,
                new double[0]
                );
        context.register(RUNETERRA_HEIGHT_SPICER, heightSpicerParameters);
        }
}
