// Stand-in for Minecraft's net.minecraft.world.level.levelgen.RandomState, not the real one.
package net.minecraft.world.level.levelgen;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/** The per-world state of generation: the settings' noise router and the climate sampler built on it. */
public final class RandomState {
    private final NoiseRouter router;
    private final Climate.Sampler sampler;
    private final HolderGetter<NormalNoise.NoiseParameters> noises;
    private final long seed;
    private final Map<ResourceKey<NormalNoise.NoiseParameters>, NormalNoise> noiseIntances = new ConcurrentHashMap<>();

    private RandomState(NoiseGeneratorSettings settings, HolderGetter<NormalNoise.NoiseParameters> noises, long seed) {
        // The router is kept as given, where the game first binds its noises to instances seeded
        // from the world seed.
        this.router = settings.noiseRouter();
        this.noises = noises;
        this.seed = seed;
        this.sampler = new Climate.Sampler(router.temperature(), router.vegetation(), router.continents(), router.erosion(), router.depth(),
                router.ridges(), settings.spawnTarget());
    }

    public static RandomState create(NoiseGeneratorSettings settings, HolderGetter<NormalNoise.NoiseParameters> noises, long seed) {
        return new RandomState(settings, noises, seed);
    }

    public NormalNoise getOrCreateNoise(ResourceKey<NormalNoise.NoiseParameters> key) {
        // Every key's noise is seeded with the same seed here, whereas the game forks a separate
        // random for each key from its name.
        return noiseIntances.computeIfAbsent(key, k -> NormalNoise.create(RandomSource.create(seed), noises.getOrThrow(k).value()));
    }

    public NoiseRouter router() {
        return router;
    }

    public Climate.Sampler sampler() {
        return sampler;
    }
}
