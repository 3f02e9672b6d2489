// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent, not the real one.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.resources.Identifier;

public class RegisterDimensionSpecialEffectsEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    private final Map<Identifier, DimensionSpecialEffects> effects;

    public RegisterDimensionSpecialEffectsEvent(Map<Identifier, DimensionSpecialEffects> effects) {
        this.effects = effects;
    }

    public void register(Identifier dimensionType, DimensionSpecialEffects effects) {
        this.effects.put(dimensionType, effects);
    }
}
