// Stand-in for Minecraft's net.minecraft.world.level.levelgen.NoiseGeneratorSettings, not the real one.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public record NoiseGeneratorSettings(NoiseSettings noiseSettings, BlockState defaultBlock, BlockState defaultFluid, NoiseRouter noiseRouter,
                                     SurfaceRules.RuleSource surfaceRule, List<Climate.ParameterPoint> spawnTarget, int seaLevel,
                                     boolean disableMobGeneration, boolean aquifersEnabled, boolean oreVeinsEnabled, boolean useLegacyRandomSource) {
    /** Settings are referred to by id; the stand-in does not write them inline. */
    private static final Codec<NoiseGeneratorSettings> DIRECT_CODEC = Codec.of(
            s -> DataResult.error(() -> "Inline noise settings are not supported"), j -> DataResult.error(() -> "Inline noise settings are not supported"));
    public static final Codec<Holder<NoiseGeneratorSettings>> CODEC = RegistryFileCodec.create(Registries.NOISE_SETTINGS, DIRECT_CODEC);

    /** Settings that generate nothing: an empty height range. */
    public static NoiseGeneratorSettings dummy() {
        DensityFunction zero = DensityFunctions.zero();
        NoiseRouter router = new NoiseRouter(zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero);
        return new NoiseGeneratorSettings(new NoiseSettings(0, 0, 1, 1), Blocks.STONE.defaultBlockState(), Blocks.AIR.defaultBlockState(), router,
                SurfaceRules.sequence(), List.of(), 63, true, false, false, false);
    }
}
