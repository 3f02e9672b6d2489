// Stand-in for Minecraft's net.minecraft.world.InteractionResult, not the real one.
package net.minecraft.world;

public sealed interface InteractionResult {
    Pass PASS = new Pass();

    record Pass() implements InteractionResult {
    }
}
