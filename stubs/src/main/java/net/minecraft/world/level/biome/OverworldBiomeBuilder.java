// Stand-in for Minecraft's net.minecraft.world.level.biome.OverworldBiomeBuilder, not the real one.
package net.minecraft.world.level.biome;

import java.util.List;

public final class OverworldBiomeBuilder {
    private final Climate.Parameter fullRange = Climate.Parameter.span(-1.0F, 1.0F);

    /** Where the world spawn is searched: inland, at the surface, away from the weirdness extremes. */
    public List<Climate.ParameterPoint> spawnTarget() {
        Climate.Parameter depth = Climate.Parameter.point(0.0F);
        Climate.Parameter inland = Climate.Parameter.span(-0.11F, 1.0F);
        return List.of(
                new Climate.ParameterPoint(fullRange, fullRange, inland, fullRange, depth, Climate.Parameter.span(-1.0F, -0.16F), 0L),
                new Climate.ParameterPoint(fullRange, fullRange, inland, fullRange, depth, Climate.Parameter.span(0.16F, 1.0F), 0L));
    }
}
