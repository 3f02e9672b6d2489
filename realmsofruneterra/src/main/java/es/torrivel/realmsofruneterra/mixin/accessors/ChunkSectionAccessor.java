/*
 * Mixin accessor that reads a LevelChunkSection's ticking-block counter, a short, after casting
 * the section to this interface.
 */
package es.torrivel.realmsofruneterra.mixin.accessors;

import net.minecraft.world.level.chunk.LevelChunkSection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LevelChunkSection.class)
public interface ChunkSectionAccessor {

    @Accessor(value = "tickingBlockCount")
    short getTickingBlocksCount();
}
