// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.StructureType, not the real one.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;

public interface StructureType<S extends Structure> {
    /** Vanilla type; its structure class is not stood in, so it carries no codec. */
    StructureType<Structure> BURIED_TREASURE = () -> null;

    MapCodec<S> codec();
}
