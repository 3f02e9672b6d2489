/*
 * Client-only handler that binds each custom dimension-effects key to an instance of its effects
 * class when the game asks for special effects to be registered.
 */
package es.torrivel.realmsofruneterra.events.specialdimensioeffects;

import es.torrivel.realmsofruneterra.events.specialdimensioeffects.effects.InterdimensionalBufferDimensionEffects;
import es.torrivel.realmsofruneterra.events.specialdimensioeffects.effects.RuneterraDimensionEffects;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The registration event is fired on the mod bus, hence Bus.MOD; Dist.CLIENT keeps this class from
 * loading on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "realmsofruneterra", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientDimensionEffects {

    @SubscribeEvent
    public static void onRegisterDimensionSpecialEffects(final RegisterDimensionSpecialEffectsEvent event)
    {
        // Register any custom void effects also.
        event.register(ModDimensionsDefinitions.RUNETERRA_DIMENSION_EFFECTS, new RuneterraDimensionEffects());

        event.register(ModDimensionsDefinitions.BUFFER_VOID_DIMENSION_EFFECTS,new InterdimensionalBufferDimensionEffects());

    }
}
