/*
 * Enumerates layout styles, each carrying a fixed connectivity constant between 0.5 and 1, with a
 * codec that stores the style by its constant name.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.layaoutdata;

import com.mojang.serialization.Codec;

public enum LayoutStyle {
    LINEAR(1f),
    CENTRIC(0.8f),
    CONCENTRIC(0.75f),
    CONSTRAINT_RANDOM(0.5f),
    TRUE_RANDOM(0.5f),
    CONNECTED_RANDOM(1f),
    ALLCONNECTED(1f),;

    /**
     * Final, so each constant's declaration alone sets this value.
     */
    public final float connectivity;

    public static final Codec<LayoutStyle> CODEC = Codec.STRING.xmap(
            LayoutStyle::valueOf,
            Enum::name
    );


    LayoutStyle(float connectivity) {
        this.connectivity = connectivity;
    }
}
