// Stand-in for Minecraft's net.minecraft.world.level.block.GameMasterBlock, not the real one.
package net.minecraft.world.level.block;

public interface GameMasterBlock {
}
