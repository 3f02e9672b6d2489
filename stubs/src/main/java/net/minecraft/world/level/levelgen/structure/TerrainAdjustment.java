// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.TerrainAdjustment, not the real one.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum TerrainAdjustment {
    NONE, BURY, BEARD_THIN, BEARD_BOX, ENCAPSULATE;

    /**
     * Unknown names throw here; Minecraft's codec returns a decode error.
     */
    public static final Codec<TerrainAdjustment> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), t -> t.name().toLowerCase(Locale.ROOT));
}
