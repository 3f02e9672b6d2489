/*
 * Defines a block that draws nothing itself, carries a StreetConnectorBlockEntity at its position
 * and implements vanilla's GameMasterBlock interface.
 */
package es.torrivel.realmsofruneterra.blocks.street;

import com.mojang.serialization.MapCodec;

import es.torrivel.realmsofruneterra.blocks.blockentities.StreetConnectorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.GameMasterBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StreetConnectorBlock extends BaseEntityBlock implements GameMasterBlock {
	/**
	 * simpleCodec rebuilds the block from its Properties alone, so any extra constructor argument
	 * would not pass through this codec.
	 */
	public static final MapCodec<StreetConnectorBlock> CODEC = simpleCodec(StreetConnectorBlock::new);

	@Override
	public @NotNull MapCodec<StreetConnectorBlock> codec() {
		return CODEC;
	}

	public StreetConnectorBlock(BlockBehaviour.Properties props) {
		super(props);
	}

	@Override
	public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
		// Each placed block gets a fresh block entity, bound to the position and state it was
		// created with.
		return new StreetConnectorBlockEntity(blockPos, blockState);
	}

	@Override
	public @NotNull RenderShape getRenderShape(BlockState blockState) {
		// INVISIBLE tells the block model renderer to skip this block, so nothing is drawn unless
		// another renderer draws it.
		return RenderShape.INVISIBLE;
	}
}
