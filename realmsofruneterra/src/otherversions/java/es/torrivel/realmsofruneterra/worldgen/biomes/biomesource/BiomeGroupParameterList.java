/*
 * Maps string keys to biome group holders, and lookups of unknown keys fall back to the group
 * stored under "default". Keys are group names or color keys such as "0x00FF80", as built by
 * GlobalBiomeSourceSelector. Lookups return either a group's climate and biome pairs or the biome
 * matching a climate target. The codec decodes a "biomeGroups" object whose entries may be
 * registry ids or inline groups.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes.biomesource;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import org.jetbrains.annotations.NotNull;

public class BiomeGroupParameterList {
    private final Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> biomeGroups;


    public BiomeGroupParameterList(Holder<BiomeGroup> defaultGroup) {
        this.biomeGroups = new Object2ObjectOpenHashMap<>();
        this.biomeGroups.put("default", defaultGroup);
    }

    /**
     * Copies the holders into a new set, so a group stored under several keys appears once and
     * callers cannot change the map.
     */
    public Set<Holder<BiomeGroup>> biomeGroupSet() {
        return new HashSet<>(biomeGroups.values());
    }

    public Holder<BiomeGroup> getDefaultGroup() {
        return this.biomeGroups.get("default");
    }

    public Holder<BiomeGroup> getGroup(String groupName) {
        return this.biomeGroups.getOrDefault(groupName, this.biomeGroups.get("default"));
    }

    public Holder<BiomeGroup> getRGBValue(String rgbString) {
        return this.biomeGroups.getOrDefault(rgbString, getDefaultGroup());
    }

    /**
     * Keeps the given map itself, not a copy. If the map has no "default" key, fallback lookups
     * return null, and the methods that call value() on that result then throw
     * NullPointerException.
     */
    public BiomeGroupParameterList(Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> biomeGroups) {
        this.biomeGroups = biomeGroups;
    }

    /**
     * Replaces any holder already under the key; writing "default" changes the fallback for every
     * unknown key.
     */
    public void addBiomeGroup(String mapKeyID, Holder<BiomeGroup> biomeGroup) {
        this.biomeGroups.put(mapKeyID, biomeGroup);
    }

    public List<Pair<Climate.ParameterPoint, Holder<Biome>>> getBiomeGroupPairs(String groupName) {
        BiomeGroup group = this.biomeGroups.getOrDefault(groupName, this.biomeGroups.get("default")).value();
        return group.getClimateBiomes();
    }

    @NotNull
    public List<Pair<Climate.ParameterPoint, Holder<Biome>>> values() {
        // distinct drops equal pairs, such as those of a group stored under two keys.
        return this.biomeGroups.values().stream()
                .flatMap(group -> group.value().getClimateBiomes().stream())
                .distinct()
                .collect(Collectors.toList());
    }

    public Holder<Biome> findValue(String groupName, Climate.TargetPoint targetPoint) {
        BiomeGroup group = this.biomeGroups.getOrDefault(groupName, this.biomeGroups.get("default")).value();
        return group.findValue(targetPoint);
    }

    private static MapCodec<BiomeGroupParameterList> createCodec() {
        Codec<Holder<BiomeGroup>> biomeGroupHolderCodec = RegistryFileCodec.create(ModRegistries.BIOME_GROUP_REGISTRY, BiomeGroup.CODEC);
        MapCodec<Map<String, Holder<BiomeGroup>>> mapCodec =
                Codec.unboundedMap(Codec.STRING, biomeGroupHolderCodec).fieldOf("biomeGroups");
        return mapCodec.xmap(
                BiomeGroupParameterList::fromMap,
                BiomeGroupParameterList::toMap
        );
    }

    private Map<String, Holder<BiomeGroup>> toMap() {
        return new HashMap<>(this.biomeGroups);
    }

    private static BiomeGroupParameterList fromMap(Map<String, Holder<BiomeGroup>> biomeGroupMap) {
        Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> fastutilMap = new Object2ObjectOpenHashMap<>(biomeGroupMap);
        return new BiomeGroupParameterList(fastutilMap);
    }

    /**
     * Declared after the helpers it calls; createCodec reads BiomeGroup.CODEC and the registry key
     * while this class initializes.
     */
    public static final MapCodec<BiomeGroupParameterList> CODEC = createCodec();
}
