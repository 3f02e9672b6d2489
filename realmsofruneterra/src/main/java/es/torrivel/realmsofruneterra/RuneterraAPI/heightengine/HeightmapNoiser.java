/*
 * Wraps a DensityFunction passed to the constructor and kept in a final field; the class declares
 * no methods.
 */
package es.torrivel.realmsofruneterra.RuneterraAPI.heightengine;

import net.minecraft.world.level.levelgen.DensityFunction;

public class HeightmapNoiser {

    private final DensityFunction densityFunction;

    public HeightmapNoiser(DensityFunction densityFunction) {
        this.densityFunction = densityFunction;
    }

}
