// Stand-in for NeoForge's net.neoforged.neoforge.registries.DataPackRegistryEvent, not the real one.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class DataPackRegistryEvent extends Event implements IModBusEvent {
    public static final class NewRegistry extends DataPackRegistryEvent {
        private final Map<ResourceKey<? extends Registry<?>>, Codec<?>> registries = new LinkedHashMap<>();

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec) {
            registries.put(key, codec);
        }

        /** The new datapack registries and the codecs of their entries. */
        public Map<ResourceKey<? extends Registry<?>>, Codec<?>> getRegistries() {
            return registries;
        }
    }
}
