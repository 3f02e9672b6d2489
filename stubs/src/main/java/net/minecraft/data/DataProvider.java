// Stand-in for Minecraft's net.minecraft.data.DataProvider, not the real one.
package net.minecraft.data;

public interface DataProvider {
    String getName();
}
