/*
 * Holds a named, coloured group of climate points, each paired with a biome, on top of the game's
 * climate parameter list, so one group can serve directly as a biome source list. Each constructor
 * hands the parent its pairs and keeps a name and a hex colour string beside them. The codec
 * writes all three and reads them back through the first constructor.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes.groups;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.nullutils.codecs.FastPairCodec;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public class BiomeGroup extends Climate.ParameterList<Holder<Biome>> {
    protected final String groupName;
    protected final String hexColor;



    /**
     * Takes the pairs as given, keeping their order and any repeated entries.
     */
    public BiomeGroup(String groupName, String hexColor, List<Pair<Climate.ParameterPoint, Holder<Biome>>> groupBiomeParams) {
        super(groupBiomeParams);
        this.groupName = groupName;
        this.hexColor = hexColor;
    }

    /**
     * Merges several pair lists into one group, taking lists in order and keeping each pair's
     * first appearance; for example, lists [a, b] and [b, c] give [a, b, c]. Sameness here is Pair
     * equality.
     */
    public BiomeGroup(List<List<Pair<Climate.ParameterPoint, Holder<Biome>>>> groupMix, String groupName, String hexColor) {
        // Use LinkedHashSet to preserve order and avoid duplicates
        super(groupMix.stream()
                .flatMap(List::stream)
                .collect(Collectors.toCollection(LinkedHashSet::new))
                .stream()
                .toList());
        this.groupName = groupName;
        this.hexColor = hexColor;
    }

    /**
     * Copies another parameter list's pairs into this group.
     */
    public BiomeGroup(String groupName, String hexColor, Climate.ParameterList<Holder<Biome>> groupBiomeParams) {
        super(groupBiomeParams.values());
        this.groupName = groupName;
        this.hexColor = hexColor;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHexColor() {
        return hexColor;
    }

    public List<Pair<Climate.ParameterPoint, Holder<Biome>>> getClimateBiomes() {
        return values();
    }


    /**
     * Round-trips a group as groupName, hexColor and groupBiomeParameters, with each pair written
     * as a parameters/biome object. Decoding always goes through the first constructor, so a mixed
     * group is read back as its already merged list.
     */
    public static final Codec<BiomeGroup> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(
                            Codec.STRING.fieldOf("groupName").forGetter((biomeGroup) -> biomeGroup.groupName),
                            Codec.STRING.fieldOf("hexColor").forGetter((biomeGroup) -> biomeGroup.hexColor),
                            Codec.list(FastPairCodec.codec(Climate.ParameterPoint.CODEC, Biome.CODEC, "parameters", "biome"))
                                    .fieldOf("groupBiomeParameters").forGetter(BiomeGroup::getClimateBiomes)) // Use helper method
                    .apply(instance, (groupName, hexColor, groupBiomeParams) -> new BiomeGroup(groupName, hexColor, groupBiomeParams))
    );
}
