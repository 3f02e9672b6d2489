// Stand-in for Minecraft's net.minecraft.world.level.biome.MobSpawnSettings, not the real one.
// A biome's mob spawns; the stand-in spawns no mobs, so the settings hold nothing.
package net.minecraft.world.level.biome;

public class MobSpawnSettings {
    private MobSpawnSettings() {
    }

    public static class Builder {
        public MobSpawnSettings build() {
            return new MobSpawnSettings();
        }
    }
}
