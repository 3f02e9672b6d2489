// Stand-in for Minecraft's net.minecraft.world.item.component.TooltipDisplay, not the real one.
package net.minecraft.world.item.component;

/** Which parts of a tooltip are shown (tooltips are drawn by the client, not rebuilt here). */
public record TooltipDisplay() {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
