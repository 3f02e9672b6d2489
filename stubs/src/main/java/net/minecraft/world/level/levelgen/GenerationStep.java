// Stand-in for Minecraft's net.minecraft.world.level.levelgen.GenerationStep, not the real one.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import java.util.Locale;

public class GenerationStep {
    public enum Decoration {
        RAW_GENERATION, LAKES, LOCAL_MODIFICATIONS, UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES, STRONGHOLDS, UNDERGROUND_ORES,
        UNDERGROUND_DECORATION, FLUID_SPRINGS, VEGETAL_DECORATION, TOP_LAYER_MODIFICATION;

        /**
         * An unknown name throws from valueOf here, where the game's codec returns a decoding
         * error instead.
         */
        public static final Codec<Decoration> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), d -> d.name().toLowerCase(Locale.ROOT));
    }
}
