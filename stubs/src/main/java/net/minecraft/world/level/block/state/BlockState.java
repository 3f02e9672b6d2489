// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState, not the real one.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/** A block's state (blocks here have one state each). */
public class BlockState {
    /** {"Name": block id}. */
    public static final Codec<BlockState> CODEC = Identifier.CODEC.fieldOf("Name").codec()
            .xmap(id -> BuiltInRegistries.BLOCK.getValue(id).defaultBlockState(), s -> s.owner.properties.id.identifier());
    private final Block owner;

    public BlockState(Block owner) {
        this.owner = owner;
    }

    public Block getBlock() {
        return owner;
    }

    public boolean isAir() {
        return owner.properties.air;
    }

    /** Whether it stops movement: neither air nor a liquid. */
    public boolean isSolid() {
        // Minecraft works this out from the block's shape, not only from air and liquid as this
        // stub does.
        return !owner.properties.air && !owner.properties.liquid;
    }

    @Override
    public String toString() {
        return "Block{" + owner.properties.id.identifier() + "}";
    }
}
