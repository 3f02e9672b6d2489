/*
 * Queues the mod's sound events on a Forge deferred register and hands the resulting registry
 * object to ModSoundDefinitions for use elsewhere.
 */
package es.torrivel.realmsofruneterra.sound;

import es.torrivel.realmsofruneterra.sounds.ModSoundDefinitions;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "realmsofruneterra");

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }

    private static RegistryObject<SoundEvent> registerVariableSoundEvents(String name) {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("realmsofruneterra", name)));
    }

    static {
        // Runs on class initialization, before register can attach the deferred register to the
        // bus. It also runs after SOUND_EVENTS is set, because static initializers run in textual
        // order.
        ModSoundDefinitions.initHextpSound(registerVariableSoundEvents("hextp_teleport_sound"));
    }
}
