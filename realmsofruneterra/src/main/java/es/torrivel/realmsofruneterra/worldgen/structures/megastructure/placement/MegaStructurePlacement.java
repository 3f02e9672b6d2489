package es.torrivel.realmsofruneterra.worldgen.structures.megastructure.placement;

import com.mojang.logging.LogUtils;

import es.torrivel.megastructureblock.worldgen.structures.megastructure.templatesystem.MegaStructureTemplate;
import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.MegaStructureChunkPieces;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.types.ModStructurePiecesTypeDefinitions;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.slf4j.Logger;

/**
 * Builds the single chunk-sized piece of a MegaStructure that falls in the chunk being generated.
 */
public class MegaStructurePlacement{

	static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * Adds MegaStructure chunk to be generated at the current chunk. <p>
	 * 
	 * @param context
	 * @param megaStructureMetafileLoc the location of the MegaStructure metafile
	 * @param megaStructureCornerOrigin corner of the MegaStructure, to obtain the location at any chunk and to put the mega structure directly into place.
	 * @param currentGeneratingChunk the chunk to generate
	 * @param projectionStartHeightmap heightmap used to find the placement height
	 * @param structureBoundsAdjustment
	 * @param liquidSettings
	 * @return A GenerationStub for generating the structure, or empty if the template could not be found.
	 */
	public static Optional<Structure.GenerationStub> addMegastructureCurrentChunk(Structure.GenerationContext context,
			Identifier megaStructureMetafileLoc,
			BlockPos megaStructureCornerOrigin,
			ChunkPos currentGeneratingChunk,
			Heightmap.Types projectionStartHeightmap,
			DimensionPadding structureBoundsAdjustment,
			LiquidSettings liquidSettings){
		
		context.registryAccess();
		ChunkGenerator chunkGenerator = context.chunkGenerator();
		StructureTemplateManager structureTemplateManager = context.structureTemplateManager();
		LevelHeightAccessor levelHeightAccessor = context.heightAccessor();
		context.random();
		
		Optional<StructureTemplate> megaStructureTemplateOpt = 
				structureTemplateManager.get(megaStructureMetafileLoc);
		
		if(megaStructureTemplateOpt.isEmpty()) {
			LOGGER.error("MegaStructure template not found: {}", megaStructureMetafileLoc);
			return Optional.empty();
		}
		// The template manager must return a MegaStructureTemplate for this id; any other template
		// type throws ClassCastException.
		MegaStructureTemplate megaStructureTemplate = (MegaStructureTemplate) megaStructureTemplateOpt.get();
		
		
		//the minimum block corner of the chunk
		int chunkStartCornerBlockX = currentGeneratingChunk.getMinBlockX();
		int chunkStartCornerBlockZ = currentGeneratingChunk.getMinBlockZ();
		
		//obtaining the actual height under the original chunk
		final int landHeight = chunkGenerator.getFirstFreeHeight(chunkStartCornerBlockX,
				chunkStartCornerBlockZ,
				projectionStartHeightmap,
				levelHeightAccessor,
				context.randomState());
		
		//obtains the offset of the current chunk respect to the MegaStructure corner origin
		ChunkPos megaStructureChunkOrigin = new ChunkPos(megaStructureCornerOrigin);
		// Offset in chunks from the chunk holding the corner origin. For example, origin block
		// (-20, y, 35) lies in chunk (-2, 2), so generating chunk (1, 3) gives offset (3, 1).
		int chunkOffsetX = currentGeneratingChunk.x-megaStructureChunkOrigin.x;
		int chunkOffsetZ = currentGeneratingChunk.z-megaStructureChunkOrigin.z;
		
		// Y is the first free height sampled only at the chunk's minimum corner. The whole slice
		// sits at that one height whatever the terrain does elsewhere in the chunk.
		BlockPos offset = new BlockPos(chunkStartCornerBlockX,
				landHeight,
				chunkStartCornerBlockZ);
				
		// A null id here fails on getPath below and ends in the catch, giving an empty result.
		Identifier chunkTemplateId = megaStructureTemplate.getChunkLoc(chunkOffsetX, chunkOffsetZ);
		
		try {
			// Default place settings mean no rotation or mirror. The piece is placed at the same
			// corner position as the stub, with generation depth 1.
			MegaStructureChunkPieces.MegaStructureChunkPiece structurePiece = new MegaStructureChunkPieces.MegaStructureChunkPiece(
					ModStructurePiecesTypeDefinitions.MEGASTRUCTURE_CHUNK_PIECE.get(),
					1,
					structureTemplateManager,
					chunkTemplateId,
					chunkTemplateId.getPath(),
					new StructurePlaceSettings(),
					offset
					);

			return Optional.of(new Structure.GenerationStub(offset, (structurePiecesBuilder) -> {
				structurePiecesBuilder.addPiece(structurePiece);}));
		}catch (NullPointerException e) {
			Constants.MOD_LOGGER.error("MegaStructure template not found for chunk: {},{}. \n It is okay but the code needs reviewing to delete the trycatch that triggered this error"
					,chunkOffsetX,chunkOffsetZ);
			return Optional.empty();
		}
	}
	
}
