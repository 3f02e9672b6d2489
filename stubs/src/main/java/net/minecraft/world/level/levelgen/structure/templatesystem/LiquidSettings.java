// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings, not the real one.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum LiquidSettings {
    IGNORE_WATERLOGGING, APPLY_WATERLOGGING;

    /**
     * Unknown names throw here; Minecraft's codec returns a decode error.
     */
    public static final Codec<LiquidSettings> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), l -> l.name().toLowerCase(Locale.ROOT));
}
