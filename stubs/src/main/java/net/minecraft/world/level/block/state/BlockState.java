// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState, not the real one.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

/** A block's state (blocks here have one state each). */
public class BlockState {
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
        return !owner.properties.air && !owner.properties.liquid;
    }

    @Override
    public String toString() {
        return "Block{" + owner.properties.id.identifier() + "}";
    }
}
