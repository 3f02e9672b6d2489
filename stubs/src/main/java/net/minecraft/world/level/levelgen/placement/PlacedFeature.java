// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacedFeature, not the real one.
package net.minecraft.world.level.levelgen.placement;

/**
 * Has no feature or placement components, unlike Minecraft's record.
 */
public record PlacedFeature() {
}
