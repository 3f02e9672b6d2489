// Stand-in for Minecraft's net.minecraft.advancements.AdvancementRequirements, not the real one.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;

import java.util.Collection;
import java.util.List;

/** All of the groups must be met; a group is met by any one of its criteria. */
public record AdvancementRequirements(List<List<String>> requirements) {
    public static final Codec<AdvancementRequirements> CODEC = Codec.STRING.listOf().listOf().xmap(AdvancementRequirements::new, AdvancementRequirements::requirements);

    public static AdvancementRequirements anyOf(Collection<String> criteria) {
        return new AdvancementRequirements(List.of(List.copyOf(criteria)));
    }
}
