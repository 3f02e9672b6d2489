/*
 * Defines the template-backed piece used for each chunk-sized slice of a MegaStructure. A piece is
 * built either fresh, from a template name, a position and placement settings, or again from saved
 * NBT when chunks load. Both paths hand everything to TemplateStructurePiece, which does the
 * placement. The subclass only fixes the piece type used when loading and ignores data markers.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces;

import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.types.ModStructurePiecesTypeDefinitions;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class MegaStructureChunkPieces {

	/**
	 * One chunk sized slice of a MegaStructure, placed from its own template at the chunk's minimum corner.
	 */
	public static class MegaStructureChunkPiece extends TemplateStructurePiece {

		public MegaStructureChunkPiece(StructurePieceType type, int genDepth, StructureTemplateManager structureTemplateManager,
				Identifier templateLocation, String templateName, StructurePlaceSettings placeSettings, BlockPos templatePosition) {
			// All arguments go straight to TemplateStructurePiece: the template named by
			// templateLocation and templateName is placed at templatePosition with placeSettings,
			// under whatever piece type the caller passes.
			super(type, genDepth, structureTemplateManager, templateLocation, templateName, placeSettings, templatePosition);
		}

		/**
		 * Loads a saved piece
		 */
		public MegaStructureChunkPiece(StructurePieceSerializationContext context, CompoundTag tag) {
			// The settings factory ignores the template location and returns default
			// StructurePlaceSettings, so a reloaded piece has no rotation, mirror or processors,
			// whatever it was created with.
			super(ModStructurePiecesTypeDefinitions.MEGASTRUCTURE_CHUNK_PIECE.get(), tag, context.structureTemplateManager(),
					location -> new StructurePlaceSettings());
		}

		/**
		 * The slices carry no data markers
		 */
		@Override
		protected void handleDataMarker(String name, BlockPos pos, ServerLevelAccessor level, RandomSource random, BoundingBox box) {
		}
	}
}
