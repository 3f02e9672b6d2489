// Stand-in for Minecraft's net.minecraft.world.level.storage.TagValueInput, not the real one.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

/** Reads the values from a compound tag. */
public record TagValueInput(CompoundTag input) implements ValueInput {
    public String getStringOr(String key, String defaultValue) { return input.getStringOr(key, defaultValue); }

    public int getIntOr(String key, int defaultValue) { return input.getIntOr(key, defaultValue); }

    public float getFloatOr(String key, float defaultValue) { return input.getFloatOr(key, defaultValue); }

    public boolean getBooleanOr(String key, boolean defaultValue) { return input.getBooleanOr(key, defaultValue); }
}
