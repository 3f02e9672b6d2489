// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.StructureCheck, not the real one.
package net.minecraft.world.level.levelgen.structure;

/**
 * Empty here; Minecraft's StructureCheck answers whether a chunk may hold a structure start.
 */
public class StructureCheck {
}
