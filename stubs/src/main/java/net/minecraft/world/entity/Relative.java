// Stand-in for Minecraft's net.minecraft.world.entity.Relative, not the real one.
package net.minecraft.world.entity;

public enum Relative {
    X, Y, Z, Y_ROT, X_ROT;
}
