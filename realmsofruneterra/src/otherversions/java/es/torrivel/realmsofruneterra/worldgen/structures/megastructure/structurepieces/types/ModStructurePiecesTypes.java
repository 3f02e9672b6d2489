/*
 * Registers the structure piece type "test_chunk_pieces" in the mod's Forge deferred register and
 * passes the registry object to ModStructurePiecesTypeDefinitions. register must be called with
 * the event bus so the entry is actually created.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.types;

import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.MegaStructureChunkPieces;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class ModStructurePiecesTypes {
    public static final DeferredRegister<StructurePieceType> PIECE_TYPES = DeferredRegister.create(Registries.STRUCTURE_PIECE, "realmsofruneterra");

    static {
        // Runs on class load, so the definitions holder is filled before register hands the
        // register to the bus.
        ModStructurePiecesTypeDefinitions.initMegastructureChunkPieceType(PIECE_TYPES.register(
                "test_chunk_pieces", () -> MegaStructureChunkPieces.MegaStructureChunkPiece::new)
        );
    }

    // Method to register piece types
    public static void register(IEventBus eventBus) {
        PIECE_TYPES.register(eventBus);
    }
}
