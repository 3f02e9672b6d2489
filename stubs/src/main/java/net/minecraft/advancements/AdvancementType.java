// Stand-in for Minecraft's net.minecraft.advancements.AdvancementType, not the real one.
package net.minecraft.advancements;

public enum AdvancementType {
    TASK, CHALLENGE, GOAL
}
