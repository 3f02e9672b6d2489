// Stand-in for NeoForge's net.neoforged.bus.api.Event, not the real one.
package net.neoforged.bus.api;

public abstract class Event {
}
