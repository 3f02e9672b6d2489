/*
 * Builds the density-function pieces that the Runeterra noise router is assembled from. The outer
 * static helpers wrap registered functions and shape densities: the depth-times-factor gradient,
 * the top and bottom slide, caves, and the final squeeze. ExtendedBaseDensities builds the
 * Runeterra base functions. Several of them read other registered functions back through
 * getFunction, so the keys they name must be present in the lookup when they are built. Depth
 * everywhere is measured in BLOCKS_PER_DEPTH_UNIT steps.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.noise.noisefunctions.ModNoiseFunctions;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Public counterparts of the vanilla NoiseRouterData helpers, stretched to the Runeterra heights (-128 to 2032),
 * and the Runeterra variants of the base overworld densities.
 */
public class RuneterraTerrainProvider {

    // blocks of height per unit of depth, shared by the depth gradient and the heightmap densities
    public static final double BLOCKS_PER_DEPTH_UNIT = 128.0d;

    /**
     * createKey uses the default namespace, so this refers to the vanilla "y" density function,
     * not a mod one.
     */
    private static final ResourceKey<DensityFunction> Y = createKey("y");

    /**
     * Keys made here are always in the minecraft namespace. A mod function needs its own namespace
     * instead.
     */
    public static ResourceKey<DensityFunction> createKey(String name) {
        return ResourceKey.create(Registries.DENSITY_FUNCTION, Identifier.withDefaultNamespace(name));
    }

    public static DensityFunction getFunction(HolderGetter<DensityFunction> densityFunctionRegistry, ResourceKey<DensityFunction> key) {
        // Wraps the holder looked up by key, so the router keeps a reference to the registered
        // function. getOrThrow throws if the key is missing from the lookup.
        return new DensityFunctions.HolderHolder(densityFunctionRegistry.getOrThrow(key));
    }

    public static DensityFunction noiseGradientDensity(DensityFunction factor, DensityFunction depth) {
        // quarterNegative keeps positive values and multiplies negative ones by 0.25. With factor
        // 4, depth 0.5 gives 2 and then 8, while depth -0.5 gives -2, then -0.5, then -2. The
        // ground becomes solid fast below the surface and opens up slowly above it.
        DensityFunction scaledDepth = DensityFunctions.mul(depth, factor);
        return DensityFunctions.mul(DensityFunctions.constant(4.0d), scaledDepth.quarterNegative());
    }

    public static DensityFunction slideRuneterraOverworld(DensityFunction densityFunction) {
        // The top band runs from top-80 to top-64. Below top-80 the density is untouched, and
        // above top-64 it is forced to -0.078125, so it is air. At top-72 the delta is 0.5, giving
        // half the density plus half of -0.078125. At the bottom, density is 0.1171875 at min_y
        // and blends back to the original by min_y+24.
        return slide(densityFunction, Constants.min_y, Constants.totalHeight, 80, 64, -0.078125d, 0, 24, 0.1171875d);
    }

    // Lerps towards topDelta over the top band and towards bottomDelta over the bottom band
    private static DensityFunction slide(DensityFunction densityFunction, int minY, int height, int topStartOffset, int topEndOffset, double topDelta, int bottomStartOffset, int bottomEndOffset, double bottomDelta) {
        // Gradient is 1 at the lower edge of the top band and 0 at its upper edge, clamped outside
        // the band.
        DensityFunction topGradient = DensityFunctions.yClampedGradient(minY + height - topStartOffset, minY + height - topEndOffset, 1.0d, 0.0d);
        // lerp yields topDelta*(1-t) + density*t. Where t is 1 the input passes through; where t
        // is 0 it is replaced by topDelta.
        DensityFunction toppedDensity = DensityFunctions.lerp(topGradient, topDelta, densityFunction);
        // Runs the other way from the top band: 0 at minY, which selects bottomDelta, and 1 at the
        // band's upper edge, which restores the density.
        DensityFunction bottomGradient = DensityFunctions.yClampedGradient(minY + bottomStartOffset, minY + bottomEndOffset, 0.0d, 1.0d);
        // Applied after the top band, so the two bands compose. If they overlapped, the bottom
        // lerp would mix into the already topped value.
        return DensityFunctions.lerp(bottomGradient, bottomDelta, toppedDensity);
    }

    public static DensityFunction underground(HolderGetter<DensityFunction> densityFunctionRegistry, HolderGetter<NormalNoise.NoiseParameters> noiseParameters, DensityFunction slopedCheese) {
        // Layered caves are 4 times the squared cave-layer noise, so they are never negative and
        // open only where that noise is near zero.
        DensityFunction caveLayer = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.CAVE_LAYER), 8.0d);
        DensityFunction layeredCaves = DensityFunctions.mul(DensityFunctions.constant(4.0d), caveLayer.square());
        DensityFunction caveCheese = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.CAVE_CHEESE), 0.6666666666666666d);
        // The second clamp ties cheese caves to terrain depth. For slopedCheese up to 1.5625 it
        // adds 0.5, which keeps caves closed. It then falls to 0 at 2.34375, so cheese caves
        // appear only deep inside solid ground.
        DensityFunction cheeseCaves = DensityFunctions.add(DensityFunctions.add(DensityFunctions.constant(0.27d), caveCheese).clamp(-1.0d, 1.0d), DensityFunctions.add(DensityFunctions.constant(1.5d), DensityFunctions.mul(DensityFunctions.constant(-0.64d), slopedCheese)).clamp(0.0d, 0.5d));
        // min keeps whichever is lower, so either the combined caves or the registered Runeterra
        // cave entrances can carve a block.
        return DensityFunctions.min(DensityFunctions.add(layeredCaves, cheeseCaves), getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_CAVE_ENTRANCES));
    }

    public static DensityFunction postProcess(DensityFunction densityFunction) {
        // Scales by 0.64, then squeezes: clamp to -1..1, then x/2 - x³/24. An input of 1 becomes
        // 0.64 and then about 0.3186, so the final density stays within about ±0.46.
        return DensityFunctions.mul(DensityFunctions.interpolated(densityFunction), DensityFunctions.constant(0.64d)).squeeze();
    }

    public static DensityFunction yLimitedInterpolatable(DensityFunction y, DensityFunction densityFunction, int minY, int maxY, int outsideValue) {
        // maxY + 1 because rangeChoice excludes its upper bound, which makes maxY inclusive.
        // Outside the band the integer outsideValue is used as a constant, then the result is
        // interpolated across cells.
        return DensityFunctions.interpolated(DensityFunctions.rangeChoice(y, minY, maxY + 1, densityFunction, DensityFunctions.constant(outsideValue)));
    }

    public static class ExtendedBaseDensities {

        public static DensityFunction runeterraBase3DNoise(HolderGetter<DensityFunction> densityFunctionRegistry, HolderGetter<NormalNoise.NoiseParameters> noiseParameters) {
            // Samples the RUNETERRA_HEIGHT_SPICER noise at horizontal scale 0.25 and vertical
            // scale 0.125, so it changes more slowly along y.
            return DensityFunctions.noise(noiseParameters.getOrThrow(ModNoiseFunctions.RUNETERRA_HEIGHT_SPICER), 0.25d, 0.125d);
        }

        // Depth over the whole Runeterra height: one unit every 128 blocks, zero at y 0
        public static DensityFunction runeterraRangedDepth(HolderGetter<DensityFunction> densityFunctionRegistry, HolderGetter<NormalNoise.NoiseParameters> noiseParameters) {
            // The value is -y/128 inside the range, so y 64 reads -0.5 and y 256 reads -2. It is
            // clamped to the end values below min_y and above logicalGenerationHeight.
            return DensityFunctions.yClampedGradient(Constants.min_y, Constants.logicalGenerationHeight, -Constants.min_y / BLOCKS_PER_DEPTH_UNIT, -Constants.logicalGenerationHeight / BLOCKS_PER_DEPTH_UNIT);
        }

        public static DensityFunction runeterraEntrances(HolderGetter<DensityFunction> densityFunctionRegistry, HolderGetter<NormalNoise.NoiseParameters> noiseParameters) {
            // The constant 0.37 raises the entrance noise, which makes entrances rarer, because
            // higher values carve less once underground takes the min.
            DensityFunction entranceNoise = DensityFunctions.add(DensityFunctions.constant(0.37d), DensityFunctions.noise(noiseParameters.getOrThrow(Noises.CAVE_ENTRANCE), 0.75d, 0.5d));
            // The added gradient is 0.3 at y -10 or lower and fades to 0 at y 30, which suppresses
            // entrances deep down. cacheOnce computes the sum once per position when several
            // consumers read it.
            return DensityFunctions.cacheOnce(DensityFunctions.add(entranceNoise, DensityFunctions.yClampedGradient(-10, 30, 0.3d, 0.0d)));
        }

        // Vanilla sloped cheese over the depth offset and capped by the heightmap
        public static DensityFunction runeterraSlopedCheese(HolderGetter<DensityFunction> densityFunctionRegistry, HolderGetter<NormalNoise.NoiseParameters> noiseParameters) {
            // The heightmap term depends only on x and z, so cache2d computes it once per column
            // instead of for every y.
            DensityFunction heightmapSurface = DensityFunctions.cache2d(getFunction(densityFunctionRegistry, ModDensityFunctions.INITIAL_DENSITY_WITHOUT_JAGEDNESS_HEIGHTMAP));
            // min caps the depth at the surface term alone. With a depth term of -0.5 and a
            // surface term of 1.2, depth is 0.7; with a depth term of 0.3, it stays 1.2.
            DensityFunction depth = DensityFunctions.min(DensityFunctions.add(getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_DEPTH), heightmapSurface), heightmapSurface);
            // The factor is also per column and cached in 2D like the surface term.
            DensityFunction factor = DensityFunctions.cache2d(getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_FACTOR));
            // The result is the depth gradient from noiseGradientDensity plus the registered 3D
            // base noise, which adds local bumps around the shaped surface.
            return DensityFunctions.add(noiseGradientDensity(factor, depth), getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_BASE3D));
        }

        // Noodle caves only in the deep layer between the bottom and the lava level
        public static DensityFunction runeterraNoodle(HolderGetter<DensityFunction> densityFunctionRegistry, HolderGetter<NormalNoise.NoiseParameters> noiseParameters) {
            // Vanilla y function, resolved through getFunction and createKey's default namespace.
            DensityFunction y = getFunction(densityFunctionRegistry, Y);
            // The band starts 4 blocks above the world bottom and ends at the lava level from
            // Constants, with both ends included.
            int minY = Constants.min_y + 4;
            int maxY = Constants.base_lava_level_below;
            // Outside the band the toggle is -1, which always selects the solid branch on the last
            // line.
            DensityFunction toggle = yLimitedInterpolatable(y, DensityFunctions.noise(noiseParameters.getOrThrow(Noises.NOODLE), 1.0d, 1.0d), minY, maxY, -1);
            // Inside the band the thickness is -0.075 - 0.025 × noise; outside it is 0. A larger
            // thickness noise makes the noodle wider.
            DensityFunction thickness = yLimitedInterpolatable(y, DensityFunctions.add(DensityFunctions.constant(-0.075d), DensityFunctions.mul(DensityFunctions.constant(-0.025d), DensityFunctions.noise(noiseParameters.getOrThrow(Noises.NOODLE_THICKNESS), 1.0d, 1.0d))), minY, maxY, 0);
            DensityFunction ridgeA = yLimitedInterpolatable(y, DensityFunctions.noise(noiseParameters.getOrThrow(Noises.NOODLE_RIDGE_A), 2.6666666666666665d, 2.6666666666666665d), minY, maxY, 0);
            DensityFunction ridgeB = yLimitedInterpolatable(y, DensityFunctions.noise(noiseParameters.getOrThrow(Noises.NOODLE_RIDGE_B), 2.6666666666666665d, 2.6666666666666665d), minY, maxY, 0);
            // Noodles run where both ridge noises are near zero: 1.5 × max(|a|, |b|) stays small
            // only there.
            DensityFunction ridges = DensityFunctions.mul(DensityFunctions.constant(1.5d), DensityFunctions.max(ridgeA.abs(), ridgeB.abs()));
            // A toggle below 0 returns 64, which is solid with no noodle. Otherwise the density is
            // thickness plus ridges, and it is negative, carving air, only close to both ridges.
            return DensityFunctions.rangeChoice(toggle, -1000000.0d, 0.0d, DensityFunctions.constant(64.0d), DensityFunctions.add(thickness, ridges));
        }

        // Steepness of the terrain slopes, around 4 and modulated by the jagged noise
        public static DensityFunction runeterraFactor(HolderGetter<DensityFunction> densityFunctionRegistry, HolderGetter<NormalNoise.NoiseParameters> noiseParameters) {
            // Vertical scale 0 makes the jagged noise depend only on x and z. Horizontal scale
            // 1500 makes it vary over short distances, so the factor changes from column to
            // column.
            return DensityFunctions.add(DensityFunctions.constant(4.0d), DensityFunctions.noise(noiseParameters.getOrThrow(Noises.JAGGED), 1500.0d, 0.0d));
        }
    }
}
