/*
 * Holds one OnceSupplier<Block> slot per mod block, and each slot is filled by its init method
 * with a supplier built elsewhere. Other code reads a block through the slot's get(), as
 * ModBlockEntities does with STREET_CONNECTOR when it builds the street connector block entity
 * type. A slot therefore has to be set before anything reads it.
 */
package es.torrivel.realmsofruneterra.blocks;

import es.torrivel.nullutils.OnceSupplier;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;

public class ModBlockDefintions {

    /**
     * Unlike the other slots, this field is not final, so the field itself can be reassigned as
     * well as filled through set.
     */
    public static OnceSupplier<Block> MEGASTRUCTURE_BLOCK = new OnceSupplier<>();

    /* Piltover Blocks */
    public static final OnceSupplier<Block> PILTITE_ORE = new OnceSupplier<>();
    public static final OnceSupplier<Block> REFINED_PILTITE = new OnceSupplier<>();
    public static final OnceSupplier<Block> PILTSTONE_BASE = new OnceSupplier<>();
    public static final OnceSupplier<Block> ANCIENT_MINERAL = new OnceSupplier<>();
    public static final OnceSupplier<Block> ANCIENT_RUNIC_HARDENED_MINERAL = new OnceSupplier<>();

    /* Street Blocks */
    public static final OnceSupplier<Block> STREET_CONNECTOR = new OnceSupplier<>();

    /**
     * Each init method only forwards the supplier to its slot's set; what a second call does
     * depends on OnceSupplier.
     */
    public static void initPiltiteOre(Supplier<Block> blockSupplier) {
        PILTITE_ORE.set(blockSupplier);
    }

    public static void initRefinedPiltite(Supplier<Block> blockSupplier) {
        REFINED_PILTITE.set(blockSupplier);
    }

    public static void initPiltstone(Supplier<Block> blockSupplier) {
        PILTSTONE_BASE.set(blockSupplier);
    }

    public static void initAncMineral(Supplier<Block> blockSupplier) {
        ANCIENT_MINERAL.set(blockSupplier);
    }

    public static void initAncRuneMineral(Supplier<Block> blockSupplier) {
        ANCIENT_RUNIC_HARDENED_MINERAL.set(blockSupplier);
    }

    public static void initMegaStructureBlock(Supplier<Block> blockSupplier) { MEGASTRUCTURE_BLOCK.set(blockSupplier); }

    public static void initStreetConnectorBlock(Supplier<Block> blockSupplier) { STREET_CONNECTOR.set(blockSupplier); }
}
