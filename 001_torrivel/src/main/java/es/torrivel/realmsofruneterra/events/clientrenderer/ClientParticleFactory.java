package es.torrivel.realmsofruneterra.events.clientrenderer;

import es.torrivel.realmsofruneterra.particles.HexportParticle;
import es.torrivel.realmsofruneterra.particles.ModParticleTypes;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "realmsofruneterra", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientParticleFactory {

    // Registering Particle Factories:
    @SubscribeEvent
    public static void registerParticleFactories(final RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(
                ModParticleTypes.HEXTP_PARTICLES.get(),          // ParticleType instance from ModParticleTypes
                HexportParticle.Provider::new // Factory
        );
    }
}
