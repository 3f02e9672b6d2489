/*
 * Places a structure in each chunk covered by a fixed chunk-area box read from data, instead of
 * choosing chunks by spacing or frequency. The codec decodes the standard placement fields plus
 * full_bounding_box and builds instances through the six-argument constructor. isStructureChunk
 * then answers per chunk by testing that chunk against the box. type() fetches the placement type
 * from ModStructurePlacementTypesDefinitions, so that registration must have run first.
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

public class SingleSpawnPlacement extends StructurePlacement {
    /**
     * Area in chunk coordinates that decides which chunks are placement chunks. Both constructors
     * set it, and it is never reassigned.
     */
    private final AxisAlignedChunkArea boundingBox;
    public static final MapCodec<SingleSpawnPlacement> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
        // The six products from codec() line up with the private constructor's parameters in
        // order: locate offset, frequency reduction method, frequency, salt, exclusion zone, then
        // the box.
        return codec(instance).apply(instance, SingleSpawnPlacement::new);
    });

    public SingleSpawnPlacement(Vec3i pLocateOffset, AxisAlignedChunkArea boundingBox) {
        // Code-built instances get fixed settings: default reduction, frequency 1, salt 1 and no
        // exclusion zone.
        super(pLocateOffset, FrequencyReductionMethod.DEFAULT, 1f, 1, Optional.empty());
        this.boundingBox = boundingBox;
    }

    private boolean isAlignedWithChunkSizes(BoundingBox worldBox) {
        return worldBox.minX() % 16 == 0 && worldBox.minZ() % 16 == 0 && (worldBox.maxX() + 1) % 16 == 0 && (worldBox.maxZ() + 1) % 16 == 0;
    }


    private SingleSpawnPlacement(Vec3i pLocateOffset, FrequencyReductionMethod pFrequencyReductionMethod, float pFrequency, int pSalt, Optional<ExclusionZone> pExclusionZone, AxisAlignedChunkArea boundingBoxChunks) {
        super(pLocateOffset, pFrequencyReductionMethod, pFrequency, pSalt, pExclusionZone);
        this.boundingBox = boundingBoxChunks;
    }

    // Combines the standard placement fields with the chunk-aligned bounding box field
    private static Products.P6<RecordCodecBuilder.Mu<SingleSpawnPlacement>, Vec3i, StructurePlacement.FrequencyReductionMethod, Float, Integer, Optional<StructurePlacement.ExclusionZone>, AxisAlignedChunkArea> codec(
            RecordCodecBuilder.Instance<SingleSpawnPlacement> pInstance) {
        // placementCodec supplies the five base fields under their usual keys. The box is grouped
        // separately, and both products are flattened into one P6 so that apply receives six
        // fields.
        Products.P5<RecordCodecBuilder.Mu<SingleSpawnPlacement>, Vec3i, FrequencyReductionMethod, Float, Integer, Optional<ExclusionZone>> defaultPlacementSettings = placementCodec(pInstance);
        Products.P1<RecordCodecBuilder.Mu<SingleSpawnPlacement>, AxisAlignedChunkArea> extraPlacementSettings = pInstance.group(
                AxisAlignedChunkArea.EASY_CHUNKPOS_CODEC.fieldOf("full_bounding_box").forGetter(SingleSpawnPlacement::getBoundingBox)
        );

        return new Products.P6<>(
                defaultPlacementSettings.t1(),
                defaultPlacementSettings.t2(),
                defaultPlacementSettings.t3(),
                defaultPlacementSettings.t4(),
                defaultPlacementSettings.t5(),
                extraPlacementSettings.t1()
        );
    }

    public AxisAlignedChunkArea getBoundingBox() {
        return boundingBox;
    }

    @Override
    public boolean isStructureChunk(@NotNull ChunkGeneratorStructureState structureState, int chunkX, int chunkZ) {
        // The box test alone replaces the base check, so frequency, salt and exclusion zone are
        // not consulted here.
        return isPlacementChunk(structureState, chunkX, chunkZ);
    }

    protected boolean isPlacementChunk(@NotNull ChunkGeneratorStructureState structureState, int chunkX, int chunkZ) {
        ChunkPos structureChunkPos = new ChunkPos(chunkX, chunkZ);
        // The chunk is wrapped as a one-chunk area. For example, chunk (3, 5) becomes the area
        // from (3, 5) to (3, 5) and counts as a placement chunk when the box intersects it.
        // structureState is not used.
        return boundingBox.intersects(new AxisAlignedChunkArea(structureChunkPos,structureChunkPos));
    }

    public StructurePlacementType<?> type() {
        // Reads the holder that is filled when ModStructurePlacementTypes initializes.
        return ModStructurePlacementTypesDefinitions.RUNETERRA_SINGLE_PLACEMENT_TYPE.get();
    }
}
