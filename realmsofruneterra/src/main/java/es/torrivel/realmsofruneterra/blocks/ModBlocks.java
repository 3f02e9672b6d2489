/*
 * Registers the mod's blocks in a deferred register. The static block runs when the class is first
 * used, so calling register first fills BLOCKS and then hooks it to the event bus. Each entry's
 * factory builds its block once the registry event fires, and registerBlock also queues a matching
 * BlockItem in ModItems.ITEMS. The holders are handed on to the ModBlockDefintions init methods.
 */
package es.torrivel.realmsofruneterra.blocks;

import es.torrivel.realmsofruneterra.blocks.street.StreetConnectorBlock;
import es.torrivel.realmsofruneterra.items.ModItems;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "realmsofruneterra");

    static {
        /* Piltover Blocks */
        ModBlockDefintions.initPiltiteOre(registerBlock("piltite_ore",
                props -> new Block(props.strength(3.0F).requiresCorrectToolForDrops())));
        // With two values, strength sets hardness and blast resistance; with one value, both get
        // the same number.
        ModBlockDefintions.initRefinedPiltite(registerBlock("refined_piltite",
                props -> new Block(props.strength(5.0F, 6.0F).requiresCorrectToolForDrops())));
        ModBlockDefintions.initPiltstone(registerBlock("piltstone_base",
                props -> new Block(props.strength(1.5F, 6.0F).requiresCorrectToolForDrops())));
        ModBlockDefintions.initAncMineral(registerBlock("ancient_mineral",
                props -> new Block(props.strength(3.0F, 6.0F).requiresCorrectToolForDrops())));
        ModBlockDefintions.initAncRuneMineral(registerBlock("ancient_runic_hardened_mineral",
                props -> new Block(props.strength(50.0F, 1200.0F).requiresCorrectToolForDrops())));
        // A hardness of -1 means the block cannot be mined in survival, and the resistance matches
        // bedrock's.
        ModBlockDefintions.initMegaStructureBlock(registerBlock("megastructure_block",
                props -> new Block(props.strength(-1.0F, 3600000.0F))));

        // Placed by the road generation only: no block item
        ModBlockDefintions.initStreetConnectorBlock(BLOCKS.register("street_connector",
                id -> new StreetConnectorBlock(BlockBehaviour.Properties.of()
                        .strength(-1.0F, 3600000.0F)
                        .setId(ResourceKey.create(Registries.BLOCK, id)))));
    }

    // Registers the block and its block item
    private static Supplier<Block> registerBlock(String name, Function<BlockBehaviour.Properties, Block> factory) {
        // The factory gets properties that already carry this block's registry key, which the game
        // needs before a block is built.
        DeferredHolder<Block, Block> block = BLOCKS.register(name,
                id -> factory.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
        // block.get() runs only when the item is created, after the block registry is filled.
        ModItems.ITEMS.register(name,
                id -> new BlockItem(block.get(), new Item.Properties()
                        .useBlockDescriptionPrefix()
                        .setId(ResourceKey.create(Registries.ITEM, id))));
        return block;
    }

    /**
     * Must be given the mod event bus, or no entry is ever created.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
