/*
 * Declares block tag keys in the mod's own namespace for region-specific block groups. It also
 * provides factory methods that build block tag keys for any namespace and path.
 */
package es.torrivel.realmsofruneterra.blocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModBlockTags {

    public static final TagKey<Block>
        RUNIC_DIM_BLOCK = tag("buffer_runic_dim"),
        PILTOVER_BLOCK = tag("piltover_block"),
        NORTH_PILTOVER_BLOCK = tag("north_piltover_block"),
        SOUTH_PILTOVER_BLOCK = tag("south_piltover_block"),
        ISTHMUS_BLOCK = tag("piltover_ishtmus_block"),
        ZAUN_BLOCK = tag("zaun_block"),
        ZAUN_PROMENADE_BLOCK = tag("zaun_promenade_block"),
        ZAUN_ENTRESOL_BLOCK = tag("zaun_entresol_block"),
        ZAUN_SLUM_BLOCK = tag("zaun_slum_block");


    /**
     * The id is used as the path, so "zaun_block" becomes realmsofruneterra:zaun_block.
     */
    private static TagKey<Block> tag(String id) {
        return create(ResourceLocation.fromNamespaceAndPath("realmsofruneterra", id));
    }

    public static TagKey<Block> create(String namespace, String path) {
        return create(ResourceLocation.fromNamespaceAndPath(namespace, path));
    }

    /**
     * Every key built here points into the block registry, so these tags only match blocks.
     */
    public static TagKey<Block> create(ResourceLocation name) {
        return TagKey.create(Registries.BLOCK, name);
    }
}
