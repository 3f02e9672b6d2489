package es.torrivel.realmsofruneterra.worldgen.RuneterraAPI.biomeengine;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import org.jetbrains.annotations.NotNull;

public class BiomeGroupParameterList extends Climate.ParameterList<Holder<Biome>> {
    private final Map<String, List<Pair<Climate.ParameterPoint, Holder<Biome>>>> biomeGroups;

    public static final MapCodec<BiomeGroupParameterList> CODEC = createCodec();
    public BiomeGroupParameterList(List<Pair<Climate.ParameterPoint, Holder<Biome>>> defaultValues){
        super(defaultValues);
        this.biomeGroups = new HashMap<>();
        this.biomeGroups.put("default", defaultValues);
    }
    // Constructor to handle deserialization
    public BiomeGroupParameterList(Map<String, List<Pair<Climate.ParameterPoint, Holder<Biome>>>> biomeGroups) {
        // Only the "default" group reaches the parent, so lookups done by the parent see only
        // those entries; fromMap checks the key exists, this constructor does not.
        super(biomeGroups.get("default")); // Initialize super with default group
        // The map is kept, not copied, so later changes by the caller or addBiomeGroup show up in
        // both.
        this.biomeGroups = biomeGroups;
    }

    // Add a group of biomes with a specific map key ID
    public void addBiomeGroup(String mapKeyID, List<Pair<Climate.ParameterPoint, Holder<Biome>>> biomeGroup) {
        biomeGroups.put(mapKeyID, biomeGroup);
    }

    // Get a biome group by name
    public List<Pair<Climate.ParameterPoint, Holder<Biome>>> getBiomeGroup(String groupName) {
        // The fallback is a new copy of the list given to the parent at construction, so replacing
        // "default" through addBiomeGroup does not change it.
        return biomeGroups.getOrDefault(groupName, new ArrayList<>(super.values()));
    }

    private static MapCodec<BiomeGroupParameterList> createCodec() {
        // Codec for a single pair (ParameterPoint, Holder<Biome>)
        Codec<Pair<Climate.ParameterPoint, Holder<Biome>>> pairCodec = PairCodec.codec(
                Climate.ParameterPoint.CODEC,   // Use Climate.ParameterPoint.CODEC for the first element
                Biome.CODEC                     // Use Biome.CODEC for the second element
        );

        // Codec for a map of String to list of (ParameterPoint, Holder<Biome>) pairs
        MapCodec<Map<String, List<Pair<Climate.ParameterPoint, Holder<Biome>>>>> mapCodec =
                Codec.unboundedMap(Codec.STRING, Codec.list(pairCodec)).fieldOf("biomeGroups");

        // Use xmap to convert between Map and BiomeGroupParameterList
        return mapCodec.xmap(
                BiomeGroupParameterList::fromMap,       // fromMap: Map -> BiomeGroupParameterList
                BiomeGroupParameterList::toMap          // toMap: BiomeGroupParameterList -> Map
        );
    }

    private static BiomeGroupParameterList fromMap(Map<String, List<Pair<Climate.ParameterPoint, Holder<Biome>>>> biomeMap) {
        // Ensure the map contains the default group
        if (!biomeMap.containsKey("default")) {
            // Decoding stops here rather than passing a missing default group to the constructor.
            throw new IllegalStateException("The biome map must contain a 'default' group.");
        }
        return new BiomeGroupParameterList(biomeMap);
    }

    // Convert BiomeGroupParameterList to a map
    private Map<String, List<Pair<Climate.ParameterPoint, Holder<Biome>>>> toMap() {
        // Returns the live map, so encoding writes the groups as they are now.
        return this.biomeGroups;
    }
    @Override
    @NotNull
    public List<Pair<Climate.ParameterPoint, Holder<Biome>>> values() {
        // Order follows HashMap iteration, not insertion, and a pair present in several groups
        // appears once per group; a new list is built on every call.
        List<Pair<Climate.ParameterPoint, Holder<Biome>>> allPairs = new ArrayList<>();

        // Aggregate pairs from all groups
        for (List<Pair<Climate.ParameterPoint, Holder<Biome>>> group : biomeGroups.values()) {
            allPairs.addAll(group);
        }

        return allPairs;
    }
}
