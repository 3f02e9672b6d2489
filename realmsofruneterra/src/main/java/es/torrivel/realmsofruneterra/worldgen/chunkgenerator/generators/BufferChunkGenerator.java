/*
 * Chunk generator for the buffer dimension. It is a NoiseBasedChunkGenerator that also keeps the
 * biome source selector and a custom noise settings holder so the codec can write them back out.
 * Decoding feeds the three codec fields to the constructor, which passes the selector and the
 * vanilla noise settings up to the parent. All terrain generation is inherited unchanged.
 */
package es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.CustomNoiseGenSettings;

import net.minecraft.core.Holder;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

/**
 * Generator of the interdimensional buffer: a noise-based slab of runic mineral under an empty void.
 */
public class BufferChunkGenerator extends NoiseBasedChunkGenerator {

    /**
     * biome_source, custom_settings and settings are the keys read from the dimension data. Each
     * getter must return exactly what the constructor stored, or an encode-then-decode round trip
     * gives a different generator.
     */
    public static final MapCodec<BufferChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(GlobalBiomeSourceSelector.CODEC.codec().fieldOf("biome_source").forGetter(generator -> generator.biomeSourceSelector),
                            CustomNoiseGenSettings.CODEC.fieldOf("custom_settings").forGetter(generator -> generator.customNoiseGenSettings),
                            NoiseGeneratorSettings.CODEC.fieldOf("settings").forGetter(NoiseBasedChunkGenerator::generatorSettings))
                    .apply(instance, BufferChunkGenerator::new));

    /**
     * Keeps the concrete selector type next to the parent's plain BiomeSource, for the codec
     * getter.
     */
    private final GlobalBiomeSourceSelector biomeSourceSelector;
    /**
     * Within this class it is read only by the codec getter.
     */
    private final Holder<CustomNoiseGenSettings> customNoiseGenSettings;

    public BufferChunkGenerator(GlobalBiomeSourceSelector biomeSource, Holder<CustomNoiseGenSettings> customNoiseGenSettings, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource, settings);
        this.biomeSourceSelector = biomeSource;
        this.customNoiseGenSettings = customNoiseGenSettings;
    }

    /**
     * The game serialises the generator through whatever this returns, so it must be this class's
     * own CODEC and not the parent's.
     */
    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }
}
