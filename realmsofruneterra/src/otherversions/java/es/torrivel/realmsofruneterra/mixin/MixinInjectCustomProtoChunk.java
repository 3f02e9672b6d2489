/*
 * Makes ChunkMap build RuneterraProtoChunk instances instead of plain ProtoChunks for new chunks
 * in the Runeterra dimension. The redirect replaces the constructor call inside createEmptyChunk
 * and receives the same five arguments. It picks the class from the level held in the shadowed
 * field, and every other dimension gets the vanilla ProtoChunk.
 */
package es.torrivel.realmsofruneterra.mixin;

import es.torrivel.realmsofruneterra.worldgen.chunkgenerators.chunkaccess.RuneterraProtoChunk;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import net.minecraft.core.Registry;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.chunk.UpgradeData;
import net.minecraft.world.level.levelgen.blending.BlendingData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ChunkMap.class)
public class MixinInjectCustomProtoChunk {

   /**
    * A NEW redirect must take the constructor's parameters in the same order and return the
    * constructed type; if they differ from the target constructor, the mixin fails when applied.
    */
   @Redirect(method = "createEmptyChunk",
         at = @At(value = "NEW",
                  target = "net/minecraft/world/level/chunk/ProtoChunk"))
   private ProtoChunk redirectCreateEmptyChunk(ChunkPos pChunkPos,
                                               UpgradeData pUpgradeData,
                                               LevelHeightAccessor pLevelHeightAccessor,
                                               Registry<Biome> pBiomeRegistry,
                                               BlendingData pBlendingData) {

      // Each ChunkMap serves one level, so this test gives the same answer for every chunk that
      // map creates.
      if (this.level.dimension() == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY) {
         return new RuneterraProtoChunk(pChunkPos, pUpgradeData, pLevelHeightAccessor,
                                        pBiomeRegistry, pBlendingData);
      }

      return new ProtoChunk(pChunkPos, pUpgradeData, pLevelHeightAccessor, pBiomeRegistry,
                            pBlendingData);
   }

   /**
    * Binds to ChunkMap's own level field; declaring it after the method has no effect in Java.
    */
   @Shadow
   @Final
   private ServerLevel level;

}
