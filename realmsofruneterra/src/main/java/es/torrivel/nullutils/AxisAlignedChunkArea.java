/*
 * Holds a box of whole chunks in block coordinates, built from two corner chunks and a height or
 * from a center chunk, radii in chunks and a TaskShape. getChunkList walks the box's chunk columns
 * and keeps those that isInShape accepts, while intersects and getBoundingBox use the box alone.
 * The codec stores only the corners and the height, so a decoded area is SQUARE with no center.
 */
package es.torrivel.nullutils;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.pregenerator.misc.TaskShape;

import it.unimi.dsi.fastutil.longs.LongArrayList;

import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Chunk aligned box in block coordinates (a whole number of chunks), optionally shaped around a center chunk.
 */
public class AxisAlignedChunkArea {

    /**
     * Written as the first and last chunk of the area plus its height in blocks.
     */
    public static final Codec<AxisAlignedChunkArea> EASY_CHUNKPOS_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ChunkPos.CODEC.fieldOf("min_chunk").forGetter(AxisAlignedChunkArea::getMinChunk),
            ChunkPos.CODEC.fieldOf("max_chunk").forGetter(AxisAlignedChunkArea::getMaxChunk),
            Codec.INT.optionalFieldOf("height", 0).forGetter(area -> area.maxY - area.minY)
    ).apply(instance, AxisAlignedChunkArea::new));

    /**
     * Inclusive block bounds: min X/Z are multiples of 16 and max X/Z end 15 blocks later, so
     * chunks -1 to 2 give minX -16 and maxX 47.
     */
    public final int minX;
    public final int minY;
    public final int minZ;
    public final int maxX;
    public final int maxY;
    public final int maxZ;

    private final TaskShape shape;
    private final ChunkPos center;
    private final int minRadius;
    private final int maxRadius;

    public AxisAlignedChunkArea(ChunkPos minChunk, ChunkPos maxChunk) {
        this(minChunk, maxChunk, 0);
    }

    public AxisAlignedChunkArea(ChunkPos minChunk, ChunkPos maxChunk, int height) {
        // Taking min and max per axis lets the corners come in any order, and the shift gives a
        // chunk's first block, so chunk -1 gives -16.
        this.minX = Math.min(minChunk.x, maxChunk.x) << 4;
        this.minZ = Math.min(minChunk.z, maxChunk.z) << 4;
        this.maxX = (Math.max(minChunk.x, maxChunk.x) << 4) + 15;
        this.maxZ = (Math.max(minChunk.z, maxChunk.z) << 4) + 15;
        this.minY = 0;
        this.maxY = height;
        this.shape = TaskShape.SQUARE;
        this.center = null;
        this.minRadius = 0;
        this.maxRadius = 0;
    }

    /**
     * Area of the given shape around a center chunk. The radii are in chunks: minRadius is the inner radius of the donut shapes.
     */
    public AxisAlignedChunkArea(ChunkPos center, int minRadius, int maxRadius, TaskShape shape) {
        // The box reaches maxRadius chunks each way whatever the shape, so center (0,0) with
        // maxRadius 2 gives chunks -2 to 2, which are blocks -32 to 47.
        this.minX = (center.x - maxRadius) << 4;
        this.minZ = (center.z - maxRadius) << 4;
        this.maxX = ((center.x + maxRadius) << 4) + 15;
        this.maxZ = ((center.z + maxRadius) << 4) + 15;
        this.minY = 0;
        this.maxY = 0;
        this.shape = shape;
        this.center = center;
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
    }

    private ChunkPos getMinChunk() {
        // blockToSectionCoord shifts right by 4, undoing the constructor: minX -16 gives chunk -1
        // and maxX 47 gives chunk 2.
        return new ChunkPos(SectionPos.blockToSectionCoord(minX), SectionPos.blockToSectionCoord(minZ));
    }

    private ChunkPos getMaxChunk() {
        return new ChunkPos(SectionPos.blockToSectionCoord(maxX), SectionPos.blockToSectionCoord(maxZ));
    }

    public TaskShape getShape() {
        return shape;
    }

    public BoundingBox getBoundingBox() {
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * True if both areas share at least one chunk column.
     */
    public boolean intersects(AxisAlignedChunkArea other) {
        // The tests are inclusive and look at X and Z only, ignoring Y, so areas in neighbouring
        // chunks (maxX 15, minX 16) do not intersect.
        return this.minX <= other.maxX && this.maxX >= other.minX && this.minZ <= other.maxZ && this.maxZ >= other.minZ;
    }

    /**
     * Packed positions ({@link ChunkPos#asLong}) of the chunks of the area's shape, row by row.
     */
    public long[] getChunkList() {
        LongArrayList chunks = new LongArrayList();
        ChunkPos min = getMinChunk();
        ChunkPos max = getMaxChunk();
        for (int x = min.x; x <= max.x; x++) {
            for (int z = min.z; z <= max.z; z++) {
                if (isInShape(x, z)) {
                    chunks.add(ChunkPos.asLong(x, z));
                }
            }
        }
        return chunks.toLongArray();
    }

    private boolean isInShape(int chunkX, int chunkZ) {
        if (center == null) {
            return true;
        }
        int dx = chunkX - center.x;
        int dz = chunkZ - center.z;
        // These are the Chebyshev and Euclidean distances in chunks: dx 3, dz 4 gives 4 and 5.
        int squareDistance = Math.max(Math.abs(dx), Math.abs(dz));
        double distance = Math.sqrt(dx * dx + dz * dz);
        return switch (shape) {
            case SQUARE, SET_OF -> true;
            // Keeps a square ring, so with minRadius 1 only the center chunk is dropped.
            case EMPANADA -> squareDistance >= minRadius;
            // With maxRadius 2, chunk (2,0) at distance 2 is kept and (2,1) at about 2.24 is not.
            case CIRCULAR -> distance <= maxRadius;
            case DONUT -> distance <= maxRadius && distance >= minRadius;
            // Keeps the corners of the box that lie outside the circle. The switch has no default,
            // so a new TaskShape constant needs a case here.
            case EXCESS -> distance > maxRadius;
        };
    }
}
