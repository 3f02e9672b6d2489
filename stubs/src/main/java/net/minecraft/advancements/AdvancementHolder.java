// Stand-in for Minecraft's net.minecraft.advancements.AdvancementHolder, not the real one.
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Advancement value) {
}
