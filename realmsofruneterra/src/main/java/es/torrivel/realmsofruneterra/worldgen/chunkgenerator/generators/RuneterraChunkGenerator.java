/*
 * Chunk generator for the Runeterra overworld. Decoding and construction work as in
 * BufferChunkGenerator: three codec fields go to the constructor, and the selector plus the
 * vanilla noise settings go to the parent. Unlike the buffer generator, it also swaps the
 * structure placement state. createState builds a RuneterraChunkGeneratorStructureState from the
 * same selector, so structure placement and biome sampling share one biome source object.
 */
package es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.CustomNoiseGenSettings;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.RuneterraChunkGeneratorStructureState;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;

/**
 * Generator of the Runeterra continent: noise-based terrain whose router follows the heightmap,
 * biomes from the biome map selector, and the biome-group aware structure state.
 */
public class RuneterraChunkGenerator extends NoiseBasedChunkGenerator {

    /**
     * Same field layout as BufferChunkGenerator.CODEC. The two generators are told apart by the
     * type each is registered under, not by these fields.
     */
    public static final MapCodec<RuneterraChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(GlobalBiomeSourceSelector.CODEC.codec().fieldOf("biome_source").forGetter(generator -> generator.biomeSourceSelector),
                            CustomNoiseGenSettings.CODEC.fieldOf("custom_settings").forGetter(generator -> generator.customNoiseGenSettings),
                            NoiseGeneratorSettings.CODEC.fieldOf("settings").forGetter(NoiseBasedChunkGenerator::generatorSettings))
                    .apply(instance, RuneterraChunkGenerator::new));

    /**
     * Held with its concrete type because createState passes it to the structure state, which
     * needs the selector and not a plain BiomeSource.
     */
    private final GlobalBiomeSourceSelector biomeSourceSelector;
    private final Holder<CustomNoiseGenSettings> customNoiseGenSettings;

    public RuneterraChunkGenerator(GlobalBiomeSourceSelector biomeSource, Holder<CustomNoiseGenSettings> customNoiseGenSettings, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource, settings);
        this.biomeSourceSelector = biomeSource;
        this.customNoiseGenSettings = customNoiseGenSettings;
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    @Override
    public ChunkGeneratorStructureState createState(HolderLookup<StructureSet> structureSetLookup, RandomState randomState, long seed) {
        // Forwards the random state, seed and structure-set lookup unchanged, and adds the
        // selector. Removing this override falls back to the parent's vanilla state, so structure
        // sets would be placed without the selector.
        return RuneterraChunkGeneratorStructureState.createForRuneterra(randomState, seed, this.biomeSourceSelector, structureSetLookup);
    }
}
