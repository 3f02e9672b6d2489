/*
 * Mixin accessor exposing the minimum and maximum Y bounds stored in each OreVeinifier vein type.
 */
package es.torrivel.realmsofruneterra.mixin.accessors;

import net.minecraft.world.level.levelgen.OreVeinifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(OreVeinifier.VeinType.class)
public interface VenifierVeinTypeAccessor {
    
@Accessor(value = "maxY")
public int getMaxY();

@Accessor(value = "minY")
public int getMinY();

}
