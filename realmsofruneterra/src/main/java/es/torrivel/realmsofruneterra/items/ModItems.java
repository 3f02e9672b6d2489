/*
 * Registers the mod's two items in a deferred item register and passes each returned supplier to
 * ModItemDefintions so other code can reach the items. The static block runs when the class is
 * first used, so both suppliers are set before register attaches the deferred register to the
 * event bus.
 */
package es.torrivel.realmsofruneterra.items;

import es.torrivel.realmsofruneterra.items.creative.ProtoHexPorter;
import es.torrivel.realmsofruneterra.items.piltover.RawPiltite;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "realmsofruneterra");

    static {

        // Each item's Properties carries an id whose key repeats the name given to register.
        ModItemDefintions.initRawPiltite(ITEMS.register("raw_piltite_chunk",
                () -> new RawPiltite(new Item.Properties()
                        .useItemDescriptionPrefix()
                        .setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "raw_piltite_chunk"))))
        ));
        ModItemDefintions.initHexPrototype(ITEMS.register("hexporter_prototype",
                () -> new ProtoHexPorter(new Item.Properties()
                        .useItemDescriptionPrefix()
                        .setId(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "hexporter_prototype")))))
        );
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
