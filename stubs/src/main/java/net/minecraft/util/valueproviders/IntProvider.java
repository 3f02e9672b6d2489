// Stand-in for Minecraft's net.minecraft.util.valueproviders.IntProvider, not the real one.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;

public abstract class IntProvider {
    /** Dispatched on its type; the uniform provider is the one type here. */
    public static final Codec<IntProvider> CODEC = Codec.STRING.dispatch("type", p -> "minecraft:uniform", t -> UniformInt.CODEC);
}
