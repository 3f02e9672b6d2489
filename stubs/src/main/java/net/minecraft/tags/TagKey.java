// Stand-in for Minecraft's net.minecraft.tags.TagKey, not the real one.
package net.minecraft.tags;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    /** A tag written as "#namespace:path". */
    public static <T> Codec<TagKey<T>> hashedCodec(ResourceKey<? extends Registry<T>> registry) {
        // Drops the first character unchecked; Minecraft's codec gives an error for a string
        // without a leading '#'.
        return Codec.STRING.xmap(s -> create(registry, Identifier.parse(s.substring(1))), t -> "#" + t.location());
    }

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }
}
