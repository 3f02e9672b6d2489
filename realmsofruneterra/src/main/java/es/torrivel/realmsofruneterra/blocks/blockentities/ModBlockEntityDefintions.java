/*
 * Holds the street connector block entity type: the init method sets the supplier once, a second
 * call throws, and reading it before init throws too.
 */
package es.torrivel.realmsofruneterra.blocks.blockentities;

import es.torrivel.nullutils.OnceSupplier;

import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntityDefintions {

    public static final OnceSupplier<BlockEntityType<StreetConnectorBlockEntity>> STREETCONNECTOR_BLOCK_ENTITY = new OnceSupplier<>();

    public static void initStreetConnectorBlockEntity(Supplier<BlockEntityType<StreetConnectorBlockEntity>> blockEntitySupplier) {
        STREETCONNECTOR_BLOCK_ENTITY.set(blockEntitySupplier);
    }
}
