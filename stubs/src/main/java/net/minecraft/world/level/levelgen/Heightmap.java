// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Heightmap, not the real one.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    private static final Predicate<BlockState> NOT_AIR = s -> !s.isAir();

    public enum Types {
        WORLD_SURFACE_WG(NOT_AIR), WORLD_SURFACE(NOT_AIR),
        /**
         * Every type counts any non-air block, unlike Minecraft.
         */
        MOTION_BLOCKING(NOT_AIR), MOTION_BLOCKING_NO_LEAVES(NOT_AIR);

        public static final Codec<Types> CODEC = Codec.STRING.xmap(Types::valueOf, Types::name);
        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        /** Whether a block of this state counts towards this heightmap. */
        public Predicate<BlockState> isOpaque() {
            return isOpaque;
        }
    }
}
