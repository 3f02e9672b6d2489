// Stand-in for Minecraft's net.minecraft.world.attribute.BedRule, not the real one.
package net.minecraft.world.attribute;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** What a bed does in a dimension: let players sleep (when dark) or explode. */
public record BedRule(boolean canSleep, boolean explodes) {
    public static final Codec<BedRule> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.BOOL.fieldOf("can_sleep").forGetter(BedRule::canSleep),
            Codec.BOOL.fieldOf("explodes").forGetter(BedRule::explodes)).apply(i, BedRule::new));
    public static final BedRule CAN_SLEEP_WHEN_DARK = new BedRule(true, false);
    public static final BedRule EXPLODES = new BedRule(false, true);
}
