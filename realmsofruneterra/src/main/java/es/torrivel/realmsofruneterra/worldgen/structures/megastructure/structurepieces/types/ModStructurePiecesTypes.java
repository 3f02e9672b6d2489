/*
 * Registers the MegaStructure chunk piece type under the name "test_chunk_pieces" and hands its
 * supplier to the definitions holder.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.types;

import es.torrivel.realmsofruneterra.registries.ModNeoDeferredRegistries;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.MegaStructureChunkPieces;

import net.neoforged.bus.api.IEventBus;

public class ModStructurePiecesTypes {

	static {
		// Runs when the class initializes, for example on the first register call, so the entry
		// exists before the deferred register is attached.
		ModStructurePiecesTypeDefinitions.initMegastructureChunkPieceType(
				ModNeoDeferredRegistries.PIECE_TYPES.register("test_chunk_pieces",
						() -> MegaStructureChunkPieces.MegaStructureChunkPiece::new)
		);
	}
	
	public static void register(final IEventBus eventBus) {
		ModNeoDeferredRegistries.PIECE_TYPES.register(eventBus);
	}
}
