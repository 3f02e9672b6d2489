/*
 * Accepts a structure chunk only when that chunk overlaps one fixed chunk area given in data,
 * instead of using a spaced or random grid. CODEC reads the standard placement fields (offset,
 * frequency reduction, frequency, salt, exclusion zone) plus "full_bounding_box", and builds
 * instances through the private six-argument constructor. isStructureChunk goes straight to
 * isPlacementChunk, so the frequency, salt and exclusion-zone values are stored but not checked
 * here. type() returns the placement type held in ModStructurePlacementTypesDefinitions, so that
 * holder must be filled before an instance is serialized.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules;

import com.mojang.datafixers.Products;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.nullutils.AxisAlignedChunkArea;

import java.util.Optional;

import net.minecraft.core.Vec3i;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;

import org.jetbrains.annotations.NotNull;

public class MegaStructureSingleSpawnPlacement extends StructurePlacement {

    /**
     * Chunk-coordinate area, serialized as "full_bounding_box"; it is the only input to
     * isPlacementChunk.
     */
    private final AxisAlignedChunkArea boundingBox; // Field to store the bounding box
    // MapCodec for the new class
    public static final MapCodec<MegaStructureSingleSpawnPlacement> CODEC = RecordCodecBuilder.mapCodec(
            instance -> codec(instance).apply(instance, MegaStructureSingleSpawnPlacement::new)
    );

    // Constructor with bounding box
    public MegaStructureSingleSpawnPlacement(Vec3i locateOffset, AxisAlignedChunkArea boundingBox) {
        // Fills the base fields with fixed values (frequency 1.0, salt 1, no exclusion zone); they
        // do not affect which chunks are accepted.
        super(locateOffset, FrequencyReductionMethod.DEFAULT, 1.0f, 1, Optional.empty());
        this.boundingBox = boundingBox;
    }

    /**
     * True when the box starts on a chunk edge and ends on the last block of a chunk on both axes;
     * for example, minX 32 and maxX 63 pass because 32 % 16 and 64 % 16 are both 0, while maxX 62
     * fails.
     */
    private boolean isAlignedWithChunkSizes(BoundingBox boundingBox) {
        return boundingBox.minX() % 16 == 0 &&
               boundingBox.minZ() % 16 == 0 &&
               (boundingBox.maxX() + 1) % 16 == 0 &&
               (boundingBox.maxZ() + 1) % 16 == 0;
    }

    /**
     * Used by CODEC; its parameter order must match the order of fields that codec() returns,
     * because apply passes them by position.
     */
    private MegaStructureSingleSpawnPlacement(Vec3i locateOffset,
                                              FrequencyReductionMethod frequencyReductionMethod,
                                              float frequency,
                                              int salt,
                                              Optional<ExclusionZone> exclusionZone,
                                              AxisAlignedChunkArea boundingBox) {
        super(locateOffset, frequencyReductionMethod, frequency, salt, exclusionZone);
        this.boundingBox = boundingBox;
    }

    /**
     * Takes the five base fields from placementCodec and appends the area field to make a
     * six-field product for apply.
     */
    private static Products.P6<RecordCodecBuilder.Mu<MegaStructureSingleSpawnPlacement>, Vec3i, FrequencyReductionMethod, Float, Integer, Optional<ExclusionZone>, AxisAlignedChunkArea> codec(RecordCodecBuilder.Instance<MegaStructureSingleSpawnPlacement> instance) {
        Products.P5<RecordCodecBuilder.Mu<MegaStructureSingleSpawnPlacement>, Vec3i, FrequencyReductionMethod, Float, Integer, Optional<ExclusionZone>> defaultSettings = placementCodec(instance);
        Products.P1<RecordCodecBuilder.Mu<MegaStructureSingleSpawnPlacement>, AxisAlignedChunkArea> boundingBoxSettings = instance.group(AxisAlignedChunkArea.EASY_CHUNKPOS_CODEC.fieldOf("full_bounding_box").forGetter(MegaStructureSingleSpawnPlacement::getBoundingBox));
        return new Products.P6<>(defaultSettings.t1(), defaultSettings.t2(), defaultSettings.t3(), defaultSettings.t4(), defaultSettings.t5(), boundingBoxSettings.t1());
    }

    // Getter for the bounding box
    public AxisAlignedChunkArea getBoundingBox() {
        return boundingBox;
    }

    // Override the random check method to ensure it never denies placement within the bounding box
    @Override
    public boolean isStructureChunk(@NotNull ChunkGeneratorStructureState structureState, int x, int z) {
        // Skips the base class's extra checks, so any chunk that isPlacementChunk accepts counts
        // as a structure chunk.
        return isPlacementChunk(structureState, x, z);
    }

    // Ensure placement is allowed in the specified bounding box area
    @Override
    protected boolean isPlacementChunk(@NotNull ChunkGeneratorStructureState structureState, int chunkX, int chunkZ) {
        // The same ChunkPos is used as both corners, which makes a one-chunk area; for example,
        // chunk (3, -2) passes if the stored area overlaps it according to
        // AxisAlignedChunkArea.intersects.
        ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
        return boundingBox.intersects(new AxisAlignedChunkArea(chunkPos, chunkPos));
    }

    @Override
    public StructurePlacementType<?> type() {
        // Reads the holder's value, so initSinglePlacementRule must have run first.
        return ModStructurePlacementTypesDefinitions.RUNETERRA_SINGLE_PLACEMENT_TYPE.get();
    }
}
