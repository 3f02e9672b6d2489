/*
 * Adds a biome-group predicate to the game's structure generation context, so code that casts a
 * context to the duck interface can store a predicate with the setter and read it back later. Each
 * context holds its own predicate, which is null until the setter runs.
 */
package es.torrivel.realmsofruneterra.mixin.generation.extradata;

import es.torrivel.nullutils.mixinducks.StructureGenerationContextDuck;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Structure.GenerationContext.class)
public class StructureGenerationContextMixin implements StructureGenerationContextDuck {

	@Unique
	private Predicate<Holder<BiomeGroup>> megaStructureSystem$biomeGroupPredicate;

	@Override
	public Predicate<Holder<BiomeGroup>> megaStructureSystem$getBiomeGroupPredicate() {
		// Returns the last value stored by the setter, or null if the setter never ran on this
		// context.
		return megaStructureSystem$biomeGroupPredicate;
	}

	@Override
	public void megaStructureSystem$setBiomeGroupPredicate(Predicate<Holder<BiomeGroup>> permittedBiomeGroups) {
		this.megaStructureSystem$biomeGroupPredicate = permittedBiomeGroups;
	}

}
