/*
 * Builds terrain column by column from a heightmap lookup instead of noise: bedrock on the lowest
 * layer, stone below the looked-up height minus 128, and air above it. fillFromNoise and
 * getBaseHeight(x, z, ...) both subtract the same 128 offset, so the height they report matches
 * the terrain that is placed. Carving, surface building and original mob spawning are overridden
 * to do nothing. Base columns and biome creation are left to the superclass, and the vertical
 * range and sea level come from the overrides below. The codec saves only the biome source and
 * settings, so both are needed to rebuild the generator.
 */
package es.torrivel.realmsofruneterra.worldgen.chunkgenerator.chunkgenerator;

import com.google.common.base.Suppliers;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.RuneterraAPI.heightengine.HeightmapFileAcessor;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Beardifier;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class RuneterraContinentGenerator extends NoiseBasedChunkGenerator {

    /**
     * Reads and writes the generator as its biome_source and settings fields, rebuilding it
     * through the two-argument constructor.
     */
    public static final MapCodec<RuneterraContinentGenerator> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(BiomeSource.CODEC.fieldOf("biome_source").forGetter(generator -> generator.biomeSource),
                            NoiseGeneratorSettings.CODEC.fieldOf("settings").forGetter(generator -> generator.settings))
                    .apply(instance, instance.stable(RuneterraContinentGenerator::new))
    );
    /**
     * Kept on this class so the codec getter, generatorSettings and stable can reach the holder.
     */
    private final Holder<NoiseGeneratorSettings> settings;
    private final Supplier<Aquifer.FluidPicker> globalFluidPicker;

    @Override
    protected MapCodec<? extends RuneterraContinentGenerator> codec() {
        return CODEC;
    }

    public Holder<NoiseGeneratorSettings> generatorSettings() {
        return this.settings;
    }

    /**
     * True when the settings holder is bound to the given registry key.
     */
    public boolean stable(ResourceKey<NoiseGeneratorSettings> key) {
        return this.settings.is(key);
    }

    /**
     * Each generator instance gets its own heightmap accessor, which supplies heights for both
     * getBaseHeight and fillFromNoise.
     */
    private final HeightmapFileAcessor heightHelper = new HeightmapFileAcessor();

    public RuneterraContinentGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource, settings);
        this.settings = settings;
        // memoize builds the fluid picker on the first get and returns the same picker afterwards.
        this.globalFluidPicker = Suppliers.memoize(() -> noAquifer());
    }

    private static Aquifer.FluidPicker noAquifer() {
        // The returned picker ignores its coordinates, so every position gets this same lava
        // status with level -54.
        Aquifer.FluidStatus lavaAquifer = new Aquifer.FluidStatus(-54, Blocks.LAVA.defaultBlockState());

        return (x, y, z) -> lavaAquifer;
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types types, LevelHeightAccessor levelHeightAccessor, RandomState randomState) {
        // Example: a heightmap value of 200 gives 72, the first air block of the column that
        // fillFromNoise places.
        return heightHelper.getHeight(x, z) - this.getBaseHeight();
    }

    public int getBaseHeight() {
        return 128;
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor levelHeightAccessor, RandomState randomState) {

        return super.getBaseColumn(x, z, levelHeightAccessor, randomState);
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunkAccess) {
        // Blocks are written from minY inclusive up to minY + getGenDepth() exclusive.
        int minY = getMinY();
        int maxY = minY + getGenDepth();
        getSeaLevel();

        // Supposing there'll be no mistakes with the min and max heights so the we don't break stuff
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // The heightmap is sampled at world coordinates, while setBlockState below is
                // given the in-chunk x and z of 0..15.
                int worldBlockX = chunkAccess.getPos().x * 16 + x;
                int worldBlockZ = chunkAccess.getPos().z * 16 + z;

                //Gets the heightmap value from the helper class and adjusts it to it being relative to the seafloor
                int naturalHeight = (heightHelper.getHeight(worldBlockX, worldBlockZ)) - (this.getBaseHeight());

                for (int y = minY; y < maxY; y++) {
                    BlockState blockState;
                    // Bedrock wins over stone on the lowest layer. If naturalHeight is at or below
                    // minY + 1, the column is bedrock topped by air.
                    if (y == minY) {
                        // Place bedrock at the minimum height
                        blockState = Blocks.BEDROCK.defaultBlockState();
                    } else if (y < naturalHeight) {
                        // Place stone for terrain
                        blockState = Blocks.STONE.defaultBlockState();
                    }  else {
                        blockState = Blocks.AIR.defaultBlockState();
                    }
                    chunkAccess.setBlockState(new BlockPos(x, y, z), blockState, false);
                }
            }
        }


        // All work is done synchronously, so an already-completed future is returned.
        return CompletableFuture.completedFuture(chunkAccess);
    }

    /**
     * Left empty so no vanilla carvers run on this terrain.
     */
    @Override
    public void applyCarvers(WorldGenRegion worldGenRegion, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunkAccess, GenerationStep.Carving carving) {
    }

    /**
     * Left empty so no surface rules replace the placed stone.
     */
    @Override
    public void buildSurface(WorldGenRegion worldGenRegion, StructureManager structureManager, RandomState randomState, ChunkAccess chunkAccess) {
    }

    /**
     * Left empty so no mobs are spawned at generation time.
     */
    @Override
    public void spawnOriginalMobs(WorldGenRegion worldGenRegion) {
    }

    @Override
    public CompletableFuture<ChunkAccess> createBiomes(RandomState randomState, Blender terrainBlender, StructureManager structureManager, ChunkAccess chunkAccess) {
        return super.createBiomes(randomState, terrainBlender, structureManager, chunkAccess);
    }

    @Override
    public int getGenDepth() {
        return Constants.totalHeight;
    }

    @Override
    public int getSeaLevel() {
        // Fixed sea level, independent of the heightmap offset of 128.
        return 12;
    }

    @Override
    public int getMinY() {
        return Constants.min_y;
    }

    /**
     * Adds the generator's name and the queried position to the debug screen lines.
     */
    @Override
    public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos) {
        info.add("RuneterraContinentGenerator");
        info.add("Current Position: " + pos.toString());
    }

    /**
     * Builds a NoiseChunk from the structure beardifier, this generator's settings and the
     * memoized lava picker; the picker is created the first time this runs.
     */
    private NoiseChunk createNoiseChunk(ChunkAccess chunkAccess, StructureManager structureManager, Blender blender, RandomState random) {
        return NoiseChunk.forChunk(
                chunkAccess,
                random,
                Beardifier.forStructuresInChunk(structureManager, chunkAccess.getPos()),
                this.settings.value(),
                this.globalFluidPicker.get(),
                blender
        );
    }
}
