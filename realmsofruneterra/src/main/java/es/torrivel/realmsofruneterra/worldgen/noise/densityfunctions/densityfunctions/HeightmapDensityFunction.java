/*
 * Turns a per-column height from the shared heightmap file accessor into a density value, giving
 * the same number for every Y in that column. Both compute and fillArray pass block X and Z
 * straight to the accessor's getHeight. The codec stores no fields, so it always decodes to the
 * one instance built when the class loads, and that instance holds the shared accessor.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions;

import com.mojang.serialization.MapCodec;

import es.torrivel.nullutils.runeterraAPI.heightengine.HeightmapFileAccessor;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.DensityFunction;

public class HeightmapDensityFunction implements DensityFunction {

    public static final KeyDispatchDataCodec<HeightmapDensityFunction> CODEC;
    public static final MapCodec<HeightmapDensityFunction> DATA_CODEC = MapCodec.unit(new HeightmapDensityFunction());

    private final transient HeightmapFileAccessor heightmapFileAccessor;

    // Constructor sin parámetros que usa la instancia compartida de HeightmapFileAccessor
    public HeightmapDensityFunction() {
        this.heightmapFileAccessor = HeightmapFileAccessor.getInstance();
    }

    public HeightmapDensityFunction(HeightmapFileAccessor heightmapFileAccessor) {
        this.heightmapFileAccessor = heightmapFileAccessor;
    }

    @Override
    public double compute(FunctionContext context) {
        int x = context.blockX();
        int z = context.blockZ();
        // blockY is ignored, so contexts at (10, 64, -3) and (10, 200, -3) both yield
        // getHeight(10, -3).
        return heightmapFileAccessor.getHeight(x, z); // Obtener la altura desde el archivo
    }

    @Override
    public void fillArray(double[] arr, ContextProvider contextProvider) {
        for (int i = 0; i < arr.length; i++) {
            FunctionContext context = contextProvider.forIndex(i);
            arr[i] = heightmapFileAccessor.getHeight(context.blockX(), context.blockZ());
        }
    }

    @Override
    public DensityFunction mapAll(Visitor visitor) {
        // There are no child functions to visit, so only this node is handed to the visitor.
        return visitor.apply(this);
    }

    @Override
    public double minValue() {
        // Declared range is 0 to 2031; values from the accessor are not clamped to it here.
        return 0;
    }

    @Override
    public double maxValue() {
        return 2031;
    }

    @Override
    public KeyDispatchDataCodec<? extends DensityFunction> codec() {
        return CODEC;
    }

    static {
        // Runs after DATA_CODEC is set, because static initialisers run in text order.
        CODEC = KeyDispatchDataCodec.of(DATA_CODEC);
    }
}
