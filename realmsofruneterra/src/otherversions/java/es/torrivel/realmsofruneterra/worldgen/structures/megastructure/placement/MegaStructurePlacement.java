/*
 * Builds, for one chunk of a megastructure, a generation stub holding one piece taken from that
 * chunk's own template. The caller passes the header template id, the block corner where the
 * megastructure starts and the chunk being generated. The method loads the header as a
 * MegaStructureTemplate, works out the chunk's offset from the corner chunk and asks the template
 * for that chunk's template id. It then wraps a MegaStructureChunkPiece placed at the chunk's
 * minimum corner. An empty Optional means this chunk gets no structure.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.megastructure.placement;

import com.mojang.logging.LogUtils;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.MegaStructureChunkPieces;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.types.ModStructurePiecesTypeDefinitions;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.templatesystem.MegaStructureTemplate;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.slf4j.Logger;

public class MegaStructurePlacement {
    static final Logger LOGGER = LogUtils.getLogger();

    public static Optional<Structure.GenerationStub> addMegastructureCurrentChunk(
            Structure.GenerationContext context,
            ResourceLocation megaStructureHeader,
            BlockPos megaStructureCornerOrigin,
            ChunkPos generatingChunk,
            Heightmap.Types projectStartToHeightmap,
            DimensionPadding dimensionPadding,
            LiquidSettings liquidSettings) {
        RegistryAccess registryAccess = context.registryAccess();
        ChunkGenerator chunkGenerator = context.chunkGenerator();
        StructureTemplateManager structureTemplateManager = context.structureTemplateManager();
        LevelHeightAccessor heightAccessor = context.heightAccessor();
        WorldgenRandom random = context.random();

        // An unknown header id is logged and yields an empty Optional, so the chunk is skipped
        // rather than failing generation.
        Optional<StructureTemplate> megaStructureOpt = structureTemplateManager.get(megaStructureHeader);
        if (megaStructureOpt.isEmpty()) {
            LOGGER.error("MegaStructure template not found: {}", megaStructureHeader);
            return Optional.empty();
        }

        // The cast expects the manager to return a MegaStructureTemplate for this id; any other
        // StructureTemplate type throws ClassCastException here.
        MegaStructureTemplate megaStructureTemplate = (MegaStructureTemplate) megaStructureOpt.get();
        int chunkMinX = generatingChunk.getMinBlockX();
        int chunkMinZ = generatingChunk.getMinBlockZ();
        // Height comes from the given heightmap at this chunk's minimum corner, so each chunk
        // piece is placed at its own surface height.
        int chunkMinY = chunkGenerator.getFirstFreeHeight(chunkMinX, chunkMinZ, projectStartToHeightmap, heightAccessor, context.randomState());

        ChunkPos cornerChunkPos = new ChunkPos(megaStructureCornerOrigin);
        // Offsets are counted in chunks from the corner chunk; for example, corner block X 40, Z
        // 70 lies in chunk (2, 4), so generating chunk (5, 6) gives offset (3, 2).
        int relativeChunkX = generatingChunk.x - cornerChunkPos.x;
        int relativeChunkZ = generatingChunk.z - cornerChunkPos.z;

        BlockPos placementPos = new BlockPos(chunkMinX, chunkMinY, chunkMinZ);


        ResourceLocation chunkTemplateId = megaStructureTemplate.getChunkLoc(relativeChunkX, relativeChunkZ);

        //TODO: make more efficient, more clear
        try{
            // If getChunkLoc gave null, chunkTemplateId.getPath() throws the NullPointerException
            // handled below, and the chunk yields no stub.
            MegaStructureChunkPieces.MegaStructureChunkPiece structurePiece = new MegaStructureChunkPieces.MegaStructureChunkPiece(
                    ModStructurePiecesTypeDefinitions.MEGASTRUCTURE_CHUNK_PIECE.get(),
                    1,
                    structureTemplateManager,
                    chunkTemplateId,
                    chunkTemplateId.getPath(), new StructurePlaceSettings(),
                    placementPos);
            // The stub starts at the chunk's minimum corner, and its builder callback adds the
            // single piece built above.
            return Optional.of(new Structure.GenerationStub(placementPos, (structurePiecesBuilder) -> {
                structurePiecesBuilder.addPiece(structurePiece);
            }));
        }
        catch (NullPointerException e){
            Constants.MOD_LOGGER.error("MegaStructure template not found for chunk: {},{}. \n It is okay but the code needs reviewing to delete the trycatch that triggered this error", relativeChunkX, relativeChunkZ);
            return Optional.empty();
        }
    }



}
