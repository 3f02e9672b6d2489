// Stand-in for Minecraft's net.minecraft.ChatFormatting, not the real one.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only two of the game's formatting codes exist here.
     */
    LIGHT_PURPLE, ITALIC
}
