package es.torrivel.nullutils.mixinducks;

import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;

import java.util.function.Predicate;

import net.minecraft.core.Holder;

/**
 * Mixin duck used to store biome group predicates in the structure generation context.
 * Provides methods to access the biome group predicates during structure generation.
 */
public interface StructureGenerationContextDuck {

    /**
     * Gets the predicate used to check if a biome group is permitted for structure generation.
     *
     * @return The predicate for biome groups
     */
    Predicate<Holder<BiomeGroup>> megaStructureSystem$getBiomeGroupPredicate();

    /**
     * Sets the predicate used to check if a biome group is permitted for structure generation.
     *
     * @param predicate The predicate to use for biome group checking
     */
    void megaStructureSystem$setBiomeGroupPredicate(Predicate<Holder<BiomeGroup>> predicate);
}
