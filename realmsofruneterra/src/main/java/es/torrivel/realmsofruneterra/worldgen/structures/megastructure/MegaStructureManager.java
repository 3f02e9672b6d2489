/*
 * Extends StructureManager so that deriving a manager for a world-generation region returns a
 * MegaStructureManager rather than a plain StructureManager.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.megastructure;

import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.structure.StructureCheck;

public class MegaStructureManager extends StructureManager {

	/**
	 * The constructor arguments are kept here so forWorldGenRegion can pass the same options and
	 * structure check on.
	 */
	private final LevelAccessor level;
	private final WorldOptions worldOptions;
	private final StructureCheck structureCheck;

	public MegaStructureManager(final LevelAccessor pLevel, final WorldOptions pWorldOptions, final StructureCheck pStructureCheck) {
		super(pLevel, pWorldOptions, pStructureCheck);
		this.level = pLevel;
		this.worldOptions = pWorldOptions;
		this.structureCheck = pStructureCheck;
	}

	@Override
	public StructureManager forWorldGenRegion(WorldGenRegion pRegion) {
		// Compares by reference: the region must belong to the very level this manager was built
		// for, or an exception is thrown.
		if (pRegion.getLevel() != this.level) {
			String wrongLevelId = String.valueOf(pRegion.getLevel());
			throw new IllegalStateException(
											"Using invalid structure manager (source level: "
													+ wrongLevelId
													+ ", region: "
													+ pRegion);
		} else {
			return new MegaStructureManager(pRegion, this.worldOptions, this.structureCheck);
		}
	}
}
