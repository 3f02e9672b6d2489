// Stand-in for Minecraft's net.minecraft.network.chat.ComponentSerialization, not the real one.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class ComponentSerialization {
    /** {"text": text} for a literal, {"translate": key} for a translation (its arguments are not written). */
    public static final Codec<Component> CODEC = Codec.of(c -> {
        MutableComponent m = (MutableComponent) c;
        JsonObject obj = new JsonObject();
        // Styles are not written either.
        obj.addProperty(m.args == null ? "text" : "translate", m.text);
        return DataResult.success(obj);
    }, json -> {
        JsonObject obj = json.getAsJsonObject();
        return DataResult.success(obj.has("translate") ? Component.translatable(obj.get("translate").getAsString()) : Component.literal(obj.get("text").getAsString()));
    });
}
