// Stand-in for Minecraft's net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator, not the real one.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;

/** Terrain from the settings' noise router: the default block where the final density is positive, fluid below sea level, air above. */
public class NoiseBasedChunkGenerator extends ChunkGenerator {
    public static final MapCodec<NoiseBasedChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            BiomeSource.CODEC.fieldOf("biome_source").forGetter(g -> g.biomeSource),
            NoiseGeneratorSettings.CODEC.fieldOf("settings").forGetter(g -> g.settings)).apply(i, NoiseBasedChunkGenerator::new));
    private final Holder<NoiseGeneratorSettings> settings;

    public NoiseBasedChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource);
        this.settings = settings;
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    public Holder<NoiseGeneratorSettings> generatorSettings() {
        return settings;
    }

    @Override
    public CompletableFuture<ChunkAccess> createBiomes(RandomState randomState, Blender blender, StructureManager structureManager, ChunkAccess chunk) {
        NoiseGeneratorSettings s = settings.value();
        chunk.fillBiomesFromNoise(biomeSource, NoiseChunk.forChunk(chunk, randomState, s).cachedClimateSampler(randomState.router(), s.spawnTarget()));
        // The future is already complete when returned, whereas the game computes biomes on a
        // background executor.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        NoiseGeneratorSettings s = settings.value();
        // Aquifers and ore veins play no part in this fill, though the game places both when the
        // settings enable them.
        NoiseChunk noiseChunk = NoiseChunk.forChunk(chunk, randomState, s);
        int minY = Math.max(getMinY(), chunk.getMinY());
        int maxY = Math.min(getMinY() + getGenDepth(), chunk.getMinY() + chunk.getHeight());
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = chunk.getPos().getMinBlockX(); x <= chunk.getPos().getMaxBlockX(); x++) {
            for (int z = chunk.getPos().getMinBlockZ(); z <= chunk.getPos().getMaxBlockZ(); z++) {
                for (int y = minY; y < maxY; y++) {
                    BlockState state = noiseChunk.at(x, y, z).getInterpolatedState();
                    if (state == null) state = s.defaultBlock();
                    if (!state.isAir()) chunk.setBlockState(pos.set(x, y, z), state, false);
                }
            }
        }
        // No worldgen heightmaps are updated here, whereas the game fills on a background executor
        // and updates its ocean-floor and surface heightmaps as blocks are placed.
        return CompletableFuture.completedFuture(chunk);
    }

    /** The Y above the highest block of the column that counts for the heightmap, as the terrain would be filled. */
    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        NoiseGeneratorSettings s = settings.value();
        NoiseChunk noiseChunk = NoiseChunk.forChunk(null, randomState, s);
        int minY = Math.max(getMinY(), level.getMinY());
        for (int y = Math.min(getMinY() + getGenDepth(), level.getMinY() + level.getHeight()) - 1; y >= minY; y--) {
            BlockState state = noiseChunk.at(x, y, z).getInterpolatedState();
            if (type.isOpaque().test(state == null ? s.defaultBlock() : state)) return y + 1;
        }
        return minY;
    }

    @Override
    public int getGenDepth() {
        return settings.value().noiseSettings().height();
    }

    @Override
    public int getMinY() {
        return settings.value().noiseSettings().minY();
    }
}
