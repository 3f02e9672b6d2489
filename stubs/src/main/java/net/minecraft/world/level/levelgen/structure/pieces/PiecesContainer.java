// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer, not the real one.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public record PiecesContainer(List<StructurePiece> pieces) {
    public PiecesContainer(List<StructurePiece> pieces) {
        this.pieces = List.copyOf(pieces);
    }

    public boolean isEmpty() {
        return pieces.isEmpty();
    }

    public BoundingBox calculateBoundingBox() {
        if (pieces.isEmpty()) throw new IllegalStateException("A structure with no pieces has no bounding box");
        BoundingBox b = pieces.get(0).getBoundingBox();
        BoundingBox box = new BoundingBox(b.minX(), b.minY(), b.minZ(), b.maxX(), b.maxY(), b.maxZ());
        pieces.forEach(p -> box.encapsulate(p.getBoundingBox()));
        return box;
    }
}
