// Stand-in for Minecraft's net.minecraft.world.RandomSequences, not the real one.
package net.minecraft.world;

public class RandomSequences {
}
