// Stand-in for Minecraft's net.minecraft.util.profiling.jfr.callback.ProfiledDuration, not the real one.
package net.minecraft.util.profiling.jfr.callback;

@FunctionalInterface
public interface ProfiledDuration {
    void finish(boolean success);
}
