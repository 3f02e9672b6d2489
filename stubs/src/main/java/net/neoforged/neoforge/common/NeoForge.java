// Stand-in for NeoForge's net.neoforged.neoforge.common.NeoForge, not the real one.
package net.neoforged.neoforge.common;

import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game bus. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
