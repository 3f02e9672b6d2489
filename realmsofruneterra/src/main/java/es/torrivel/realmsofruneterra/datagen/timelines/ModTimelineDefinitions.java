/*
 * Declares the registry key of the buffer's timeline and registers the timeline during data
 * bootstrap.
 */
package es.torrivel.realmsofruneterra.datagen.timelines;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.timeline.Timeline;

public class ModTimelineDefinitions {
    public static final ResourceKey<Timeline> INTERDIMENSIONAL_BUFFER = ResourceKey.create(Registries.TIMELINE, Identifier.fromNamespaceAndPath("realmsofruneterra", "interdimensional_buffer"));

    // The buffer keeps a day-long clock of its own, like the overworld's
    public static void bootstrap(BootstrapContext<Timeline> context) {
        // At 20 ticks per second, 24000 ticks make a 20 minute cycle.
        context.register(INTERDIMENSIONAL_BUFFER, Timeline.builder().setPeriodTicks(24000).build());
    }
}
