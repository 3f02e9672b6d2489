// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager, not the real one.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface ResourceManager {
    Optional<Resource> getResource(Identifier location);
}
