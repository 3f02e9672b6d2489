// Stand-in for Minecraft's net.minecraft.world.attribute.EnvironmentAttributeMap, not the real one.
package net.minecraft.world.attribute;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EnvironmentAttributeMap {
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
