// Stand-in for Minecraft's net.minecraft.util.profiling.ProfilerFiller, not the real one.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
