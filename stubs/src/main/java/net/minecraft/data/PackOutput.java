// Stand-in for Minecraft's net.minecraft.data.PackOutput, not the real one.
package net.minecraft.data;

public class PackOutput {
}
