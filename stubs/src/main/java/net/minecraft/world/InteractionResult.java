// Stand-in for Minecraft's net.minecraft.world.InteractionResult, not the real one.
package net.minecraft.world;

public sealed interface InteractionResult {
    Success SUCCESS = new Success(true);
    Success CONSUME = new Success(false);
    Fail FAIL = new Fail();
    Pass PASS = new Pass();

    default boolean consumesAction() {
        return false;
    }

    /** swingHand: whether the hand swings (SUCCESS) or not (CONSUME). */
    record Success(boolean swingHand) implements InteractionResult {
        @Override
        public boolean consumesAction() {
            return true;
        }
    }

    record Fail() implements InteractionResult {
    }

    record Pass() implements InteractionResult {
    }
}
