// Stand-in for Minecraft's net.minecraft.advancements.Criterion, not the real one.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;

import java.util.Map;

import net.minecraft.advancements.criterion.ChangeDimensionTrigger;

public record Criterion<T>(String trigger, T triggerInstance) {
    /** The conditions codec of each trigger the mod uses. */
    private static final Map<String, Codec<?>> TRIGGERS = Map.of("minecraft:changed_dimension", ChangeDimensionTrigger.TriggerInstance.CODEC);
    @SuppressWarnings("unchecked")
    public static final Codec<Criterion<?>> CODEC = Codec.STRING.dispatch("trigger", Criterion::trigger,
            t -> ((Codec<Object>) TRIGGERS.get(t)).fieldOf("conditions").xmap(c -> new Criterion<>(t, c), c -> c.triggerInstance()));
}
