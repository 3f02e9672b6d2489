/*
 * Maps string keys to holders of BiomeGroup and uses the "default" entry as the fallback for any
 * key that is absent. GlobalBiomeSourceSelector forms these keys as "0x" followed by six uppercase
 * hex digits of a biome map color. A lookup resolves a group, then returns that group's
 * climate-biome pairs or the biome it picks for a climate target point. CODEC reads and writes the
 * whole map under the "biomeGroups" field.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes.biomesource;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import org.jetbrains.annotations.NotNull;

public class BiomeGroupParameterList {

    private final Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> biomeGroups;
    public static final MapCodec<BiomeGroupParameterList> CODEC = createCodec();


    public BiomeGroupParameterList(Holder<BiomeGroup> defaultGroup) {
        this.biomeGroups = new Object2ObjectOpenHashMap<>();
        // Seeds the fallback entry that getDefaultGroup and every lookup of an unknown key return.
        this.biomeGroups.put("default", defaultGroup);
    }


    /**
     * Getter for use in the Simplified BiomeSource
     * @return the set of Holders for the biomeGroups as a set of Objects
     */
    public Set<Holder<BiomeGroup>> biomeGroupSet() {
        // Copies the values into a new set, so a group stored under several keys appears once
        // there.
        return new HashSet<>(biomeGroups.values());
    }

    public Holder<BiomeGroup> getDefaultGroup() {
        return this.biomeGroups.get("default");
    }

    public Holder<BiomeGroup> getRGBValue(String rgbString) {
        // A missing key, e.g. "0x123456" when only "default" exists, yields the default group. If
        // there is no "default" entry, it yields null.
        return this.biomeGroups.getOrDefault(rgbString, getDefaultGroup());
    }

    public BiomeGroupParameterList(Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> biomeGroups) {
        // Keeps the given map itself rather than a copy, so later addBiomeGroup calls also change
        // the caller's map. The map need not contain "default".
        this.biomeGroups = biomeGroups;
    }


    public void addBiomeGroup(String mapKeyID, Holder<BiomeGroup> biomeGroup) {
        // Replaces any group already stored under that key, including "default".
        this.biomeGroups.put(mapKeyID, biomeGroup);
    }

    public List<Pair<Climate.ParameterPoint, Holder<Biome>>> getBiomeGroupPairs(String groupName) {
        // Throws NullPointerException when neither groupName nor "default" is present.
        BiomeGroup group = biomeGroups.getOrDefault(groupName, biomeGroups.get("default")).value();
        return group.getClimateBiomes();  // Devuelve lista de Pair<ParameterPoint, Biome>
    }

    //creates a list of all the climate-biome pairs across all the different biome groups
    @NotNull
    public List<Pair<Climate.ParameterPoint, Holder<Biome>>> values() {
        // Drops equal pairs, so a group listed under two keys contributes its pairs only once.
        return this.biomeGroups.values().stream()
                .flatMap(group -> group.value().getClimateBiomes().stream()) // Convertir BiomeGroup a su lista de pares
                .distinct()
                .collect(Collectors.toList());
    }
    public Holder<Biome> findValue(String groupName, Climate.TargetPoint targetPoint) {
        BiomeGroup group = biomeGroups.getOrDefault(groupName, biomeGroups.get("default")).value();
        return group.findValue(targetPoint);
    }


    private static MapCodec<BiomeGroupParameterList> createCodec() {
        MapCodec<Map<String, Holder<BiomeGroup>>> mapCodec = Codec.unboundedMap(Codec.STRING, BiomeGroup.CODEC).fieldOf("biomeGroups");

        // Decoding copies the map into a fastutil map and encoding copies it into a HashMap.
        return mapCodec.xmap(
                BiomeGroupParameterList::fromMap,
                BiomeGroupParameterList::toMap
        );
    }

    private Map<String, Holder<BiomeGroup>> toMap() {
        return new HashMap<>(this.biomeGroups);
    }

    private static BiomeGroupParameterList fromMap(Map<String, Holder<BiomeGroup>> biomeGroupMap) {
        return new BiomeGroupParameterList(new Object2ObjectOpenHashMap<>(biomeGroupMap));
    }
}
