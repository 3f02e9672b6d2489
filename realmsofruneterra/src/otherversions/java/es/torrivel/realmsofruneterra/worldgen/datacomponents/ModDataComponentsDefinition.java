/*
 * Holds mutable static supplier slots for four item data component types, so other code can refer
 * to them without depending on the class that registers them. Each slot stays null until its init
 * method is called, and ModDataComponents fills all four from its static initializer.
 */
package es.torrivel.realmsofruneterra.worldgen.datacomponents;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;

public class ModDataComponentsDefinition {
    /**
     * Calling get on any of these slots requires both that ModDataComponents has been loaded and
     * that its registration has happened.
     */
    public static Supplier<DataComponentType<BlockPos>> COORD_TELEPORT_RUNETERRA;
    public static Supplier<DataComponentType<BlockPos>> COORD_TELEPORT_RECALL;
    public static Supplier<DataComponentType<String>> DIM_TELEPORT_RECALL;
    public static Supplier<DataComponentType<Boolean>> SCANNED_ITEM;


    /**
     * Each init method simply overwrites its slot, so a second call replaces the earlier supplier.
     */
    public static void initHexCoordTPRuneterra(Supplier<DataComponentType<BlockPos>> componentTypeSupplier) {
        COORD_TELEPORT_RUNETERRA = componentTypeSupplier;
    }
    public static void initHexCoordTPRecall(Supplier<DataComponentType<BlockPos>> componentTypeSupplier) {
        COORD_TELEPORT_RECALL = componentTypeSupplier;
    }
    public static void initHexCoordTPDimRecall(Supplier<DataComponentType<String>> componentTypeSupplier) {
        DIM_TELEPORT_RECALL = componentTypeSupplier;
    }
    public static void initScannedItemState(Supplier<DataComponentType<Boolean>> componentTypeSupplier) {
        SCANNED_ITEM = componentTypeSupplier;
    }
}
