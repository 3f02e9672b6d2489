// Stand-in for Minecraft's net.minecraft.advancements.criterion.ChangeDimensionTrigger, not the real one.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ChangeDimensionTrigger {
    /**
     * The game's TriggerInstance also carries an optional player predicate, which this record and
     * its codec leave out.
     */
    public record TriggerInstance(Optional<ResourceKey<Level>> from, Optional<ResourceKey<Level>> to) {
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(i -> i.group(
                ResourceKey.codec(Registries.DIMENSION).optionalFieldOf("from").forGetter(TriggerInstance::from),
                ResourceKey.codec(Registries.DIMENSION).optionalFieldOf("to").forGetter(TriggerInstance::to)).apply(i, TriggerInstance::new));

        public static Criterion<TriggerInstance> changedDimensionTo(ResourceKey<Level> to) {
            return new Criterion<>("minecraft:changed_dimension", new TriggerInstance(Optional.empty(), Optional.of(to)));
        }
    }
}
