package es.torrivel.realmsofruneterra.sounds;

import es.torrivel.nullutils.OnceSupplier;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public class ModSoundDefinitions {
    /** Utilities
     * @see es.torrivel.nullutils.OnceSupplier: Stores a deferred registration. We only need to set the registries AFTER they are created.
     * */

    public static final OnceSupplier<SoundEvent> HEXTP_SOUND1 = new OnceSupplier<>();

    /**
     * Called from ModSounds' static initializer with the deferred registry entry, so HEXTP_SOUND1
     * resolves only once the sound is registered.
     */
    public static void initHextpSound(Supplier<SoundEvent> soundEventSupplier) {
        HEXTP_SOUND1.set(soundEventSupplier);
    }
}
