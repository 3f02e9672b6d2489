// Stand-in for Minecraft's net.minecraft.util.KeyDispatchDataCodec, not the real one.
package net.minecraft.util;

import com.mojang.serialization.MapCodec;

public record KeyDispatchDataCodec<A>(MapCodec<A> codec) {
    public static <A> KeyDispatchDataCodec<A> of(MapCodec<A> codec) {
        return new KeyDispatchDataCodec<>(codec);
    }
}
