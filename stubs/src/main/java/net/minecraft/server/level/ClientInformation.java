// Stand-in for Minecraft's net.minecraft.server.level.ClientInformation, not the real one.
package net.minecraft.server.level;

/**
 * Only the view distance is kept; the game's record also holds language, chat and skin options.
 */
public record ClientInformation(int viewDistance) {
}
