/*
 * Registers one creative tab in a deferred register. The icon and the contents are lambdas, so
 * they are read only when the tab is built and shown, not when this class loads. Items appear in
 * the order they are accepted.
 */
package es.torrivel.realmsofruneterra.items;

import es.torrivel.realmsofruneterra.blocks.ModBlockDefintions;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CreativeModTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "realmsofruneterra");

    /**
     * The title is a translation key, so the language files need an entry for it.
     */
    public static final Supplier<CreativeModeTab> RUNETERRA_TAB = CREATIVE_MODE_TABS.register("runeterra_tab",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("creativetab.realmsofruneterra.runeterra_tab"))
                    .icon(() -> new ItemStack(ModItemDefintions.HEXPORTER_PROTOTYPE.get()))
                    .displayItems((parameters, output) -> {
                        // Items
                        output.accept(ModItemDefintions.RAW_PILTITE_CHUNK.get());
                        // The order of the accept calls is the order shown in the tab.
                        output.accept(ModItemDefintions.HEXPORTER_PROTOTYPE.get());
                        // Blocks
                        output.accept(ModBlockDefintions.PILTITE_ORE.get());
                        output.accept(ModBlockDefintions.REFINED_PILTITE.get());
                        output.accept(ModBlockDefintions.PILTSTONE_BASE.get());
                        output.accept(ModBlockDefintions.ANCIENT_MINERAL.get());
                        output.accept(ModBlockDefintions.ANCIENT_RUNIC_HARDENED_MINERAL.get());
                        output.accept(ModBlockDefintions.MEGASTRUCTURE_BLOCK.get());
                    })
                    .build());

    /**
     * Must be given the mod event bus, or the tab is never registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
