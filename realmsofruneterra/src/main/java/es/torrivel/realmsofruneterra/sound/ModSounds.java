/*
 * Holds the mod's sound-event register with one entry, hextp_teleport_sound, whose holder goes to
 * ModSoundDefinitions on class load; register attaches it to the mod event bus.
 */
package es.torrivel.realmsofruneterra.sound;

import es.torrivel.realmsofruneterra.sounds.ModSoundDefinitions;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
			DeferredRegister.create(Registries.SOUND_EVENT, "realmsofruneterra");

	static {
		// The register passes the entry's full id to createVariableRangeEvent, which makes a sound
		// whose audible range grows with volume.
		ModSoundDefinitions.initHextpSound(SOUND_EVENTS.register("hextp_teleport_sound", SoundEvent::createVariableRangeEvent));
	}

	public static void register(IEventBus eventBus) {
		SOUND_EVENTS.register(eventBus);
	}
}
