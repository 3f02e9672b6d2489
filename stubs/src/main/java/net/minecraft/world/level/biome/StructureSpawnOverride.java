// Stand-in for Minecraft's net.minecraft.world.level.biome.StructureSpawnOverride, not the real one.
package net.minecraft.world.level.biome;

public record StructureSpawnOverride() {
}
