/*
 * Holds the HexTP particle type in a shared OnceSupplier. initHexTPParticles fills it from the
 * supplier it is given.
 */
package es.torrivel.realmsofruneterra.particles;

import es.torrivel.nullutils.OnceSupplier;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;

public class ModParticleTypesDefinitions {
    public static OnceSupplier<ParticleType<?>> HEXTP_PARTICLES = new OnceSupplier<>();

    public static void initHexTPParticles(Supplier<? extends ParticleType<?>> particleTypeSupplier) {
        // The raw Supplier cast turns the wildcard supplier type into the exact generic type the
        // holder accepts.
        HEXTP_PARTICLES.set((Supplier<ParticleType<?>>) (Supplier) particleTypeSupplier);
    }
}
