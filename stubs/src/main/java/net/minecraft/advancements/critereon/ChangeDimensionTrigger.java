// Stand-in for Minecraft's net.minecraft.advancements.critereon.ChangeDimensionTrigger (the older package name), not the real one.
package net.minecraft.advancements.critereon;

public class ChangeDimensionTrigger extends net.minecraft.advancements.criterion.ChangeDimensionTrigger {
}
