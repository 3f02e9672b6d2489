/*
 * Names seven skeleton states stored by constant name, so saved data survives reordering but not
 * renaming. compareTo follows declaration order, from UNINITIALIZED up to DONE.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.layaoutdata;

import com.mojang.serialization.Codec;

public enum SkeletonStatus {
    UNINITIALIZED,
    MAIN_ROADS,
    SECONDARY_ROADS,
    STYLIZATION,
    PRECOMPUTED,
    GENERATING,
    DONE
    ;

    public static final Codec<SkeletonStatus> CODEC = Codec.STRING.xmap(
            SkeletonStatus::valueOf,
            Enum::name
    );
}
