// Stand-in for Minecraft's net.minecraft.world.level.levelgen.carver.WorldCarver, not the real one.
package net.minecraft.world.level.levelgen.carver;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;

public abstract class WorldCarver<C extends CaveCarverConfiguration> {
    /**
     * The codec is ignored here; Minecraft's WorldCarver wraps it into the codec for its
     * configured carvers.
     */
    public WorldCarver(Codec<C> codec) {
    }

    /** Carves into the chunk; returns whether anything was carved. */
    public abstract boolean carve(CarvingContext context, C config, ChunkAccess chunk, Function<BlockPos, Holder<Biome>> posToBiome, RandomSource random,
                                  Aquifer aquifer, ChunkPos chunkPos, CarvingMask carvingMask);
}
