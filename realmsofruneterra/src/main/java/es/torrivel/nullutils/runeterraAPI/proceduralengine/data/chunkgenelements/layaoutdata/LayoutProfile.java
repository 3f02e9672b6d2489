/*
 * Pairs a layout style with a connectivity value and round-trips both through a codec in which
 * "style" and "connectivity" are both required. Both fields are final, so a profile never changes
 * after construction, and two profiles are equal when their style and connectivity match.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.layaoutdata;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class LayoutProfile {
    private final LayoutStyle style;
    private final float connectivity;

    public static final Codec<LayoutProfile> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            LayoutStyle.CODEC.fieldOf("style").forGetter(LayoutProfile::getStyle),
            Codec.FLOAT.fieldOf("connectivity").forGetter(LayoutProfile::getConnectivity)
    ).apply(instance, LayoutProfile::new));

    public LayoutProfile(LayoutStyle style, float connectivity) {
        this.style = style;
        this.connectivity = connectivity;
    }

    public LayoutStyle getStyle() {
        return style;
    }

    public float getConnectivity() {
        return connectivity;
    }

    @Override
    public boolean equals(Object o) {
        // Float == needs an exact match, so connectivity 0.5f and 0.5000001f make different
        // profiles.
        return o instanceof LayoutProfile other && style == other.style && connectivity == other.connectivity;
    }

    @Override
    public int hashCode() {
        return 31 * style.hashCode() + Float.hashCode(connectivity);
    }
}
