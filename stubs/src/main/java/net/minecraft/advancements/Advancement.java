// Stand-in for Minecraft's net.minecraft.advancements.Advancement, not the real one.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.resources.Identifier;

/**
 * The game's Advancement also has a parent, rewards and a telemetry flag, which this record and
 * its codec leave out.
 */
public record Advancement(Optional<DisplayInfo> display, Map<String, Criterion<?>> criteria, AdvancementRequirements requirements) {
    public static final Codec<Advancement> CODEC = RecordCodecBuilder.create(i -> i.group(
            DisplayInfo.CODEC.optionalFieldOf("display").forGetter(Advancement::display),
            Codec.unboundedMap(Codec.STRING, Criterion.CODEC).fieldOf("criteria").forGetter(Advancement::criteria),
            AdvancementRequirements.CODEC.fieldOf("requirements").forGetter(Advancement::requirements)).apply(i, Advancement::new));
    public static class Builder {
        private Optional<DisplayInfo> display = Optional.empty();
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
        private AdvancementRequirements requirements;

        public static Builder advancement() {
            return new Builder();
        }

        public Builder display(DisplayInfo display) {
            this.display = Optional.of(display);
            return this;
        }

        public Builder addCriterion(String key, Criterion<?> criterion) {
            criteria.put(key, criterion);
            return this;
        }

        public Builder requirements(AdvancementRequirements requirements) {
            this.requirements = requirements;
            return this;
        }

        /**
         * This save keeps the requirements as given, even null, and accepts an empty criteria map,
         * while the game's builder fills missing requirements from all criteria and rejects empty
         * criteria.
         */
        public AdvancementHolder save(Consumer<AdvancementHolder> output, String id) {
            AdvancementHolder holder = new AdvancementHolder(Identifier.parse(id), new Advancement(display, Map.copyOf(criteria), requirements));
            output.accept(holder);
            return holder;
        }
    }
}
