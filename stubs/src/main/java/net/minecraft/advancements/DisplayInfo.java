// Stand-in for Minecraft's net.minecraft.advancements.DisplayInfo, not the real one.
package net.minecraft.advancements;

import java.util.Optional;

import net.minecraft.core.ClientAsset;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public record DisplayInfo(ItemStack icon, Component title, Component description, Optional<ClientAsset> background,
                          AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
}
