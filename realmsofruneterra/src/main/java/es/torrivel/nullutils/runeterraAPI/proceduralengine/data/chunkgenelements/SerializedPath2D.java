/*
 * Holds a path as an ordered list of block positions tagged with a road type, and maps it through
 * a codec to a "positions" list and a "roadType" name.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;

public class SerializedPath2D {
    public static final Codec<SerializedPath2D> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    BlockPos.CODEC.listOf().fieldOf("positions").forGetter(SerializedPath2D::positions),
                    RoadType.CODEC.optionalFieldOf("roadType", RoadType.PRIMARY).forGetter(SerializedPath2D::roadType)
            ).apply(instance, SerializedPath2D::new)
    );
    private final List<BlockPos> positions;
    private final RoadType roadType;

    public SerializedPath2D(List<BlockPos> positions, RoadType roadType) {
        // The list is kept by reference, so later changes by the caller show through positions().
        this.positions = positions;
        this.roadType = roadType;
    }

    public List<BlockPos> positions() { return positions; }
    public RoadType roadType() { return roadType; }
}
