// Stand-in for Minecraft's net.minecraft.world.attribute.EnvironmentAttribute, not the real one.
package net.minecraft.world.attribute;

import com.mojang.serialization.Codec;

/** A named environment property with its default value and the codec of its values. */
public record EnvironmentAttribute<V>(String name, V defaultValue, Codec<V> valueCodec) {
}
