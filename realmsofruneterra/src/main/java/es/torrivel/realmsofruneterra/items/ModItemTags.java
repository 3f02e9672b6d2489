/*
 * Item tag keys in the mod's namespace; this class only names them.
 */
package es.torrivel.realmsofruneterra.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModItemTags {

    public static final TagKey<Item>
        PILTOVER_RAW_MATERIALS = tag("piltover_raw_materials"),
        HEXTP_ITEM = tag("hextp_item");


    private static TagKey<Item> tag(String id) {
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("realmsofruneterra", id));
    }
}
