// Stand-in for Minecraft's net.minecraft.util.Mth, not the real one.
package net.minecraft.util;

public class Mth {
    public static long square(long value) {
        return value * value;
    }
}
