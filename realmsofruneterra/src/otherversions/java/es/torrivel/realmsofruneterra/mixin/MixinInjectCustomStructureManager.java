/*
 * Swaps in a RuneterraStructureManager for the Runeterra server level. The injection runs at the
 * end of the ServerLevel constructor, once the vanilla structure manager and structure check
 * exist, and replaces the manager only when the dimension key matches. The replacement is built
 * from the level itself, the server's world generation options and the level's existing
 * StructureCheck. All other dimensions keep the vanilla manager.
 */
package es.torrivel.realmsofruneterra.mixin;

import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;
import es.torrivel.realmsofruneterra.worldgen.structures.RuneterraStructureManager;

import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.progress.ChunkProgressListener;
import net.minecraft.world.RandomSequences;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.structure.StructureCheck;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public class MixinInjectCustomStructureManager {

   /**
    * Only read here; it is handed to the replacement so structure lookups keep using the level's
    * own check.
    */
   @Final
   @Shadow
   private StructureCheck structureCheck;

   @Mutable
   @Final
   @Shadow
   private StructureManager structureManager;

   /**
    * The handler's parameters must match the constructor's signature followed by CallbackInfo;
    * RETURN ensures the fields it reads are already assigned.
    */
   @Inject(method = "<init>", at = @At("RETURN"))
   private void onInit(MinecraftServer pServer, Executor pDispatcher,
                       LevelStorageSource.LevelStorageAccess pLevelStorageAccess,
                       ServerLevelData pServerLevelData,
                       ResourceKey<Level> pDimension,
                       LevelStem pLevelStem,
                       ChunkProgressListener pProgressListener, boolean pIsDebug, long pBiomeZoomSeed,
                       List<CustomSpawner> pCustomSpawners,
                       boolean pTickTime, @Nullable RandomSequences pRandomSequences,
                       CallbackInfo ci) {
      if (pDimension == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY) {
         // Casting this to LevelAccessor works because at runtime the mixin is merged into
         // ServerLevel, which implements that interface.
         this.structureManager =
               new RuneterraStructureManager((LevelAccessor) this,
                                             pServer.getWorldData().worldGenOptions(),
                                             this.structureCheck);
      }

   }

}
