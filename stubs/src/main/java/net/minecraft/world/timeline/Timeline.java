// Stand-in for Minecraft's net.minecraft.world.timeline.Timeline, not the real one.
package net.minecraft.world.timeline;

import com.mojang.serialization.Codec;

import java.util.Optional;

/** A dimension's clock; a timeline with a period repeats every that many ticks. */
public class Timeline {
    public static final Codec<Timeline> DIRECT_CODEC = Codec.INT.optionalFieldOf("period_ticks").xmap(Timeline::new, t -> t.periodTicks).codec();
    private final Optional<Integer> periodTicks;

    private Timeline(Optional<Integer> periodTicks) {
        this.periodTicks = periodTicks;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Optional<Integer> periodTicks = Optional.empty();

        public Builder setPeriodTicks(int periodTicks) {
            this.periodTicks = Optional.of(periodTicks);
            return this;
        }

        public Timeline build() {
            return new Timeline(periodTicks);
        }
    }
}
