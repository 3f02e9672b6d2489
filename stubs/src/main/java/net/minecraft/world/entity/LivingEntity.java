// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity, not the real one.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** An entity with two hands and the item it is using (held down). */
public abstract class LivingEntity extends Entity {
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    /** The hand of the item in use, or of the last one used (main hand at first). */
    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public int getTicksUsingItem() {
        return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getUseDuration(this);
            usedHand = hand;
        }
    }

    public void releaseUsingItem() {
        if (isUsingItem() && getItemInHand(usedHand).getItem() == useItem.getItem()) {
            useItem.releaseUsing(level(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
    }

    /** One tick of the item in use: its use tick, then the use ends when its duration has run out. */
    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usedHand).getItem() != useItem.getItem()) {
            stopUsingItem();
            return;
        }
        useItem = getItemInHand(usedHand);
        useItem.onUseTick(level(), this, useItemRemaining);
        // Running out only stops the use here; Minecraft also finishes it through the item's
        // finishUsingItem.
        if (--useItemRemaining == 0 && !level().isClientSide()) stopUsingItem();
    }
}
