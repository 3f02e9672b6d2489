/*
 * Chooses biomes from a color map. For each position it reads a raw color from the shared
 * BiomemapFileAccessor, turns it into a "0x" hex key, and takes the biome group stored under that
 * key in the BiomeGroupParameterList, or the default group. A group with several climate entries
 * picks by the sampled climate point, and a group with a single entry returns it outright. The
 * codec stores the selector as its parameter list alone.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes.biomesource;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapCodec;

import es.torrivel.nullutils.runeterraAPI.biomeengine.BiomemapFileAccessor;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.util.VisibleForDebug;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

import org.jetbrains.annotations.NotNull;

public class GlobalBiomeSourceSelector extends BiomeSource {
    /**
     * One accessor instance, obtained once at class load, serves every selector.
     */
    public static final BiomemapFileAccessor BIOME_HELPER = BiomemapFileAccessor.getInstance();

    private final BiomeGroupParameterList biomeGroupParameterList;
    public GlobalBiomeSourceSelector(BiomeGroupParameterList biomeGroupParameterList) {
        this.biomeGroupParameterList = biomeGroupParameterList;

    }

    public Set<Holder<BiomeGroup>> getPossibleBiomeGroups() {
        return biomeGroupParameterList.biomeGroupSet();
    }

    public static GlobalBiomeSourceSelector createFromGroupList(BiomeGroupParameterList biomeGroupList) {
        return new GlobalBiomeSourceSelector(biomeGroupList);
    }

    @Override
    protected @NotNull Stream<Holder<Biome>> collectPossibleBiomes() {
        return biomeGroupParameterList.values()
                .stream().map(Pair::getSecond);
    }

    @Override
    protected @NotNull MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    @Override
    public @NotNull Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler climateSampler) {
        /** Noise biome calculation:
        1.- Extract Noise data
        2.- Color code from the BIOME_HELPER
        3.- Translate color code to biome through the matching biome group */

        Climate.TargetPoint targetPoint = climateSampler.sample(x, y, z);
        // getNoiseBiome receives quart coordinates, four blocks per unit, so they go to the
        // accessor unchanged; the y coordinate affects only the climate sample.
        int rawBiomeColor = BIOME_HELPER.getBiomeRawData(x,z);
        return translateDataToBiomes(rawBiomeColor, targetPoint);
    }

    @VisibleForDebug
    public Holder<BiomeGroup> getBiomeGroupCode(int x, int y , int z) {
        // Converts block coordinates to quarts first, e.g. block x 37 gives quart 9, so the debug
        // lookup reads the same cell as getNoiseBiome.
        int rawBiomeColor = BIOME_HELPER.getBiomeRawData(QuartPos.fromBlock(x), QuartPos.fromBlock(z));
        String stringRGBValue = "0x"+String.format("%06X", (rawBiomeColor));
        return biomeGroupParameterList.getRGBValue(stringRGBValue);
    }

    /**  HELPER METHOD FOR BIOME TRANSLATION */
    public Holder<Biome> translateDataToBiomes(int rgb, Climate.TargetPoint targetPoint) {
        // %06X pads to six uppercase digits, so 0x00FF80 becomes "0x00FF80". Values above
        // 0xFFFFFF, including negatives, print eight digits, such as -1 as "0xFFFFFFFF", and match
        // only a key written that way, else the default group.
        String stringRGBValue = "0x"+String.format("%06X", (rgb));
        BiomeGroup biomeGroup = this.biomeGroupParameterList.getRGBValue(stringRGBValue).value();

        // A group with an empty pair list reaches getFirst and throws NoSuchElementException.
        if (biomeGroup.getClimateBiomes().size() > 1) {
            return biomeGroup.findValue(targetPoint);
        }
        return biomeGroup.getClimateBiomes().getFirst().getSecond();
    }

    /* HELPER METHOD FOR MIXED COLOR TO BIOME TRANSLATION */
    @SuppressWarnings("unused")
    private List<Pair<Climate.ParameterPoint, Holder<Biome>>> getBiomesForMixedColor(List<String> keyList) {
        List<Pair<Climate.ParameterPoint, Holder<Biome>>> combinedBiomes = new ArrayList<>();
        for (String biomeGroupKey: keyList) {
            combinedBiomes.addAll(this.biomeGroupParameterList.getBiomeGroupPairs(biomeGroupKey));
        }
        return combinedBiomes;
    }

//    ALL RECORDS AND CODECS SHOULD BE BELOW THIS LINE
    private static final MapCodec<Holder<Biome>> ENTRY_CODEC = Biome.CODEC.fieldOf("biome");

    public static final MapCodec<BiomeGroupParameterList> GROUP_CODEC = BiomeGroupParameterList.CODEC;

    /**
     * Decoding wraps the parsed list in a new selector; encoding reads the private field back out.
     */
    public static final MapCodec<GlobalBiomeSourceSelector> CODEC = GROUP_CODEC.xmap(
            GlobalBiomeSourceSelector::new,
            selector -> selector.biomeGroupParameterList
    );

}
