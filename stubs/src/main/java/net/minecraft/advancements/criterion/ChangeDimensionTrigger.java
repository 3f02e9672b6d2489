// Stand-in for Minecraft's net.minecraft.advancements.criterion.ChangeDimensionTrigger, not the real one.
package net.minecraft.advancements.criterion;

import java.util.Optional;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ChangeDimensionTrigger {
    public record TriggerInstance(Optional<ResourceKey<Level>> from, Optional<ResourceKey<Level>> to) {
        public static Criterion<TriggerInstance> changedDimensionTo(ResourceKey<Level> to) {
            return new Criterion<>("minecraft:changed_dimension", new TriggerInstance(Optional.empty(), Optional.of(to)));
        }
    }
}
