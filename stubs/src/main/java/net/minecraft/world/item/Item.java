// Stand-in for Minecraft's net.minecraft.world.item.Item, not the real one.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    /** The item of each block that has one (filled by BlockItem). */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    /** Components every new stack of this item starts with. */
    final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) {
        Objects.requireNonNull(properties.id, "An item's properties need its id (setId) before the item is made");
        // Only components set through Properties are kept; Minecraft's item also adds defaults,
        // such as a maximum stack size of 64.
        this.components = Map.copyOf(properties.components);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Always 0 here, whatever the stack's components; Minecraft's item takes the duration from
        // a consumable component when the stack has one.
        return 0;
    }

    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
    }

    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        return false;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>();
        ResourceKey<Item> id;

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /** The stand-in keeps no stack-size limit. */
        public Properties stacksTo(int maxStackSize) {
            return this;
        }

        /** Description ids ("item.<namespace>.<path>") are not kept: nothing reads them here. */
        public Properties useItemDescriptionPrefix() {
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
