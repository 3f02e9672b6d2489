/*
 * Gives the Runeterra server level a MegaStructureManager in place of the vanilla
 * StructureManager. The handler runs at the end of each ServerLevel constructor, after vanilla has
 * set both shadowed fields. It reuses the structureCheck that vanilla built and leaves the manager
 * of every other dimension untouched.
 */
package es.torrivel.realmsofruneterra.mixin.generation;

import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.MegaStructureManager;

import java.util.List;
import java.util.concurrent.Executor;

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
    @Mutable @Final @Shadow private StructureManager structureManager;
    @Final @Shadow private StructureCheck structureCheck;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit( MinecraftServer server, Executor executor, LevelStorageSource.LevelStorageAccess levelStorage,
             ServerLevelData levelData, ResourceKey<Level> levelKey, LevelStem levelStem,
                         ChunkProgressListener progressListener,  boolean debug, long biomeZoomSeed, List<CustomSpawner> customSpawners, boolean tickTime,
                         RandomSequences randomSequences, CallbackInfo ci)
    {
        if(levelKey == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY) { // Check if the level is the Runeterra dimension
            // The cast of this to LevelAccessor holds at runtime because the mixin body is merged
            // into ServerLevel. The world-gen options come from the server's saved world data.
            structureManager = new MegaStructureManager((LevelAccessor) this, server.getWorldData().worldGenOptions(), this.structureCheck);
        }
    }
}
