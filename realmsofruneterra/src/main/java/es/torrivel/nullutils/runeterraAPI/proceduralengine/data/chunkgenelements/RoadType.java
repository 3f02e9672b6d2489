/*
 * Defines three road kinds whose codec stores each constant by its exact name, such as
 * "SECONDARY".
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements;

import com.mojang.serialization.Codec;

public enum RoadType {
    PRIMARY,
    SECONDARY,
    TERTIARY;

    public static final Codec<RoadType> CODEC =
            Codec.STRING.xmap(RoadType::valueOf, Enum::name);

    private RoadType() {}

}
