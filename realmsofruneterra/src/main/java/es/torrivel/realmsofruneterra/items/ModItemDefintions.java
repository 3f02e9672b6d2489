/*
 * Holds the item suppliers handed over by the item registration class; each field is null until
 * its init method runs, so reading one earlier fails.
 */
package es.torrivel.realmsofruneterra.items;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class ModItemDefintions {

    // Items
    public static Supplier<Item> RAW_PILTITE_CHUNK;
    public static void initRawPiltite(Supplier<Item> itemSupplier) {
        RAW_PILTITE_CHUNK = itemSupplier;
    }

    public static Supplier<Item> HEXPORTER_PROTOTYPE;
    public static void initHexPrototype(Supplier<Item> itemSupplier) { HEXPORTER_PROTOTYPE = itemSupplier; }

}
