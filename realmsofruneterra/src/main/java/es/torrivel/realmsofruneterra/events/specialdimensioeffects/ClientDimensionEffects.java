/*
 * On the client, this pairs two dimension-effects keys from ModDimensionsDefinitions with their
 * renderer objects, one for Runeterra and one for the interdimensional buffer, after a debug log
 * line.
 */
package es.torrivel.realmsofruneterra.events.specialdimensioeffects;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.events.specialdimensioeffects.effects.InterdimensionalBufferDimensionEffects;
import es.torrivel.realmsofruneterra.events.specialdimensioeffects.effects.RuneterraDimensionEffects;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent;

/**
 * Client-only, because dimension special effects drive client-side sky and fog rendering.
 */
@EventBusSubscriber(modid = "realmsofruneterra", value = Dist.CLIENT)
public class ClientDimensionEffects {
  @SubscribeEvent
  public static void onRegisterDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
    Constants.MOD_LOGGER.debug("Registering Dimension Special Effects");
    // Each key gets one new effects instance, used by every dimension whose dimension type names
    // that effects key.
    event.register(
      ModDimensionsDefinitions.RUNETERRA_DIMENSION_EFFECTS,
      new RuneterraDimensionEffects()
    );
    event.register(
        ModDimensionsDefinitions.BUFFER_VOID_DIMENSION_EFFECTS,
        new InterdimensionalBufferDimensionEffects()
    );
  }
}
