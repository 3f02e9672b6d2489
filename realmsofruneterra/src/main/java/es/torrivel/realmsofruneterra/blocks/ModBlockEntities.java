/*
 * Creates a deferred register for block entity types under the "realmsofruneterra" namespace and
 * registers the street connector type in a static initializer. It hands the resulting holder to
 * ModBlockEntityDefintions, and register attaches the register to the mod event bus.
 */
package es.torrivel.realmsofruneterra.blocks;

import es.torrivel.realmsofruneterra.blocks.blockentities.ModBlockEntityDefintions;
import es.torrivel.realmsofruneterra.blocks.blockentities.StreetConnectorBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "realmsofruneterra");

    static {
        // The lambda reads STREET_CONNECTOR.get() only when the type is actually built, so that
        // block slot must be set before then.
        ModBlockEntityDefintions.initStreetConnectorBlockEntity(BLOCK_ENTITIES.register("street_connector",
                () -> new BlockEntityType<>(StreetConnectorBlockEntity::new, ModBlockDefintions.STREET_CONNECTOR.get())));
    }

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
