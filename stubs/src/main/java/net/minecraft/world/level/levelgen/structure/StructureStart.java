// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.StructureStart, not the real one.
// Not final here: the mod's older MegaStructureStart extends it.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null, new ChunkPos(0, 0), 0, new PiecesContainer(List.of()));
    private final Structure structure;
    private final PiecesContainer pieceContainer;
    private final ChunkPos chunkPos;
    private volatile BoundingBox cachedBoundingBox;

    /**
     * The references count is dropped here; Minecraft keeps it on the start.
     */
    public StructureStart(Structure structure, ChunkPos chunkPos, int references, PiecesContainer pieceContainer) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.pieceContainer = pieceContainer;
    }

    public BoundingBox getBoundingBox() {
        if (cachedBoundingBox == null) cachedBoundingBox = structure.adjustBoundingBox(pieceContainer.calculateBoundingBox());
        return cachedBoundingBox;
    }

    /** Places the pieces that touch the box (the chunk being decorated) into the level. */
    public void placeInChunk(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos) {
        List<StructurePiece> pieces = pieceContainer.pieces();
        if (pieces.isEmpty()) return;
        BoundingBox first = pieces.get(0).getBoundingBox();
        BlockPos center = first.getCenter();
        BlockPos pivot = new BlockPos(center.getX(), first.minY(), center.getZ());
        // No afterPlace step follows this loop here; Minecraft then calls the structure's
        // afterPlace with the pieces.
        for (StructurePiece piece : pieces) {
            if (piece.getBoundingBox().intersects(box)) piece.postProcess(level, structureManager, generator, random, box, chunkPos, pivot);
        }
    }

    public boolean isValid() {
        return !pieceContainer.isEmpty();
    }

    public ChunkPos getChunkPos() {
        return chunkPos;
    }

    public Structure getStructure() {
        return structure;
    }
}
