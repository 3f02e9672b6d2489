// Stand-in for Minecraft's net.minecraft.util.RandomSource, not the real one.
package net.minecraft.util;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;

public interface RandomSource {
    int nextInt(int bound);

    boolean nextBoolean();

    double nextDouble();

    void setSeed(long seed);

    static RandomSource create() {
        return create(ThreadLocalRandom.current().nextLong());
    }

    /** The legacy generator: the same sequence as java.util.Random with that seed. */
    static RandomSource create(long seed) {
        return new SingleThreadedRandomSource(seed);
    }
}
