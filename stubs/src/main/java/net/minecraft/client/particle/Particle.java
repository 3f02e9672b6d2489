// Stand-in for Minecraft's net.minecraft.client.particle.Particle, not the real one. Nothing is drawn.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x, y, z;
    protected double xd, yd, zd;
    protected final RandomSource random = RandomSource.create();
    protected int age;
    protected int lifetime;
    protected float friction = 0.98F;
    protected float rCol = 1.0F, gCol = 1.0F, bCol = 1.0F, alpha = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        // Speeds are kept as given and lifetime stays 0; the real constructor jitters the speeds
        // and draws a random lifetime.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    protected void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public abstract ParticleRenderType getRenderType();
}
