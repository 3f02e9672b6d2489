// Stand-in for Minecraft's net.minecraft.client.particle.SpriteSet, not the real one.
package net.minecraft.client.particle;

public interface SpriteSet {
}
