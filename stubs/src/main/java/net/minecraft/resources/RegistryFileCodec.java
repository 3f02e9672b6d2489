// Stand-in for Minecraft's net.minecraft.resources.RegistryFileCodec, not the real one.
// A registered holder is written as its id, a direct one inline; an id is read back as a (not yet bound) reference.
package net.minecraft.resources;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

public final class RegistryFileCodec<E> {
    private RegistryFileCodec() {
    }

    public static <E> Codec<Holder<E>> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        return Codec.of(
                h -> h.unwrapKey().<DataResult<com.google.gson.JsonElement>>map(k -> DataResult.success(new JsonPrimitive(k.identifier().toString())))
                        .orElseGet(() -> elementCodec.write(h.value())),
                j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isString()
                        ? DataResult.success(new Holder.Reference<>(ResourceKey.create(registryKey, Identifier.parse(j.getAsString())), null))
                        : elementCodec.read(j).map(Holder::direct));
    }
}
