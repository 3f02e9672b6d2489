/*
 * Exposes the structure-to-placements map held inside ChunkGeneratorStructureState through a Mixin
 * accessor; callers cast a state instance to this interface to read it.
 */
package es.torrivel.realmsofruneterra.mixin.accessors;

import java.util.List;
import java.util.Map;

import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChunkGeneratorStructureState.class)
public interface ChunkGeneratorStructureStateAccessor {

    @Accessor(value = "placementsForStructure")
    Map<Structure, List<StructurePlacement>> getPlacementsForStructure();
}
