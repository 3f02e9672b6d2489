/*
 * Builds the structure start for one chunk of a megastructure that is split into per-chunk
 * templates. It loads the megastructure's header template and works out the generating chunk's
 * offset from the megastructure's corner chunk. It then asks the header for that chunk's template
 * id and wraps a single chunk piece, placed at the chunk's minimum corner on the surface, into a
 * GenerationStub. A missing template makes it log and return an empty Optional, so that chunk gets
 * no piece.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.megastructure;

import com.mojang.logging.LogUtils;

import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.MegaStructureChunkPieces;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.types.ModStructurePiecesTypeDefinitions;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.templatesystem.MegaStructureTemplate;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.slf4j.Logger;

public class MegaStructurePlacement {
	
	static final Logger LOGGER = LogUtils.getLogger();
	

	/**
	 * Each call yields at most one piece, for generatingChunk alone.
	 */
	public static Optional<Structure.GenerationStub> addMegastructureCurrentChunk(
	        Structure.GenerationContext context,
	        ResourceLocation megaStructureHeader,
	        BlockPos megaStructureCornerOrigin,
	        ChunkPos generatingChunk,
		    BoundingBox fullBoundingBox,
            Heightmap.Types projectStartToHeightmap,
            DimensionPadding dimensionPadding,
            LiquidSettings liquidSettings) {

	    context.registryAccess();
	    ChunkGenerator chunkGenerator = context.chunkGenerator();
	    StructureTemplateManager structureTemplateManager = context.structureTemplateManager();
	    LevelHeightAccessor heightAccessor = context.heightAccessor();
	    context.random();

	    // Load the main template for the megastructure
	    Optional<StructureTemplate> megaStructureOpt = structureTemplateManager.get(megaStructureHeader);
	    if (!megaStructureOpt.isPresent()) {
	        LOGGER.error("MegaStructure template not found: {}", megaStructureHeader);
	        return Optional.empty();
	    }

	    // The header template must be a MegaStructureTemplate, since only it can map a relative
	    // chunk to a template id; the cast throws ClassCastException otherwise.
	    MegaStructureTemplate megaStructureTemplate = (MegaStructureTemplate) megaStructureOpt.get();

	    // Calculate placement position
	    int chunkMinX = generatingChunk.getMinBlockX();
	    int chunkMinZ = generatingChunk.getMinBlockZ();

	    // Height is sampled at the chunk's single minimum-corner column, so each chunk piece sits
	    // on its own surface level and neighbouring pieces can end up at different heights.
	    int chunkMinY = chunkGenerator.getFirstFreeHeight(
	            chunkMinX,
	            chunkMinZ,
	            projectStartToHeightmap,
	            heightAccessor,
	            context.randomState()
	    );

	    // Relative offset vs. the mega structure's chunk coordinates
	    ChunkPos cornerChunkPos = new ChunkPos(megaStructureCornerOrigin);
	    // ChunkPos built from a block position divides by 16 rounding down, e.g. corner block (32,
	    // y, -16) is chunk (2, -1); generating chunk (5, 3) then gives the relative offset (3, 4).
	    int relativeChunkX = generatingChunk.x - cornerChunkPos.x;
	    int relativeChunkZ = generatingChunk.z - cornerChunkPos.z;

	    Optional<StructureTemplate> chunkPieceOpt = structureTemplateManager.get(
	            megaStructureTemplate.getChunkLoc(relativeChunkX, relativeChunkZ));

	    // A missing chunk piece only logs a warning, unlike a missing header, and yields no start
	    // for this chunk.
	    if (chunkPieceOpt.isEmpty()) {
	        LOGGER.warn("No MegaStructureChunk found for chunk {} in structure {}", generatingChunk, megaStructureHeader);
	        return Optional.empty();
	    }

	    StructureTemplate chunkPiece = chunkPieceOpt.get();
	    BlockPos placementPos = new BlockPos(chunkMinX, chunkMinY, chunkMinZ);

	    var chunkTemplateId = megaStructureTemplate.getChunkLoc(relativeChunkX, relativeChunkZ);
	    // Uses generation depth 1 and default placement settings (no rotation or mirror); the
	    // template path also serves as the piece's template name.
	    MegaStructureChunkPieces.MegaStructureChunkPiece structurePiece =
	            new MegaStructureChunkPieces.MegaStructureChunkPiece(
	                    ModStructurePiecesTypeDefinitions.MEGASTRUCTURE_CHUNK_PIECE.get(),
	                    1,
	                    structureTemplateManager,
	                    chunkTemplateId,
	                    chunkTemplateId.getPath(), // The template name
	                    new StructurePlaceSettings(),
	                    placementPos
	            );

	    // The stub's position is the same chunk corner, and its generator adds just this one
	    // piece.
	    return Optional.of(new Structure.GenerationStub(placementPos, pieces -> {
	        pieces.addPiece(structurePiece);
	    }));
	}
}
