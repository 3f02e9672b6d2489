/*
 * Client-side sky and fog behaviour for the dimension: clouds follow the player's height inside a
 * band, fog colour darkens with brightness, and no position is ever foggy.
 */
package es.torrivel.realmsofruneterra.events.specialdimensioeffects.effects;

import es.torrivel.realmsofruneterra.Constants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class RuneterraDimensionEffects extends DimensionSpecialEffects {

    private final float[] sunriseCol = new float[4];

    public RuneterraDimensionEffects() {
        // The arguments are cloud level, has-ground, sky type, bright lightmap and constant
        // ambient light; callers see the cloud height through the getCloudHeight override instead.
        super(Constants.maxCloudHeight, true, SkyType.NONE, false, false);

    }

    @Override
    public float getCloudHeight() {
        try{
            assert Minecraft.getInstance().player != null;
            final double playerY = Minecraft.getInstance().player.position().y;
            if (playerY < 427.0) return Constants.baseCloudHeight;

            // Between 427 and 1472, clouds keep a fixed offset from the player, e.g. at y 1000
            // they sit at 1000 plus cloudRangeSeparation; from 1472 up they stay at
            // maxCloudHeight.
            if (playerY < 1472.0)
            {
                return (float) playerY + Constants.cloudRangeSeparation;            //  Clouds render at certain distance from player
            }
            else return Constants.maxCloudHeight;                            //  Clouds render at fixed height

        }
        catch (final Exception e)
        {
            // With no player, position() throws because the assert is off without -ea, so this
            // falls back to the base height.
            return Constants.baseCloudHeight;
        }
    }



    @NotNull
    @Override
    public Vec3 getBrightnessDependentFogColor(final Vec3 fogCol, final float brightness)
    {
        // Brightness 0 keeps 6%, 6% and 9% of the colour and brightness 1 keeps all of it; at 0.5
        // the factors are 0.53, 0.53 and 0.545.
        return fogCol.multiply(
                        brightness * 0.94f + 0.06f,
                        brightness * 0.94f + 0.06f,
                        brightness * 0.91f + 0.09f);
    }

    @Override
    public boolean isFoggyAt(final int xCoord, final int zCoord) {
        return false;
    }
}
