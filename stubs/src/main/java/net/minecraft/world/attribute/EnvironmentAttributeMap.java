// Stand-in for Minecraft's net.minecraft.world.attribute.EnvironmentAttributeMap, not the real one.
package net.minecraft.world.attribute;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EnvironmentAttributeMap {
    public static final EnvironmentAttributeMap EMPTY = new EnvironmentAttributeMap(Map.of());
    /** {"minecraft:<attribute>": value, ...}, each value through its attribute's codec. */
    @SuppressWarnings("unchecked")
    public static final Codec<EnvironmentAttributeMap> CODEC = Codec.of(map -> {
        JsonObject obj = new JsonObject();
        map.values.forEach((a, v) -> obj.add("minecraft:" + a.name(), ((Codec<Object>) a.valueCodec()).write(v).getOrThrow()));
        return DataResult.success(obj);
    }, json -> {
        Builder builder = builder();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            // An unknown key throws NoSuchElementException from orElseThrow, and a bad value
            // throws from getOrThrow, where a Minecraft codec would return a failed result
            // instead.
            EnvironmentAttribute<Object> a = (EnvironmentAttribute<Object>) EnvironmentAttributes.ALL.stream()
                    .filter(x -> ("minecraft:" + x.name()).equals(e.getKey())).findFirst().orElseThrow();
            builder.set(a, a.valueCodec().read(e.getValue()).getOrThrow());
        }
        return DataResult.success(builder.build());
    });
    private final Map<EnvironmentAttribute<?>, Object> values;

    private EnvironmentAttributeMap(Map<EnvironmentAttribute<?>, Object> values) {
        this.values = Map.copyOf(values);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<EnvironmentAttribute<?>, Object> values = new LinkedHashMap<>();

        public <V> Builder set(EnvironmentAttribute<V> attribute, V value) {
            values.put(attribute, value);
            return this;
        }

        public EnvironmentAttributeMap build() {
            return new EnvironmentAttributeMap(values);
        }
    }
}
