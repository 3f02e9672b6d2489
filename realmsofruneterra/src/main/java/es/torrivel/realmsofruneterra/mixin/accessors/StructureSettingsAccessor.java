/*
 * Mixin accessor returning a Structure's StructureSettings from its settings field, by casting the
 * structure to this interface.
 */
package es.torrivel.realmsofruneterra.mixin.accessors;

import net.minecraft.world.level.levelgen.structure.Structure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Structure.class)
public interface StructureSettingsAccessor {
    @Accessor("settings")
    Structure.StructureSettings getSettings();
}
