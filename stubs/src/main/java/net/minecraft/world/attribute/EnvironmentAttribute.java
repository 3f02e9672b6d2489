// Stand-in for Minecraft's net.minecraft.world.attribute.EnvironmentAttribute, not the real one.
package net.minecraft.world.attribute;

/** A named environment property with its default value. */
public record EnvironmentAttribute<V>(String name, V defaultValue) {
}
