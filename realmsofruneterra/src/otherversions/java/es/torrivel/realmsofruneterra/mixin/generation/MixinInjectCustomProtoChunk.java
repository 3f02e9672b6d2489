/*
 * Swaps in a RuneterraProtoChunk whenever ChunkMap creates an empty chunk for the Runeterra
 * dimension. The handler runs just before the vanilla ProtoChunk is constructed. Setting a return
 * value there cancels the method, so the vanilla chunk is never built, while every other dimension
 * continues with the vanilla code.
 */
package es.torrivel.realmsofruneterra.mixin.generation;

import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.chunkaccess.RuneterraProtoChunk;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.UpgradeData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkMap.class)
public class MixinInjectCustomProtoChunk {
    /**
     * The level this chunk map serves. Its dimension key decides the swap, and it supplies the
     * biome registry.
     */
    @Shadow @Final ServerLevel level;

    /**
     * The handler arguments mirror createEmptyChunk's ChunkPos parameter, followed by the
     * returnable callback.
     */
    @Inject(method = "createEmptyChunk", at = @At(value = "NEW", target = "net/minecraft/world/level/chunk/ProtoChunk"), cancellable = true)
    private void redirectCreateEmptyChunk(ChunkPos chunkPos, CallbackInfoReturnable<ChunkAccess> cir) {
        // Check if the level is in the Runeterra dimension
        if (level.dimension() == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY) {
            // Create custom ProtoChunk for Runeterra
            ChunkAccess customProtoChunk = new RuneterraProtoChunk(chunkPos,
                    UpgradeData.EMPTY,
                    level,
                    level.registryAccess().lookupOrThrow(Registries.BIOME),
                    null
            );

            // Return the custom ProtoChunk
            cir.setReturnValue(customProtoChunk);
        }
    }
}
