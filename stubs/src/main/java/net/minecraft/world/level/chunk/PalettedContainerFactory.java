// Stand-in for Minecraft's net.minecraft.world.level.chunk.PalettedContainerFactory, not the real one.
package net.minecraft.world.level.chunk;

import net.minecraft.core.RegistryAccess;

/** Makes the block and biome containers of chunk sections; the stand-in's sections are plain arrays. */
public final class PalettedContainerFactory {
    private PalettedContainerFactory() {
    }

    public static PalettedContainerFactory create(RegistryAccess registries) {
        return new PalettedContainerFactory();
    }
}
