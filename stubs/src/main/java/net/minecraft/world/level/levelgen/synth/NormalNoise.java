// Stand-in for Minecraft's net.minecraft.world.level.levelgen.synth.NormalNoise, not the real one.
// Perlin noise is not rebuilt: every noise is 0.
package net.minecraft.world.level.levelgen.synth;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;

public class NormalNoise {
    private final NoiseParameters parameters;

    private NormalNoise(NoiseParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * The random source is ignored in this stub, unlike Minecraft, which seeds its octave samplers
     * from it.
     */
    public static NormalNoise create(RandomSource random, NoiseParameters parameters) {
        return new NormalNoise(parameters);
    }

    public double getValue(double x, double y, double z) {
        return 0.0;
    }

    public double maxValue() {
        // A fixed 2.0 whenever any amplitude is listed, unlike Minecraft, which derives the bound
        // from the amplitudes and octaves.
        return parameters.amplitudes().isEmpty() ? 0.0 : 2.0;
    }

    public record NoiseParameters(int firstOctave, List<Double> amplitudes) {
        public static final Codec<NoiseParameters> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("firstOctave").forGetter(NoiseParameters::firstOctave),
                Codec.DOUBLE.listOf().fieldOf("amplitudes").forGetter(NoiseParameters::amplitudes)).apply(i, NoiseParameters::new));
        public static final Codec<Holder<NoiseParameters>> CODEC = RegistryFileCodec.create(Registries.NOISE, DIRECT_CODEC);

        public NoiseParameters(int firstOctave, double firstAmplitude, double... amplitudes) {
            this(firstOctave, list(firstAmplitude, amplitudes));
        }

        private static List<Double> list(double first, double[] rest) {
            List<Double> list = new ArrayList<>(List.of(first));
            for (double d : rest) list.add(d);
            return List.copyOf(list);
        }
    }
}
