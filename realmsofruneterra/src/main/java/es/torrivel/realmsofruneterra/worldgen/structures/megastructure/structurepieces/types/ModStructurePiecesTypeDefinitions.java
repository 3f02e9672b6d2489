/*
 * Holds the MegaStructure chunk piece type as a supplier that starts empty, so code can refer to
 * it before registration fills it.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.types;

import es.torrivel.nullutils.OnceSupplier;

import java.util.function.Supplier;

import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class ModStructurePiecesTypeDefinitions {

	public static final OnceSupplier<StructurePieceType> MEGASTRUCTURE_CHUNK_PIECE = new OnceSupplier<>();
	
	/**
	 * For bootstrapping
	 * @param structurePieceTypeSupplier supplier of the registered piece type
	 */
	public static void initMegastructureChunkPieceType(
			Supplier<StructurePieceType> structurePieceTypeSupplier) {
		// Stores the registration's supplier, and readers call get() on the holder afterwards.
		MEGASTRUCTURE_CHUNK_PIECE.set(structurePieceTypeSupplier);
	}

	
	
}
