// Stand-in for Minecraft's net.minecraft.client.renderer.DimensionSpecialEffects, not the real one.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;

public abstract class DimensionSpecialEffects {
    /** The effects registered at client start (RegisterDimensionSpecialEffectsEvent), by effects id. */
    public static final Map<Identifier, DimensionSpecialEffects> EFFECTS = new HashMap<>();
    private final float cloudLevel;
    private final boolean hasGround;
    private final SkyType skyType;
    private final boolean forceBrightLightmap;
    private final boolean constantAmbientLight;

    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap, boolean constantAmbientLight) {
        this.cloudLevel = cloudLevel;
        this.hasGround = hasGround;
        this.skyType = skyType;
        this.forceBrightLightmap = forceBrightLightmap;
        this.constantAmbientLight = constantAmbientLight;
    }

    public static DimensionSpecialEffects forType(Identifier effectsId) {
        return EFFECTS.get(effectsId);
    }

    public float getCloudHeight() {
        return cloudLevel;
    }

    public abstract Vec3 getBrightnessDependentFogColor(Vec3 fogColor, float brightness);

    public abstract boolean isFoggyAt(int x, int z);

    public enum SkyType {
        NONE, NORMAL, END
    }
}
