// Stand-in for Minecraft's net.minecraft.world.level.levelgen.NoiseChunk, not the real one.
// Evaluates the router block by block (the game interpolates between cell corners).
package net.minecraft.world.level.levelgen;

import java.util.List;

import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class NoiseChunk implements DensityFunction.FunctionContext {
    private final NoiseGeneratorSettings settings;
    private final DensityFunction finalDensity;
    private int blockX;
    private int blockY;
    private int blockZ;

    private NoiseChunk(RandomState randomState, NoiseGeneratorSettings settings) {
        this.settings = settings;
        this.finalDensity = randomState.router().finalDensity();
    }

    public static NoiseChunk forChunk(ChunkAccess chunk, RandomState randomState, NoiseGeneratorSettings settings) {
        // The chunk argument is ignored.
        return new NoiseChunk(randomState, settings);
    }

    NoiseChunk at(int x, int y, int z) {
        blockX = x;
        blockY = y;
        blockZ = z;
        return this;
    }

    @Override
    public int blockX() {
        return blockX;
    }

    @Override
    public int blockY() {
        return blockY;
    }

    @Override
    public int blockZ() {
        return blockZ;
    }

    protected Climate.Sampler cachedClimateSampler(NoiseRouter router, List<Climate.ParameterPoint> spawnTarget) {
        return new Climate.Sampler(router.temperature(), router.vegetation(), router.continents(), router.erosion(), router.depth(), router.ridges(), spawnTarget);
    }

    /** Null where the final density is positive (the default block goes there), else fluid below sea level, else air. */
    protected BlockState getInterpolatedState() {
        if (finalDensity.compute(this) > 0.0) return null;
        // Any non-solid block below sea level becomes fluid, unlike Minecraft with aquifers
        // enabled.
        return blockY < settings.seaLevel() ? settings.defaultFluid() : Blocks.AIR.defaultBlockState();
    }
}
