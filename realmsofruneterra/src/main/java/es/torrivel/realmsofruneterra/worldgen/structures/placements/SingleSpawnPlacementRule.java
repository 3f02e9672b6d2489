/*
 * Limits a structure placement to the chunks that overlap one fixed bounding box read from data.
 * The codec adds a full_bounding_box field to the standard placement fields and decodes into the
 * constructor. Each candidate chunk is then tested against that box in isPlacementChunk. type()
 * hands back the type held in ModStructurePlacementTypesDefinitions, which must be initialised
 * before type() is called.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.placements;

import com.mojang.datafixers.Products;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.realmsofruneterra.worldgen.structures.placements.types.ModStructurePlacementTypesDefinitions;

import java.util.Optional;

import net.minecraft.core.Vec3i;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;

public class SingleSpawnPlacementRule extends StructurePlacement {

    /**
     * Area in block coordinates; isPlacementChunk only compares its X and Z extents.
     */
    private final BoundingBox boundingBox;

    public static final MapCodec<SingleSpawnPlacementRule> CODEC = RecordCodecBuilder.mapCodec((codecBuilder) ->
            codec(codecBuilder).apply(codecBuilder, SingleSpawnPlacementRule::new));

    public SingleSpawnPlacementRule(Vec3i locateOffset, StructurePlacement.FrequencyReductionMethod frequencyReductionMethod, float frequency, int salt
    , Optional<StructurePlacement.ExclusionZone> exclusionZone, BoundingBox boundingBox) {
        
        super(locateOffset, frequencyReductionMethod, frequency, salt, exclusionZone);
        
        this.boundingBox = boundingBox;
    }

    /**
     * Merges the five standard fields from placementCodec with the box field into one six-field
     * group, in constructor parameter order, so apply can pass them positionally.
     */
    private static Products.P6<RecordCodecBuilder.Mu<SingleSpawnPlacementRule>, Vec3i, StructurePlacement.FrequencyReductionMethod, Float, Integer, Optional<StructurePlacement.ExclusionZone>, BoundingBox> codec(RecordCodecBuilder.Instance<SingleSpawnPlacementRule> instance) {
        Products.P5<RecordCodecBuilder.Mu<SingleSpawnPlacementRule>, Vec3i, StructurePlacement.FrequencyReductionMethod, Float, Integer, Optional<StructurePlacement.ExclusionZone>> defaultSettings = placementCodec(instance);
        Products.P1<RecordCodecBuilder.Mu<SingleSpawnPlacementRule>, BoundingBox> boundingBoxSettings = instance.group(BoundingBox.CODEC.fieldOf("full_bounding_box").forGetter(SingleSpawnPlacementRule::getBoundingBox));
               

        return new Products.P6(defaultSettings.t1(), defaultSettings.t2(), defaultSettings.t3(), defaultSettings.t4(), defaultSettings.t5(), boundingBoxSettings.t1());
    }

    public BoundingBox getBoundingBox(){
        return this.boundingBox;
    }

    @Override
    protected boolean isPlacementChunk(ChunkGeneratorStructureState structureState, int chunkX, int chunkZ){
        
        // Shifting by 4 turns chunk into block coordinates: chunk (2, -1) spans X 32..47 and Z
        // -16..-1, and it qualifies if that square touches the box anywhere.
        return this.boundingBox.intersects(chunkX << 4, chunkZ << 4, (chunkX << 4) + 15, (chunkZ << 4) + 15);

    }

    @Override
    public StructurePlacementType<?> type() {  
        // Reads the supplier on every call, so it returns whatever was registered at
        // initialisation.
        return ModStructurePlacementTypesDefinitions.RUNETERRA_SINGLE_PLACEMENT_TYPE.get();
    }


}
