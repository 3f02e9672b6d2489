/*
 * Mixin invoker that calls the distance method of Climate's nested R-tree node class, targeted by
 * name string, with an array of searched values.
 */
package es.torrivel.realmsofruneterra.mixin.accessors;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.world.level.biome.Climate$RTree$Node")
public interface ClimateRtreeNodeAccessor {

    @Invoker(value = "distance")
    long invokeDistance(long[] searchedValues);
}
