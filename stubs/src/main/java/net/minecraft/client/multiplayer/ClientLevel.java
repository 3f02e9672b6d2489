// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel, not the real one.
package net.minecraft.client.multiplayer;

import net.minecraft.core.Holder;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.dimension.DimensionType;

/** The client's view of a level; it is sent no chunks here. */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess, Holder<DimensionType> dimensionType) {
        super(dimension, registryAccess, dimensionType, true);
    }

    /** The dimension types of 1.21.11 name no effects id: a level's effects are those registered under the level's id. */
    public DimensionSpecialEffects effects() {
        return DimensionSpecialEffects.forType(dimension().identifier());
    }

    @Override
    public ChunkAccess getChunk(int x, int z) {
        // Always throws; Minecraft gives an empty chunk where none is loaded.
        throw new UnsupportedOperationException("The stand-in client is sent no chunks");
    }
}
