/*
 * Client-only sky effects for the buffer dimension: no clouds or sky, fog at every position, and
 * fog that darkens with brightness.
 */
package es.torrivel.realmsofruneterra.events.specialdimensioeffects.effects;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class InterdimensionalBufferDimensionEffects extends DimensionSpecialEffects {

    public InterdimensionalBufferDimensionEffects() {
        super(Float.NaN, false, SkyType.NONE, false, true);   //  No clouds, no ground: a void between dimensions
    }

    @NotNull
    @Override
    public Vec3 getBrightnessDependentFogColor(final Vec3 fogCol, final float brightness)
    {
        // At brightness 1 the fog keeps 15% of its red and green and 20% of its blue, so it tints
        // blue; at brightness 0 it is black.
        return fogCol.multiply(
                        brightness * 0.15f,
                        brightness * 0.15f,
                        brightness * 0.2f);
    }

    @Override
    public boolean isFoggyAt(final int xCoord, final int zCoord) {
        return true;                                        //  The void is always wrapped in fog
    }
}
