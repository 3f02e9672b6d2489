/*
 * Cave carver base whose carve override works in fixed horizontal levels instead of the inherited
 * cave shape: it calls carveLevel once for each of four y heights and reports success. carveLevel
 * picks a random column within the chunk. shouldCarveBlock and carveBlock are helpers for
 * subclasses: the first tests a position against the carving mask and the configuration's
 * replaceable blocks, the second writes cave air and marks the position in the mask.
 */
package es.torrivel.realmsofruneterra.chunkAPI;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.carver.CarvingContext;
import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CaveWorldCarver;

public abstract class BaseBackroomsCarver extends CaveWorldCarver {

    public BaseBackroomsCarver(Codec<CaveCarverConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean carve(CarvingContext context, CaveCarverConfiguration config, ChunkAccess chunk,
                         Function<BlockPos, Holder<Biome>> posToBiome, RandomSource random, Aquifer aquifer,
                         ChunkPos chunkPos, CarvingMask carvingMask) {

        // Y-coordinates for different levels of the Backrooms complex
        int[] levelHeights = {-63, 49, 161, 273};

        // Carve each level
        for (int y : levelHeights) {
            // The level heights are 112 blocks apart (-63, 49, 161, 273), and every level gets the
            // same corridor arguments: width 1 to 2, height 5.
            carveLevel(context, config, chunk, posToBiome, random, aquifer, chunkPos, carvingMask, y, 1, 2, 5);
        }

        // Returns true unconditionally, whether or not any block changed.
        return true;
    }

    public void carveLevel(CarvingContext context, CaveCarverConfiguration config, ChunkAccess chunk,
                           Function<BlockPos, Holder<Biome>> posToBiome, RandomSource random, Aquifer aquifer,
                           ChunkPos chunkPos, CarvingMask carvingMask, int levelHeight, int minWidth, int maxWidth,
                           int corridorHeight) {
        // Pick a random position within the chunk
        double x = chunkPos.getMinBlockX() + random.nextInt(16);
        // nextInt(16) yields 0 to 15, so x and z stay inside the chunk's span, e.g. chunk x 2
        // gives blocks 32 to 47.
        double z = chunkPos.getMinBlockZ() + random.nextInt(16);
    }

    protected boolean shouldCarveBlock(CaveCarverConfiguration config, ChunkAccess chunk, CarvingMask carvingMask, BlockPos pos) {
        // Positions not yet set in the carving mask are rejected before the block state is read.
        if (!carvingMask.get(pos.getX(), pos.getY(), pos.getZ())) {
            return false;
        }

        BlockState blockState = chunk.getBlockState(pos);
        // Compares Block objects, so any state of a replaceable block matches.
        for (Holder<Block> holder : config.replaceable) {
            if (holder.value() == blockState.getBlock()) {
                return true;
            }
        }
        return false;
    }

    protected void carveBlock(CarvingContext context, CaveCarverConfiguration config, ChunkAccess chunk,
                              Function<BlockPos, Holder<Biome>> posToBiome, CarvingMask carvingMask, RandomSource random,
                              BlockPos.MutableBlockPos pos, Aquifer aquifer) {
        // The false argument is setBlockState's isMoving flag; the mask bit is set afterwards, at
        // the same position.
        chunk.setBlockState(pos, Blocks.CAVE_AIR.defaultBlockState(), false);
        carvingMask.set(pos.getX(), pos.getY(), pos.getZ());
    }

}
