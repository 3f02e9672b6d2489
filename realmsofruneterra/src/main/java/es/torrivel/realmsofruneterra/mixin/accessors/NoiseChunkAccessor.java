/*
 * Mixin invokers that reach two methods of NoiseChunk: building its cached climate sampler from a
 * noise router and spawn targets, and reading its interpolated block state.
 */
package es.torrivel.realmsofruneterra.mixin.accessors;

import java.util.List;

import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseRouter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(NoiseChunk.class)
public interface NoiseChunkAccessor {
    @Invoker("cachedClimateSampler")
    Climate.Sampler invokeCachedClimateSampler(NoiseRouter pNoiseRouter, List<Climate.ParameterPoint> pSpawnTarget);


    /**
     * Takes no arguments, so the state returned depends only on the noise chunk's internal state
     * when called.
     */
    @Invoker("getInterpolatedState")
     BlockState invokeGetInterpolatedState();




}
