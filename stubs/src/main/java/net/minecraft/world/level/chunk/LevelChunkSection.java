// Stand-in for Minecraft's net.minecraft.world.level.chunk.LevelChunkSection, not the real one.
// A 16x16x16 block of states (indices into a palette; one shared state until two differ) and its 4x4x4 biomes.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private short tickingBlockCount;
    private final List<BlockState> palette = new ArrayList<>(List.of(Blocks.AIR.defaultBlockState()));
    private short[] states;
    @SuppressWarnings("unchecked")
    private final Holder<Biome>[] biomes = new Holder[64];

    public LevelChunkSection(PalettedContainerFactory containerFactory) {
    }

    private static int index(int x, int y, int z) {
        return (y & 15) << 8 | (z & 15) << 4 | x & 15;
    }

    public BlockState getBlockState(int x, int y, int z) {
        return palette.get(states == null ? 0 : states[index(x, y, z)]);
    }

    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        BlockState old = getBlockState(x, y, z);
        if (old == state) return old;
        int id = palette.indexOf(state);
        if (id < 0) {
            id = palette.size();
            palette.add(state);
        }
        if (states == null) states = new short[4096];
        states[index(x, y, z)] = (short) id;
        return old;
    }

    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ) {
        return biomes[(quartY & 3) << 4 | (quartZ & 3) << 2 | quartX & 3];
    }

    /** Asks the resolver for the biome of each of the section's 64 quarts, from the section's min quart corner. */
    public void fillBiomesFromNoise(BiomeResolver resolver, Climate.Sampler sampler, int quartX, int quartY, int quartZ) {
        for (int y = 0; y < 4; y++)
            for (int z = 0; z < 4; z++)
                for (int x = 0; x < 4; x++)
                    biomes[y << 4 | z << 2 | x] = resolver.getNoiseBiome(quartX + x, quartY + y, quartZ + z, sampler);
    }
}
