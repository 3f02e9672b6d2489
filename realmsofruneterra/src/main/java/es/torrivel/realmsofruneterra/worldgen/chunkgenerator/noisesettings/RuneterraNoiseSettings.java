/*
 * Builds the NoiseGeneratorSettings for the Runeterra overworld. The height range comes from
 * Constants, stone and water are the default block and fluid, the noise router comes from
 * ModNoiseRouterGenerator, and a short surface rule lays grass over dirt. The bootstrap context
 * supplies the density-function and noise lookups the router resolves its references through, so
 * those registries must be available when this runs.
 */
package es.torrivel.realmsofruneterra.worldgen.chunkgenerator.noisesettings;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.noise.noiserouter.ModNoiseRouterGenerator;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouterData;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;

public class RuneterraNoiseSettings extends NoiseRouterData {

    /**
     * Covers min_y up to min_y + totalHeight. Noise sizes 1 and 2 are the vanilla overworld
     * values, which give cells 4 blocks wide and 8 blocks tall. Vanilla validation requires min_y
     * and totalHeight to be multiples of 16.
     */
    public static final NoiseSettings RUNETERRA_NOISE_SETTINGS = new NoiseSettings(Constants.min_y, Constants.totalHeight, 1, 2);
    /**
     * The surface rule touches only the top solid block, which becomes grass, and the blocks just
     * under it, which become dirt. Everything deeper keeps the default stone.
     */
    public static NoiseGeneratorSettings overworldLikeWithHeightmap(BootstrapContext<?> bootstrapContext) {
                // The arguments follow NoiseGeneratorSettings order. The spawn target is the
                // vanilla overworld one, and sea level comes from Constants. The last four flags
                // are disableMobGeneration false, aquifersEnabled true, oreVeinsEnabled true and
                // useLegacyRandomSource false.
                return new NoiseGeneratorSettings(
                        RUNETERRA_NOISE_SETTINGS,
                        Blocks.STONE.defaultBlockState(),
                        Blocks.WATER.defaultBlockState(),
                        ModNoiseRouterGenerator.modifiedRuneterraOverworld(
                                bootstrapContext.lookup(Registries.DENSITY_FUNCTION),
                                bootstrapContext.lookup(Registries.NOISE),
                                false,
                                false
                        ),
                        SurfaceRules.sequence(
                                SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, SurfaceRules.state(Blocks.GRASS_BLOCK.defaultBlockState())),
                                SurfaceRules.ifTrue(SurfaceRules.UNDER_FLOOR, SurfaceRules.state(Blocks.DIRT.defaultBlockState()))
                        ),
                        (new OverworldBiomeBuilder()).spawnTarget(),
                        Constants.seaLevel,
                        false,
                        true,
                        true,
                        false
                );
    }
}
