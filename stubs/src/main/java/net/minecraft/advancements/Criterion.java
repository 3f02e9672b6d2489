// Stand-in for Minecraft's net.minecraft.advancements.Criterion, not the real one.
package net.minecraft.advancements;

public record Criterion<T>(String trigger, T triggerInstance) {
}
