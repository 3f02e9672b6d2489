package es.torrivel.realmsofruneterra.worldgen.biomes.biomesource;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapCodec;

import es.torrivel.nullutils.runeterraAPI.biomeengine.BiomemapFileAccessor;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.util.VisibleForDebug;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

import org.jetbrains.annotations.NotNull;

/**
 * Picks biomes from an external colour map: the colour selects a biome group, and the climate
 * sampler chooses among that group's biomes.
 */
public class GlobalBiomeSourceSelector extends BiomeSource {

	public static final BiomemapFileAccessor BIOME_HELPER = BiomemapFileAccessor.getInstance();

	//this biomeGroup list should feature other groups beyond the default one.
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
		// Taken as the full set of biomes this source can return, so every group's biomes must
		// come from biomeGroupParameterList.
		return biomeGroupParameterList.values().stream().map(Pair::getSecond);
	}

	@Override
	protected @NotNull MapCodec<? extends BiomeSource> codec() {
		return CODEC;
	}

	@Override
	public @NotNull Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler climateSampler) {

		// x, y and z are quart (4-block) coordinates; the map is read with the same quart x and z,
		// and y only affects the climate sample.
		Climate.TargetPoint targetPoint = climateSampler.sample(x, y, z);
		int rawBiomeColor = BIOME_HELPER.getBiomeRawData(x, z);

		return translateDataToBiomes(rawBiomeColor, targetPoint);
	}

	@VisibleForDebug
	public List<Holder<BiomeGroup>> getBiomeGroupCode(ChunkPos chunkPos) {
		BlockPos minCorner = chunkPos.getWorldPosition();
		List<Holder<BiomeGroup>> biomeGroupsToReturn = new ArrayList<>();
		// One sample per 4x4 cell, 16 per chunk; distinct keeps first-seen order.
		for (int x = minCorner.getX(); x < minCorner.getX() + 16; x += 4) {
			for (int z = minCorner.getZ(); z < minCorner.getZ() + 16; z += 4) {
				biomeGroupsToReturn.add(getBiomeGroupCode(x, 0, z));
			}
		}
		return biomeGroupsToReturn.stream().distinct().collect(Collectors.toList());
	}
	@VisibleForDebug
    public Holder<BiomeGroup> getBiomeGroupCode(int x, int y, int z) {
        // Converts block to quart coordinates so this reads the same map cell as getNoiseBiome,
        // e.g. block x 37 gives quart 9.
        int rawBiomeColor = BIOME_HELPER.getBiomeRawData(QuartPos.fromBlock(x), QuartPos.fromBlock(z));
        String stringRGBValue = "0x" + String.format("%06X", rawBiomeColor);
        return biomeGroupParameterList.getRGBValue(stringRGBValue);
    }

	/**
	 * Translates the raw value from the biome map to a biome of the matching biome group
	 *
	 * @param rgb the raw RGB value read from the biome map
	 * @param targetPoint the climate point used when the group has more than one biome
	 * @return the selected biome
	 */
	public Holder<Biome> translateDataToBiomes(int rgb, Climate.TargetPoint targetPoint) {

		//translates first to a hexcode in string format, the key format of the biome groups
		String stringRGBValue = "0x" + String.format("%06X", rgb);
		// Values outside 0..0xFFFFFF format to more digits, e.g. -1 gives "0xFFFFFFFF", match no
		// key and fall back to "default".
		BiomeGroup biomeGroup = biomeGroupParameterList.getRGBValue(stringRGBValue).value();
		// A one-biome group skips the climate search and is returned whatever the climate; a group
		// with no pairs makes getFirst throw.
		if (biomeGroup.getClimateBiomes().size() > 1) {
			return biomeGroup.findValue(targetPoint);
		}
		return biomeGroup.getClimateBiomes().getFirst().getSecond();

	}

	/**
	 * Combines the climate-biome pairs of several biome groups, for mixed colors on the biome map. <br>
	 * <p> Not used in code for now. <br>
	 * @param keyList the biome group keys to combine
	 * @return the combined climate-biome pairs
	 */
	private List<Pair<Climate.ParameterPoint, Holder<Biome>>> getBiomesForMixedColor(List<String> keyList) {
		List<Pair<Climate.ParameterPoint, Holder<Biome>>> combinedBiomes = new ArrayList<>();
		for (String biomeGroupKey : keyList) {
			combinedBiomes.addAll(biomeGroupParameterList.getBiomeGroupPairs(biomeGroupKey));
		}
		return combinedBiomes;
	}


	private static final MapCodec<Holder<Biome>> ENTRY_CODEC = Biome.CODEC.fieldOf("biome");
	public static final MapCodec<BiomeGroupParameterList> GROUP_CODEC = BiomeGroupParameterList.CODEC;

	//builds the selector codec around the field that holds the biome group list
	public static final MapCodec<GlobalBiomeSourceSelector> CODEC = GROUP_CODEC.xmap(
			GlobalBiomeSourceSelector::new,
			biomeSelector -> biomeSelector.biomeGroupParameterList
	);

}
