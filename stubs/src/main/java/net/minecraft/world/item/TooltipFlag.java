// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag, not the real one.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {};
}
