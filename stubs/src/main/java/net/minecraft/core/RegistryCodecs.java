// Stand-in for Minecraft's net.minecraft.core.RegistryCodecs, not the real one.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class RegistryCodecs {
    /** A tag ("#id"), one id or a list of ids; ids are read back as (not yet bound) references, as RegistryFileCodec does. */
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey) {
        Codec<Holder<E>> holder = Identifier.CODEC.xmap(id -> new Holder.Reference<>(ResourceKey.create(registryKey, id), null),
                h -> h.unwrapKey().orElseThrow().identifier());
        return Codec.of(set -> set.unwrapKey().<DataResult<JsonElement>>map(t -> DataResult.success(new JsonPrimitive("#" + t.location())))
                        .orElseGet(() -> holder.listOf().write(set.contents())),
                json -> json.isJsonArray() ? holder.listOf().read(json).map(HolderSet::direct)
                        : json.getAsString().startsWith("#")
                        ? DataResult.success(new HolderSet.Named<>(TagKey.create(registryKey, Identifier.parse(json.getAsString().substring(1)))))
                        : holder.read(json).map(h -> HolderSet.direct(List.of(h))));
    }
}
