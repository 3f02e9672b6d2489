// Stand-in for Minecraft's net.minecraft.world.level.block.Block, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_CLIENTS = 2;
    private final BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.defaultBlockState = new BlockState(this);
    }

    public final BlockState defaultBlockState() {
        return defaultBlockState;
    }

    /** The block's item, once a BlockItem has been made for it; null before. */
    @Override
    public Item asItem() {
        // Minecraft returns the air item there, not null.
        return Item.BY_BLOCK.get(this);
    }
}
