/*
 * On the client, when particle providers are registered, this binds the HEXTP_PARTICLES type to
 * HexportParticle.Provider, fed with that type's sprite set.
 */
package es.torrivel.realmsofruneterra.events.clientrenderer;

import es.torrivel.realmsofruneterra.particles.HexportParticle;
import es.torrivel.realmsofruneterra.particles.ModParticleTypes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/**
 * Dist.CLIENT keeps this subscriber off dedicated servers, which have no particle rendering
 * classes.
 */
@EventBusSubscriber(modid = "realmsofruneterra", value = Dist.CLIENT)
public class ClientParticleFactory {

    // Registering Particle Factories:
    @SubscribeEvent
    public static void registerParticleFactories(final RegisterParticleProvidersEvent event) {
        // registerSpriteSet hands the provider constructor the sprite set loaded for this particle
        // type.
        event.registerSpriteSet(
                ModParticleTypes.HEXTP_PARTICLES.get(),          // ParticleType instance from ModParticleTypes
                HexportParticle.Provider::new // Factory
        );
    }
}
