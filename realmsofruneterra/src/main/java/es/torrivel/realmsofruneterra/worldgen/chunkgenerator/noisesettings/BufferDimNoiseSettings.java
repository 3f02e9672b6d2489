/*
 * Builds the buffer dimension's noise settings: a 128-block world from y 0, made of ancient
 * mineral and water, and shaped by the mod's cave router and runic surface rules.
 */
package es.torrivel.realmsofruneterra.worldgen.chunkgenerator.noisesettings;

import es.torrivel.realmsofruneterra.blocks.ModBlockDefintions;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.surface.BufferDimSurfaceRules;
import es.torrivel.realmsofruneterra.worldgen.noise.noiserouter.ModNoiseRouterGenerator;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouterData;
import net.minecraft.world.level.levelgen.NoiseSettings;

public class BufferDimNoiseSettings extends NoiseRouterData {
    
    /**
     * The arguments are minY 0, height 128, and horizontal and vertical noise sizes 4 and 1. Each
     * size unit is four blocks, so cells are 16 wide and 4 tall, which makes a chunk one cell
     * across and 32 cells high.
     */
    public static final NoiseSettings BUFFER_NOISE_SETTINGS = new NoiseSettings(0, 128, 4, 1);
    public static NoiseGeneratorSettings bufferDimensionSettings(BootstrapContext<?> bootstrapContext) {
                // Sea level -24 sits below the floor at 0. Mob generation is disabled, aquifers
                // are on, ore veins are off, and the legacy random source is not used.
                return new NoiseGeneratorSettings(
                        BUFFER_NOISE_SETTINGS,
                        ModBlockDefintions.ANCIENT_MINERAL.get().defaultBlockState(),
                        Blocks.WATER.defaultBlockState(),
                        ModNoiseRouterGenerator.caves(
                                bootstrapContext.lookup(Registries.DENSITY_FUNCTION),
                                bootstrapContext.lookup(Registries.NOISE)
                        ),
                        BufferDimSurfaceRules.runicDefault(),
                        (new OverworldBiomeBuilder()).spawnTarget(),
                        -24,
                        true,
                        true,
                        false,
                        false
                );
    }
}
