/*
 * Holds one generated start of a megastructure: the structure, its chunk, a reference count, its
 * pieces and an inclusive block Y range from minY to maxY. The Y range lets two starts in the same
 * chunk be told apart, and overlaps uses it to check for a clash. getBoundingBox computes the box
 * of the pieces on its first call and then returns the cached box.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.megastructure;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public class MegaStructureStart extends StructureStart {

    public static final String MEGASTRUCTURE_START_ID = "MEGASTRUCTURE_START_ID";

    public MegaStructureStart(
            Structure structure,
            ChunkPos chunkPos,
            int references,
            PiecesContainer pieceContainer,
            int minY,
            int maxY) {
        // The same four values are also kept in this class's own private fields, and overlaps and
        // getBoundingBox read those fields.
        super(structure, chunkPos, references, pieceContainer);

        this.structure = structure;
        this.chunkPos = chunkPos;
        this.references = references;
        this.pieceContainer = pieceContainer;
        this.minY = minY;
        this.maxY = maxY;
    }

    /**
     * True if the y value is inside this start's min/max y range (inclusive).
     */
    public boolean isInHeightRange(int y) {
        return y >= this.minY && y <= this.maxY;
    }

    public int getMinY() {
        return this.minY;
    }

    public int getMaxY() {
        return this.maxY;
    }

    /**
     * Returns true only if the same chunk and the y ranges overlap.
     */
    public boolean overlaps(MegaStructureStart other) {
        if (this.chunkPos.equals(other.getChunkPos())) {
            // The test is inclusive at both ends: ranges 10..20 and 20..30 overlap because 20 >=
            // 20 and 10 <= 30. Starts in different chunks never overlap, whatever their heights.
            return this.maxY >= other.getMinY() && this.minY <= other.getMaxY();
        } else {
            return false;
        }
    }

    public BoundingBox getBoundingBox() {
        BoundingBox cachedBB = this.cachedBoundingBox;
        if (cachedBB == null) {
            // The box is computed lazily from the pieces and adjusted by the structure, and the
            // volatile field lets other threads see the cached box once it is written.
            cachedBB = this.structure.adjustBoundingBox(this.pieceContainer.calculateBoundingBox());
            this.cachedBoundingBox = cachedBB;
        }
        return cachedBB;
    }

    private final Structure structure;
    private final PiecesContainer pieceContainer;
    private final ChunkPos chunkPos;
    private final int references;
    private volatile BoundingBox cachedBoundingBox;

    private final int minY;
    private final int maxY;

}
