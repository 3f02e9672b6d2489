/*
 * Mixin accessor that pulls the ChunkGenerator out of a Structure.GenerationContext, so code
 * holding only the context can reach the generator.
 */
package es.torrivel.realmsofruneterra.mixin.accessors;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Structure.GenerationContext.class)
public interface StructureGenerationContextAccessor {
    @Accessor("chunkGenerator")
    ChunkGenerator getChunkGenerator();
}
