// Stand-in for Minecraft's net.minecraft.advancements.DisplayInfo, not the real one.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.core.ClientAsset;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike the game's DisplayInfo, this record has no x and y position for laying out the
 * advancement tree.
 */
public record DisplayInfo(ItemStack icon, Component title, Component description, Optional<ClientAsset> background,
                          AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
    public static final Codec<DisplayInfo> CODEC = RecordCodecBuilder.create(i -> i.group(
            ItemStack.CODEC.fieldOf("icon").forGetter(DisplayInfo::icon),
            ComponentSerialization.CODEC.fieldOf("title").forGetter(DisplayInfo::title),
            ComponentSerialization.CODEC.fieldOf("description").forGetter(DisplayInfo::description),
            Identifier.CODEC.<ClientAsset>xmap(ClientAsset.ResourceTexture::new, ClientAsset::id).optionalFieldOf("background").forGetter(DisplayInfo::background),
            Codec.STRING.xmap(s -> AdvancementType.valueOf(s.toUpperCase(Locale.ROOT)), t -> t.name().toLowerCase(Locale.ROOT))
                    .optionalFieldOf("frame", AdvancementType.TASK).forGetter(DisplayInfo::type),
            Codec.BOOL.optionalFieldOf("show_toast", true).forGetter(DisplayInfo::showToast),
            Codec.BOOL.optionalFieldOf("announce_to_chat", true).forGetter(DisplayInfo::announceChat),
            Codec.BOOL.optionalFieldOf("hidden", false).forGetter(DisplayInfo::hidden)).apply(i, DisplayInfo::new));
}
