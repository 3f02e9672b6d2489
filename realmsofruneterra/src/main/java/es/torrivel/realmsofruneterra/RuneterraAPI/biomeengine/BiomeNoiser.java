package es.torrivel.realmsofruneterra.RuneterraAPI.biomeengine;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;

/**
 * Turns heightmap channel data into biome lists and picks one biome from a group by climate
 * distance.
 */
public class BiomeNoiser {
    /**
     * Reads only channels[0], so an empty array throws. A non-negative id gives at most one biome
     * and a negative id gives that group's list, so the result may be empty.
     */
    public static List<Holder<Biome>> translateDataToBiomes(int[] channels) {
        List<Holder<Biome>> biomes = new ArrayList<>();
        int biomeId = channels[0];
        // Non-negative values name a single biome, negative values a biome group
        if (biomeId >= 0) {
            Holder<Biome> biome = getBiomeById(biomeId);
            if (biome != null) {
                biomes.add(biome);
            }
        } else if (biomeId < 0) {
            biomes.addAll(getBiomesByGroupId(biomeId));
        }
        return biomes;
    }

    // Placeholder methods to be implemented:
    public static Holder<Biome> getBiomeById(int biomeId) {
        // TODO: Implement retrieval of specific biome by ID
        return null;
    }

    public static List<Holder<Biome>> getBiomesByGroupId(int groupId) {
        // TODO: Implement retrieval of biome distribution for negative group ID
        return Collections.emptyList();
    }

    public static List<Holder<Biome>> getExactBiomeById(int biomeId) {
        return Collections.emptyList();
    }

    /**
     * Picks the group member whose climate parameters lie closest to the climate sampled at (x, 0,
     * z). A one-member group returns at once without sampling, and an empty group throws at
     * get(0). Only a direct parameter list, the left side of the Either, is searched; otherwise
     * the first biome is returned.
     */
    public static Holder<Biome> selectBiomeFromGroup(
            List<Holder<Biome>> biomeGroup,
            int x, int z,
            Climate.Sampler climateSampler,
            Either<Climate.ParameterList<Holder<Biome>>, Holder<MultiNoiseBiomeSourceParameterList>> parameters) {

        if (biomeGroup.size() == 1) {
            return biomeGroup.get(0);
        }

        // Use vanilla climate sampling for precise point selection
        Climate.TargetPoint climatePoint = climateSampler.sample(x, 0, z);
        Holder<Biome> selectedBiome = null;
        // The comparison is strict, so on equal fitness the earlier biome in the group is kept.
        long minFitness = Long.MAX_VALUE;
        Climate.ParameterList<Holder<Biome>> parameterList = parameters.left().orElse(null);

        if (parameterList != null) {
            for (Holder<Biome> biome : biomeGroup) {
                // Get the biome's climate parameters point
                Climate.ParameterPoint biomeParameters = getBiomeParameters(biome, parameterList);

                if (biomeParameters != null) {
                    // Calculate the fitness using distance to target point
                    long fitness = calculateFitness(biomeParameters, climatePoint);

                    // If this biome is a better fit, update selected biome
                    if (fitness < minFitness) {
                        minFitness = fitness;
                        selectedBiome = biome;
                    }
                }
            }
        }
        // If no parameter match is found, return the first biome as fallback.
        return selectedBiome != null ? selectedBiome : biomeGroup.get(0);
    }

    /**
     * Squared distance over the six climate axes plus the squared offset; lower means a better
     * fit. For example, distances of 2 and 3 on two axes with every other term zero give 4 + 9 =
     * 13.
     */
    private static long calculateFitness(
            Climate.ParameterPoint biomeParameters,
            Climate.TargetPoint climatePoint) {
        return Mth.square(biomeParameters.temperature().distance(climatePoint.temperature()))
                + Mth.square(biomeParameters.humidity().distance(climatePoint.humidity()))
                + Mth.square(biomeParameters.continentalness().distance(climatePoint.continentalness()))
                + Mth.square(biomeParameters.erosion().distance(climatePoint.erosion()))
                + Mth.square(biomeParameters.depth().distance(climatePoint.depth()))
                + Mth.square(biomeParameters.weirdness().distance(climatePoint.weirdness()))
                + Mth.square(biomeParameters.offset());
    }

    /**
     * Returns the first point paired with the biome, in list order, or null when the biome is
     * absent. A biome listed under several points counts only by its first.
     */
    private static Climate.ParameterPoint getBiomeParameters(
            Holder<Biome> biome,
            Climate.ParameterList<Holder<Biome>> parameterList) {

        for (Pair<Climate.ParameterPoint, Holder<Biome>> pair : parameterList.values()) {
            if (pair.getSecond().equals(biome)) {
                return pair.getFirst();
            }
        }
        return null;
    }

}
