// Stand-in for Minecraft's net.minecraft.world.level.storage.TagValueOutput, not the real one.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

/** Writes the values into a compound tag. */
public class TagValueOutput implements ValueOutput {
    private final CompoundTag output = new CompoundTag();

    public void putString(String key, String value) { output.putString(key, value); }

    public void putInt(String key, int value) { output.putInt(key, value); }

    public void putFloat(String key, float value) { output.putFloat(key, value); }

    public void putBoolean(String key, boolean value) { output.putBoolean(key, value); }

    public CompoundTag buildResult() {
        return output;
    }
}
