// Stand-in for Minecraft's net.minecraft.world.level.storage.ValueInput, not the real one.
package net.minecraft.world.level.storage;

public interface ValueInput {
    String getStringOr(String key, String defaultValue);

    int getIntOr(String key, int defaultValue);

    float getFloatOr(String key, float defaultValue);

    boolean getBooleanOr(String key, boolean defaultValue);
}
