// Stand-in for Minecraft's net.minecraft.client.gui.Font, not the real one.
package net.minecraft.client.gui;

public class Font {
}
