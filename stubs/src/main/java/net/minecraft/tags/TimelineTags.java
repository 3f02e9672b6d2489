// Stand-in for Minecraft's net.minecraft.tags.TimelineTags, not the real one.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.timeline.Timeline;

public interface TimelineTags {
    TagKey<Timeline> IN_OVERWORLD = TagKey.create(Registries.TIMELINE, Identifier.withDefaultNamespace("in_overworld"));
}
