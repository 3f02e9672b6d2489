// Stand-in for Minecraft's net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver, not the real one.
package net.minecraft.world.level.levelgen.carver;

/**
 * Has no carver or config components, unlike Minecraft's record.
 */
public record ConfiguredWorldCarver<WC extends CaveCarverConfiguration>() {
}
