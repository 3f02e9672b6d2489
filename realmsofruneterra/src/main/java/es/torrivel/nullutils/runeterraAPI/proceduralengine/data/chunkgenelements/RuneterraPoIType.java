/*
 * Lists eight point-of-interest categories with a codec that stores each constant by its exact,
 * case-sensitive name, so renaming a constant changes which saved values it can read.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements;

import com.mojang.serialization.Codec;

public enum RuneterraPoIType {
    RESIDENTIAL,
    ACADEMIC,
    URBAN,
    SUBURBAN,
    COMERCIAL,
    PORTUARY,
    SPECIAL,
    OTHER;

    private RuneterraPoIType() {}

    public static final Codec<RuneterraPoIType> CODEC = Codec.STRING.xmap(
            RuneterraPoIType::valueOf,
            Enum::name
    );
}
