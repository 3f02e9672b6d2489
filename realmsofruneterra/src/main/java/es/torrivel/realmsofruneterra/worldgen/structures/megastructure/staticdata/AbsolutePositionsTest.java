package es.torrivel.realmsofruneterra.worldgen.structures.megastructure.staticdata;

import net.minecraft.core.BlockPos;

//TODO: create the positions relatively using world/chunk/block coords
public class AbsolutePositionsTest {
    //Change to random
    public static final BlockPos SMALL_TEST_STRUCTURE_ABSPOS = new BlockPos(12200, 1, 6400);
    /**
     * Fixed world block coordinates; this is chunk (625, 312), local block (0, 8).
     */
    public static final BlockPos SMALL_TEST_STRUCTURE100_ABSPOS = new BlockPos(10000, 1, 5000);


}
