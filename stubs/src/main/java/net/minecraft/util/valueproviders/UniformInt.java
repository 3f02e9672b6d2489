// Stand-in for Minecraft's net.minecraft.util.valueproviders.UniformInt, not the real one.
package net.minecraft.util.valueproviders;

/** An int drawn uniformly from {@code [minInclusive, maxInclusive]}. */
public class UniformInt extends IntProvider {
    private final int minInclusive;
    private final int maxInclusive;

    private UniformInt(int minInclusive, int maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static UniformInt of(int minInclusive, int maxInclusive) {
        return new UniformInt(minInclusive, maxInclusive);
    }
}
