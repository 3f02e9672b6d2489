// Stand-in for Minecraft's net.minecraft.world.attribute.EnvironmentAttributes, not the real one.
package net.minecraft.world.attribute;

import com.mojang.serialization.Codec;

import java.util.List;

public class EnvironmentAttributes {
    public static final EnvironmentAttribute<BedRule> BED_RULE = new EnvironmentAttribute<>("gameplay/bed_rule", BedRule.CAN_SLEEP_WHEN_DARK, BedRule.CODEC);
    public static final EnvironmentAttribute<Boolean> RESPAWN_ANCHOR_WORKS = new EnvironmentAttribute<>("gameplay/respawn_anchor_works", false, Codec.BOOL);
    /**
     * Only these two attributes are known here; Minecraft registers many.
     */
    static final List<EnvironmentAttribute<?>> ALL = List.of(BED_RULE, RESPAWN_ANCHOR_WORKS);
}
