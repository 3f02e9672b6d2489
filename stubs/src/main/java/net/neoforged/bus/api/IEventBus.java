// Stand-in for NeoForge's net.neoforged.bus.api.IEventBus, not the real one.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the {@code @SubscribeEvent} methods of an object (instance methods) or a class (static methods). */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    <T extends Event> T post(T event);
}
