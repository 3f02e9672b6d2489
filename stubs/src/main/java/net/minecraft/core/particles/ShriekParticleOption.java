// Stand-in for Minecraft's net.minecraft.core.particles.ShriekParticleOption, not the real one.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Carries one int delay, saved as the field "delay" and sent over the network as a var-int.
 */
public class ShriekParticleOption implements ParticleOptions {
    public static final MapCodec<ShriekParticleOption> CODEC = Codec.INT.fieldOf("delay").xmap(ShriekParticleOption::new, ShriekParticleOption::getDelay);
    public static final StreamCodec<ByteBuf, ShriekParticleOption> STREAM_CODEC = ByteBufCodecs.VAR_INT.map(ShriekParticleOption::new, ShriekParticleOption::getDelay);
    private final int delay;

    public ShriekParticleOption(int delay) {
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }

    @Override
    public ParticleType<ShriekParticleOption> getType() {
        return ParticleTypes.SHRIEK;
    }
}
