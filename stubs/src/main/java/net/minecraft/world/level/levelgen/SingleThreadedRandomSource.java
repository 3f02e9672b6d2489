// Stand-in for Minecraft's net.minecraft.world.level.levelgen.SingleThreadedRandomSource, not the real one.
package net.minecraft.world.level.levelgen;

import java.util.Random;

import net.minecraft.util.RandomSource;

/** The legacy linear congruential generator (the same sequence as java.util.Random), for one thread. */
public class SingleThreadedRandomSource implements RandomSource {
    private final Random random;

    public SingleThreadedRandomSource(long seed) {
        this.random = new Random(seed);
    }

    @Override
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    @Override
    public boolean nextBoolean() {
        return random.nextBoolean();
    }

    @Override
    public double nextDouble() {
        return random.nextDouble();
    }

    @Override
    public void setSeed(long seed) {
        random.setSeed(seed);
    }
}
