// Stand-in for Minecraft's net.minecraft.world.level.levelgen.blending.Blender, not the real one.
package net.minecraft.world.level.levelgen.blending;

public class Blender {
    private static final Blender EMPTY = new Blender();

    public static Blender empty() {
        return EMPTY;
    }
}
