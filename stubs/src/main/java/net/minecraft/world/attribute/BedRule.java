// Stand-in for Minecraft's net.minecraft.world.attribute.BedRule, not the real one.
package net.minecraft.world.attribute;

/** What a bed does in a dimension: let players sleep (when dark) or explode. */
public record BedRule(boolean canSleep, boolean explodes) {
    public static final BedRule CAN_SLEEP_WHEN_DARK = new BedRule(true, false);
    public static final BedRule EXPLODES = new BedRule(false, true);
}
