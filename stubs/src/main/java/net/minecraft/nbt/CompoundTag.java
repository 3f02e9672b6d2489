// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag, not the real one.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putFloat(String key, float value) {
        tags.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public String getStringOr(String key, String fallback) {
        return tags.get(key) instanceof String s ? s : fallback;
    }

    /**
     * Only a stored int is returned here; Minecraft's CompoundTag converts any numeric value, so a
     * stored float gives its int part.
     */
    public int getIntOr(String key, int fallback) {
        return tags.get(key) instanceof Integer i ? i : fallback;
    }

    public float getFloatOr(String key, float fallback) {
        return tags.get(key) instanceof Float f ? f : fallback;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return tags.get(key) instanceof Boolean b ? b : fallback;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
