/*
 * Builds the noise routers for the mod's overworld, wiring registry-defined density functions and
 * vanilla noise parameters into the fifteen slots of a NoiseRouter. Both public static methods
 * resolve shared shift, climate and terrain functions, turn them into initial and final density,
 * then add identical aquifer and ore-vein channels. The first method also blends a scaled
 * heightmap density into cave shaping and into the final density, so near-zero heightmap values
 * give a noisy surface band. The second builds the same router without that heightmap step.
 */
package es.torrivel.realmsofruneterra.worldgen.noise.noiserouter;

import es.torrivel.realmsofruneterra.mixin.accessors.VenifierVeinTypeAccessor;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.ModDensityFunctions;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.RuneterraTerrainProvider;

import java.util.stream.Stream;

import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.NoiseRouterData;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.OreVeinifier;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Extending NoiseRouterData makes its protected CONTINENTS, EROSION and RIDGES keys visible here,
 * so both builders use them without qualification.
 */
public class ModNoiseRouterGenerator extends NoiseRouterData {
    /**
     * Created through RuneterraTerrainProvider.createKey and resolved against whichever registry
     * the caller supplies, so an entry with this name must exist there or the lookup fails.
     */
    private static final ResourceKey<DensityFunction> SHIFT_X = RuneterraTerrainProvider.createKey("shift_x");
    private static final ResourceKey<DensityFunction> SHIFT_Z = RuneterraTerrainProvider.createKey("shift_z");
    private static final ResourceKey<DensityFunction> Y = RuneterraTerrainProvider.createKey("y");

    /**
     * Multiplies the cave-entrance function before it is compared with the cheese gradation, so
     * entrance values five times stronger win the min.
     */
    private static final double CAVE_ENTRANCE_LIMITER_FACTOR = 5d;
    /**
     * Scales the heightmap gradient before it becomes heightmapDensity; the range thresholds below
     * compare against this scaled value, not the raw gradient.
     */
    private static final double HEIGHTMAP_DENSITY_DOWNSCALER = 0.6942091177708d;


    /**
     * Heightmap-aware builder. Every lookup goes through getOrThrow or getFunction, so a missing
     * noise or density entry aborts router construction.
     */
    static public NoiseRouter modifiedRuneterraOverworld(HolderGetter<DensityFunction> densityFunctionRegistry, HolderGetter<NormalNoise.NoiseParameters> noiseParameters, boolean isLargeBiome, boolean isAmplified) {
        // Aquifer noises keep fixed XZ scales (0.5, 0.67, about 1/1.4); lava noise uses the
        // default scale.
        DensityFunction aquiferBarrier = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.AQUIFER_BARRIER), 0.5d);
        DensityFunction aquiferFloodednessLevel = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.AQUIFER_FLUID_LEVEL_FLOODEDNESS), 0.67d);
        DensityFunction aquiferFluidSpread = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.AQUIFER_FLUID_LEVEL_SPREAD), 0.7142857142857143d);
        DensityFunction isAquiferLava = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.AQUIFER_LAVA));
        DensityFunction shiftX = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, SHIFT_X);
        DensityFunction shiftZ = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, SHIFT_Z);
        // Temperature and humidity share the same shiftX and shiftZ inputs and a 0.25 XZ scale, so
        // both climate maps are warped identically.
        DensityFunction temperature = DensityFunctions.shiftedNoise2d(shiftX, shiftZ, 0.25d, noiseParameters.getOrThrow(Noises.TEMPERATURE));
        DensityFunction humidity = DensityFunctions.shiftedNoise2d(shiftX, shiftZ, 0.25d, noiseParameters.getOrThrow(Noises.VEGETATION));
        DensityFunction continentalness = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, CONTINENTS);
        DensityFunction erosion = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, EROSION);

        DensityFunction terrainFactor = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_FACTOR);
        DensityFunction terrainDepth = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_DEPTH);
        DensityFunction terrainRidges = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, RIDGES);
        // Depth is offset by the heightmap and capped by it
        DensityFunction modifiedTerrainDepth = DensityFunctions.min(DensityFunctions.add(terrainDepth, DensityFunctions.cache2d(RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.INITIAL_DENSITY_WITHOUT_JAGEDNESS_HEIGHTMAP))), DensityFunctions.cache2d(RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.INITIAL_DENSITY_WITHOUT_JAGEDNESS_HEIGHTMAP)));
        // The factor is cached per column with cache2d because it does not vary with height.
        DensityFunction modifiedTerrainGradient = RuneterraTerrainProvider.noiseGradientDensity(DensityFunctions.cache2d(terrainFactor), modifiedTerrainDepth);
        // The gradient is lowered by 0.703125, clamped to ±128, then passed through the overworld
        // slide to form the router's initial density.
        DensityFunction initialDensityForRuneterra = RuneterraTerrainProvider.slideRuneterraOverworld(DensityFunctions.add(modifiedTerrainGradient, DensityFunctions.constant(-0.703125D)).clamp(-128d, 128d));
        // cacheOnce matters because heightmapDensity is read twice in the cheese range choice and
        // twice in the final range choice.
        DensityFunction heightmapDensity = DensityFunctions.mul(DensityFunctions.cacheOnce(RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.FINAL_DENSITY_GRADIENT_HEIGHTMAP)), DensityFunctions.constant(HEIGHTMAP_DENSITY_DOWNSCALER));
        DensityFunction cheeseCaveGradation = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_SLOPED_CHEESE);
        // Where heightmapDensity lies in [0, 0.005414831118612239) it replaces the cheese value;
        // e.g. 0.003 gives 0.003, while 0.2 or -0.1 falls back to the sloped cheese function.
        DensityFunction cheeseCaveGradationRanged = DensityFunctions.rangeChoice(heightmapDensity, 0d, 0.005414831118612239d, heightmapDensity, cheeseCaveGradation);
        // Takes the lower of the gated cheese value and five times the entrance value; entrance
        // -0.1 gives -0.5, which beats any cheese value above that.
        DensityFunction caveEntranceLimiter = DensityFunctions.min(cheeseCaveGradationRanged, DensityFunctions.mul(DensityFunctions.constant(CAVE_ENTRANCE_LIMITER_FACTOR), RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_CAVE_ENTRANCES)));
        // Ranged values from -1000000 up to just below 1.5625 use the entrance-limited value;
        // higher values use the underground layers, which receive the raw cheeseCaveGradation
        // rather than the gated one.
        DensityFunction undergroundLayering = DensityFunctions.rangeChoice(cheeseCaveGradationRanged, -1000000d, 1.5625d, caveEntranceLimiter, RuneterraTerrainProvider.underground(densityFunctionRegistry, noiseParameters, cheeseCaveGradation));
        // After the underground result is slid and post-processed, the noodle function can only
        // carve it further, because min keeps the lower density.
        DensityFunction finalDensity = DensityFunctions.min(RuneterraTerrainProvider.postProcess(RuneterraTerrainProvider.slideRuneterraOverworld(undergroundLayering)), RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_NOODLE));
        // Heightmap values in [-1, 0.005414831118612239) bypass the cave pipeline: the result is
        // heightmap plus surface noise scaled by that same bound. E.g. -0.5 with noise 1 gives
        // about -0.4946; 0.5 uses finalDensity.
        DensityFunction finalDensityForRuneterra = DensityFunctions.rangeChoice(heightmapDensity, -1d, 0.005414831118612239d, DensityFunctions.add(heightmapDensity, DensityFunctions.mul(DensityFunctions.shiftedNoise2d(shiftX, shiftZ, 0.25D, noiseParameters.getOrThrow(Noises.SURFACE)), DensityFunctions.constant(0.005414831118612239d))), finalDensity);
        DensityFunction globalYLimiter = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, Y);
        // The accessor cast goes through Object because VeinType does not statically implement the
        // mixin interface and Java rejects a direct cast from an enum to it. The minimum and
        // maximum Y over all vein types set the band for every vein noise; the fallback is used
        // only if the enum has no constants.
        int veinMinY = Stream.of(OreVeinifier.VeinType.values()).mapToInt(vein -> ((VenifierVeinTypeAccessor) (Object) vein).getMinY()).min().orElse(-DimensionType.MIN_Y * 2);
        int veinMaxY = Stream.of(OreVeinifier.VeinType.values()).mapToInt(vein -> ((VenifierVeinTypeAccessor) (Object) vein).getMaxY()).max().orElse(-DimensionType.MIN_Y * 2);
        // Each vein noise is wrapped by yLimitedInterpolatable with the global Y function, the
        // min/max band and 0 as the last argument.
        DensityFunction oreVeininess = RuneterraTerrainProvider.yLimitedInterpolatable(globalYLimiter, DensityFunctions.noise(noiseParameters.getOrThrow(Noises.ORE_VEININESS), 1.5d, 1.5d), veinMinY, veinMaxY, 0);
        // Used as both the XZ and Y scale of the two vein-type noises.
        float veinFactor = 4.0f;
        // Taking abs lets the max below pick whichever vein noise lies farther from zero
        // regardless of sign.
        DensityFunction oreVeinTypeA = RuneterraTerrainProvider.yLimitedInterpolatable(globalYLimiter, DensityFunctions.noise(noiseParameters.getOrThrow(Noises.ORE_VEIN_A), veinFactor, veinFactor), veinMinY, veinMaxY, 0).abs();
        DensityFunction oreVeinTypeB = RuneterraTerrainProvider.yLimitedInterpolatable(globalYLimiter, DensityFunctions.noise(noiseParameters.getOrThrow(Noises.ORE_VEIN_B), veinFactor, veinFactor), veinMinY, veinMaxY, 0).abs();
        // Example: A=0.3 and B=-0.5 become 0.3 and 0.5, so oreDensity is 0.5 - 0.08 = 0.42.
        DensityFunction oreDensity = DensityFunctions.add(DensityFunctions.constant(-0.08f), DensityFunctions.max(oreVeinTypeA, oreVeinTypeB));
        DensityFunction oreGap = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.ORE_GAP));
        // Argument order follows the NoiseRouter record; the depth slot gets terrainDepth, not the
        // heightmap-adjusted depth, while initial and final density use the heightmap-aware
        // versions.
        return new NoiseRouter(aquiferBarrier, aquiferFloodednessLevel, aquiferFluidSpread, isAquiferLava, temperature, humidity, continentalness, erosion, terrainDepth, terrainRidges, initialDensityForRuneterra, finalDensityForRuneterra, oreVeininess, oreDensity, oreGap);
    }

    /**
     * Same router without the heightmap blend: unmodified depth feeds the gradient and cheese
     * gradation drives cave selection directly.
     */
    static public NoiseRouter modifiedRuneterraOverworldBasicBackup(HolderGetter<DensityFunction> densityFunctionRegistry, HolderGetter<NormalNoise.NoiseParameters> noiseParameters, boolean isLargeBiome, boolean isAmplified) {
        DensityFunction aquiferBarrier = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.AQUIFER_BARRIER), 0.5d);
        DensityFunction aquiferFloodednessLevel = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.AQUIFER_FLUID_LEVEL_FLOODEDNESS), 0.67d);
        DensityFunction aquiferFluidSpread = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.AQUIFER_FLUID_LEVEL_SPREAD), 0.7142857142857143d);
        DensityFunction isAquiferLava = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.AQUIFER_LAVA));
        DensityFunction shiftX = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, SHIFT_X);
        DensityFunction shiftZ = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, SHIFT_Z);
        DensityFunction temperature = DensityFunctions.shiftedNoise2d(shiftX, shiftZ, 0.25d, noiseParameters.getOrThrow(Noises.TEMPERATURE));
        DensityFunction humidity = DensityFunctions.shiftedNoise2d(shiftX, shiftZ, 0.25d, noiseParameters.getOrThrow(Noises.VEGETATION));
        DensityFunction continentalness = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, CONTINENTS);
        DensityFunction erosion = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, EROSION);

        DensityFunction terrainFactor = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_FACTOR);
        DensityFunction terrainDepth = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_DEPTH);
        DensityFunction terrainRidges = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, RIDGES);
        DensityFunction terrainGradient = RuneterraTerrainProvider.noiseGradientDensity(DensityFunctions.cache2d(terrainFactor), terrainDepth);
        // Same shift of -0.703125 and slide as the heightmap builder, but clamped to ±64 instead
        // of ±128.
        DensityFunction initialDensity = RuneterraTerrainProvider.slideRuneterraOverworld(DensityFunctions.add(terrainGradient, DensityFunctions.constant(-0.703125D)).clamp(-64D, 64D));
        DensityFunction cheeseCaveGradation = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_SLOPED_CHEESE);
        // Without the heightmap gate, the entrance limiter and the 1.5625 range choice read the
        // cheese gradation directly.
        DensityFunction caveEntranceLimiter = DensityFunctions.min(cheeseCaveGradation, DensityFunctions.mul(DensityFunctions.constant(CAVE_ENTRANCE_LIMITER_FACTOR), RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_CAVE_ENTRANCES)));
        DensityFunction undergroundLayering = DensityFunctions.rangeChoice(cheeseCaveGradation, -1000000d, 1.5625d, caveEntranceLimiter, RuneterraTerrainProvider.underground(densityFunctionRegistry, noiseParameters, cheeseCaveGradation));
        // This result goes to the router unchanged, with no surface-noise band.
        DensityFunction finalDensity = DensityFunctions.min(RuneterraTerrainProvider.postProcess(RuneterraTerrainProvider.slideRuneterraOverworld(undergroundLayering)), RuneterraTerrainProvider.getFunction(densityFunctionRegistry, ModDensityFunctions.RUNETERRA_NOODLE));
        DensityFunction globalYLimiter = RuneterraTerrainProvider.getFunction(densityFunctionRegistry, Y);
        int veinMinY = Stream.of(OreVeinifier.VeinType.values()).mapToInt(vein -> ((VenifierVeinTypeAccessor) (Object) vein).getMinY()).min().orElse(-DimensionType.MIN_Y * 2);
        int veinMaxY = Stream.of(OreVeinifier.VeinType.values()).mapToInt(vein -> ((VenifierVeinTypeAccessor) (Object) vein).getMaxY()).max().orElse(-DimensionType.MIN_Y * 2);
        DensityFunction oreVeininess = RuneterraTerrainProvider.yLimitedInterpolatable(globalYLimiter, DensityFunctions.noise(noiseParameters.getOrThrow(Noises.ORE_VEININESS), 1.5d, 1.5d), veinMinY, veinMaxY, 0);
        float veinFactor = 4.0f;
        DensityFunction oreVeinTypeA = RuneterraTerrainProvider.yLimitedInterpolatable(globalYLimiter, DensityFunctions.noise(noiseParameters.getOrThrow(Noises.ORE_VEIN_A), veinFactor, veinFactor), veinMinY, veinMaxY, 0).abs();
        DensityFunction oreVeinTypeB = RuneterraTerrainProvider.yLimitedInterpolatable(globalYLimiter, DensityFunctions.noise(noiseParameters.getOrThrow(Noises.ORE_VEIN_B), veinFactor, veinFactor), veinMinY, veinMaxY, 0).abs();
        DensityFunction oreDensity = DensityFunctions.add(DensityFunctions.constant(-0.08f), DensityFunctions.max(oreVeinTypeA, oreVeinTypeB));
        DensityFunction oreGap = DensityFunctions.noise(noiseParameters.getOrThrow(Noises.ORE_GAP));
        // Apart from initial and final density, every slot is built exactly as in
        // modifiedRuneterraOverworld.
        return new NoiseRouter(aquiferBarrier, aquiferFloodednessLevel, aquiferFluidSpread, isAquiferLava, temperature, humidity, continentalness, erosion, terrainDepth, terrainRidges, initialDensity, finalDensity, oreVeininess, oreDensity, oreGap);
    }
}
