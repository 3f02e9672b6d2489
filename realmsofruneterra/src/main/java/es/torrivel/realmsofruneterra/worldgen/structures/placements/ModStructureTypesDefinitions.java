/*
 * Holds the registered megastructure StructureType in a shared static supplier, so code outside
 * the registration class can reach it. ModStructureTypes fills it through initMegastructureType.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.placements;

import es.torrivel.nullutils.OnceSupplier;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.MegaStructure;

import java.util.function.Supplier;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class ModStructureTypesDefinitions {
    public static final OnceSupplier<StructureType<MegaStructure>> MEGASTRUCTURE_TYPE = new OnceSupplier<StructureType<MegaStructure>>() {};

    /**
     * ModStructureTypes calls this from its static initializer, so that class must be loaded
     * before MEGASTRUCTURE_TYPE is read.
     */
    public static void initMegastructureType(Supplier<StructureType<MegaStructure>> megastructureTypeSupplier) {
        MEGASTRUCTURE_TYPE.set(megastructureTypeSupplier);
    }
}
