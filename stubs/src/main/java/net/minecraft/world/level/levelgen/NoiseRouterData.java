// Stand-in for Minecraft's net.minecraft.world.level.levelgen.NoiseRouterData, not the real one.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class NoiseRouterData {
    private static final ResourceKey<DensityFunction> Y = createKey("y");
    private static final ResourceKey<DensityFunction> SHIFT_X = createKey("shift_x");
    private static final ResourceKey<DensityFunction> SHIFT_Z = createKey("shift_z");
    private static final ResourceKey<DensityFunction> BASE_3D_NOISE_NETHER = createKey("nether/base_3d_noise");
    public static final ResourceKey<DensityFunction> CONTINENTS = createKey("overworld/continents");
    public static final ResourceKey<DensityFunction> EROSION = createKey("overworld/erosion");
    public static final ResourceKey<DensityFunction> RIDGES = createKey("overworld/ridges");

    private static ResourceKey<DensityFunction> createKey(String name) {
        return ResourceKey.create(Registries.DENSITY_FUNCTION, Identifier.withDefaultNamespace(name));
    }

    /** The game's own density functions that other entries refer to (the host loads them before any datapack's). */
    public static void bootstrap(BootstrapContext<DensityFunction> context) {
        // Only these seven functions are registered, where the game also registers others such as
        // the zero function, the end base noise and the overworld offset, factor, depth and
        // jaggedness.
        HolderGetter<NormalNoise.NoiseParameters> noises = context.lookup(Registries.NOISE);
        context.register(Y, DensityFunctions.yClampedGradient(-4064, 4062, -4064.0, 4062.0));
        DensityFunction shiftX = new DensityFunctions.HolderHolder(context.register(SHIFT_X, DensityFunctions.flatCache(DensityFunctions.cache2d(DensityFunctions.shiftA(noises.getOrThrow(Noises.SHIFT))))));
        // This uses shiftA, as SHIFT_X does, whereas the game builds shift_z with shiftB, which
        // samples the offset noise at other coordinates, so both shifts here are the same.
        DensityFunction shiftZ = new DensityFunctions.HolderHolder(context.register(SHIFT_Z, DensityFunctions.flatCache(DensityFunctions.cache2d(DensityFunctions.shiftA(noises.getOrThrow(Noises.SHIFT))))));
        // the blended terrain noise is 0 in the stand-in, like every noise
        context.register(BASE_3D_NOISE_NETHER, DensityFunctions.zero());
        context.register(CONTINENTS, DensityFunctions.flatCache(DensityFunctions.shiftedNoise2d(shiftX, shiftZ, 0.25, noises.getOrThrow(Noises.CONTINENTALNESS))));
        context.register(EROSION, DensityFunctions.flatCache(DensityFunctions.shiftedNoise2d(shiftX, shiftZ, 0.25, noises.getOrThrow(Noises.EROSION))));
        context.register(RIDGES, DensityFunctions.flatCache(DensityFunctions.shiftedNoise2d(shiftX, shiftZ, 0.25, noises.getOrThrow(Noises.RIDGE))));
    }

    private static DensityFunction getFunction(HolderGetter<DensityFunction> functions, ResourceKey<DensityFunction> key) {
        return new DensityFunctions.HolderHolder(functions.getOrThrow(key));
    }

    /** The router of the cave-world preset: solid near floor and ceiling of a nether-like slab, climate from 2-D noise. */
    protected static NoiseRouter caves(HolderGetter<DensityFunction> functions, HolderGetter<NormalNoise.NoiseParameters> noises) {
        DensityFunction shiftX = getFunction(functions, SHIFT_X);
        DensityFunction shiftZ = getFunction(functions, SHIFT_Z);
        DensityFunction slid = slide(getFunction(functions, BASE_3D_NOISE_NETHER), 0, 256, 24, 0, 0.9375, -8, 24, 2.5);
        DensityFunction finalDensity = DensityFunctions.mul(DensityFunctions.interpolated(slid), DensityFunctions.constant(0.64)).squeeze();
        DensityFunction zero = DensityFunctions.zero();
        return new NoiseRouter(zero, zero, zero, zero,
                DensityFunctions.shiftedNoise2d(shiftX, shiftZ, 0.25, noises.getOrThrow(Noises.TEMPERATURE)),
                DensityFunctions.shiftedNoise2d(shiftX, shiftZ, 0.25, noises.getOrThrow(Noises.VEGETATION)),
                zero, zero, zero, zero, zero, finalDensity, zero, zero, zero);
    }

    private static DensityFunction slide(DensityFunction f, int minY, int height, int topStartOffset, int topEndOffset, double topDelta,
                                         int bottomStartOffset, int bottomEndOffset, double bottomDelta) {
        DensityFunction top = DensityFunctions.yClampedGradient(minY + height - topStartOffset, minY + height - topEndOffset, 1.0, 0.0);
        DensityFunction bottom = DensityFunctions.yClampedGradient(minY + bottomStartOffset, minY + bottomEndOffset, 0.0, 1.0);
        return DensityFunctions.lerp(bottom, bottomDelta, DensityFunctions.lerp(top, topDelta, f));
    }
}
