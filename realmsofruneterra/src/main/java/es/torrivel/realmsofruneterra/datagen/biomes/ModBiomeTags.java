/*
 * Defines a biome tag key in the realmsofruneterra namespace, created once when the class loads,
 * through a private helper.
 */
package es.torrivel.realmsofruneterra.datagen.biomes;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class ModBiomeTags {
    // Tag for aberrant biomes
    public static final TagKey<Biome> IS_ABERRANT_BIOME = create("is_aberrant");

    /**
     * Binds the id to the biome registry under this mod's namespace, so "is_aberrant" becomes
     * realmsofruneterra:is_aberrant.
     */
    private static TagKey<Biome> create(String id){
        return TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", id));
    }
}
