// Stand-in for NeoForge's net.neoforged.fml.event.IModBusEvent, not the real one.
package net.neoforged.fml.event;

/** Marks the events that are fired on a mod's own bus. */
public interface IModBusEvent {
}
