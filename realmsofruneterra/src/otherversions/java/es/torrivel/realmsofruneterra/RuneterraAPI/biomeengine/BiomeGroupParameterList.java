/*
 * Extends the climate parameter list with named groups of parameter-to-biome pairs kept beside the
 * defaults given to the constructor. values() returns the defaults followed by every group's
 * pairs, with groups in HashMap order. The codec decodes a plain list into defaults and encodes
 * values(), so after a round trip the group pairs come back as ungrouped defaults.
 */
package es.torrivel.realmsofruneterra.RuneterraAPI.biomeengine;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate.ParameterList;
import net.minecraft.world.level.biome.Climate.ParameterPoint;

import org.jetbrains.annotations.NotNull;

public class BiomeGroupParameterList extends ParameterList<Holder<Biome>> {
    private final Map<String, List<Pair<ParameterPoint, Holder<Biome>>>> biomeGroups = new HashMap<>();

    public static final Codec<BiomeGroupParameterList> CODEC = createCodec();

    public BiomeGroupParameterList(List<Pair<ParameterPoint, Holder<Biome>>> defaultValues) {
        super(defaultValues);
    }

    public void addBiomeGroup(String groupName, List<Pair<ParameterPoint, Holder<Biome>>> biomeGroup) {
        // A group added under an existing name replaces the earlier one.
        biomeGroups.put(groupName, biomeGroup);
    }

    public List<Pair<ParameterPoint, Holder<Biome>>> getBiomeGroup(String groupName) {
        // An unknown name gets a fresh copy of only the default pairs, without any group pairs.
        return biomeGroups.getOrDefault(groupName, new ArrayList<>(super.values()));
    }

    private static Codec<BiomeGroupParameterList> createCodec() {
        Codec<Pair<ParameterPoint, Holder<Biome>>> pairCodec = PairCodec.codec(ParameterPoint.CODEC,
                        Biome.CODEC);
        return Codec.list(pairCodec).xmap(BiomeGroupParameterList::new, BiomeGroupParameterList::values);
    }

    @Override
    @NotNull
    public List<Pair<ParameterPoint, Holder<Biome>>> values() {
        // A new list is built on each call, so changing the result doesn't affect the stored
        // defaults or groups.
        List<Pair<ParameterPoint, Holder<Biome>>> allPairs = new ArrayList<>(super.values());
        for (List<Pair<ParameterPoint, Holder<Biome>>> group : biomeGroups.values()) {
            allPairs.addAll(group);
        }
        return allPairs;
    }
}
