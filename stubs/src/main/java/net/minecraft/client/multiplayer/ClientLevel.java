// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel, not the real one.
package net.minecraft.client.multiplayer;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

/** The client's view of a level; where its chunks come from is the host's to decide. */
public abstract class ClientLevel extends Level {
    protected ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess, Holder<DimensionType> dimensionType) {
        super(dimension, registryAccess, dimensionType, true);
    }
}
