// Stand-in for Minecraft's net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList, not the real one.
package net.minecraft.world.level.biome;

public class MultiNoiseBiomeSourceParameterList {
}
