/*
 * A city area ties a biome group to a layout profile and a map of point-of-interest structure sets
 * keyed by their registry identifier. DIRECT_CODEC reads and writes all three. CODEC lets data
 * refer to an area by registry id instead. Equality and hashing look only at the biome group and
 * layout, so two areas with different POI sets count as equal.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.layaoutdata.LayoutProfile;
import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class CityArea {
    private final Holder<BiomeGroup> biomeKey;
    private final Object2ObjectMap<Identifier, Holder<StructureSet>> pois;
    private final LayoutProfile areaLayoutProfile;

    /**
     * Codec
     */
    public static final Codec<CityArea> DIRECT_CODEC;
    static {
        // The map codec yields a plain map, which xmap copies into a fastutil hash map in both
        // directions; each structure set may be given inline or as a registry reference.
        Codec<Object2ObjectMap<Identifier, Holder<StructureSet>>> poisCodec =
                Codec.unboundedMap(
                        Identifier.CODEC,
                        RegistryFileCodec.create(Registries.STRUCTURE_SET, StructureSet.DIRECT_CODEC)
                ).xmap(Object2ObjectOpenHashMap::new, Object2ObjectOpenHashMap::new);

        DIRECT_CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        BiomeGroup.CODEC.fieldOf("biomeGroup").forGetter(CityArea::getBiomeKey),
                        LayoutProfile.DIRECT_CODEC.fieldOf("layoutData").forGetter(CityArea::getAreaLayoutProfile),
                        poisCodec.fieldOf("pois").forGetter(cityArea -> cityArea.pois)
                ).apply(instance, (biome, layout, poisMap) -> {
                    // The constructor always starts with an empty POI map, so decoded entries are
                    // copied in after construction.
                    CityArea area = new CityArea(biome, layout);
                    area.pois.putAll(poisMap);
                    return area;
                })
        );
    }


    /**
     * Accepts either an id in the city area registry or an inline area definition.
     */
    public static final Codec<Holder<CityArea>> CODEC = RegistryFileCodec.create(ModRegistries.CITY_AREA_TYPE_REGISTRY, DIRECT_CODEC);

    /**
     * Constructor
     */
    public CityArea(Holder<BiomeGroup> biomeKey, LayoutProfile areaLayoutProfile) {
        this.biomeKey = biomeKey;
        this.pois = new Object2ObjectOpenHashMap<>();
        this.areaLayoutProfile = areaLayoutProfile;
    }

    public List<Holder<StructureSet>> getPoiSets() {
        // Returns a fresh list, so changing it never alters the area's own map.
        return new ArrayList<>(pois.values());
    }

    public void addPoiSet(Holder<StructureSet> poi) {
        // The set's registry id is the key, so a second set with the same id replaces the first; a
        // holder without a registry key makes Optional.get throw NoSuchElementException.
        pois.put(poi.unwrapKey().get().identifier(), poi);
    }

    public LayoutProfile getAreaLayoutProfile() {
        return areaLayoutProfile;
    }

    /**
     * Get the BiomeGroup that defines the area's biome template.
     * @return BiomeGroup Holder
     */
    public Holder<BiomeGroup> getBiomeKey() {
        return biomeKey;
    }

    @Override
    public boolean equals(Object o) {
        // The POI map is left out on purpose, which matters wherever areas are put into hash-based
        // collections.
        if (this == o) return true;
        if (!(o instanceof CityArea other)) return false;
        return Objects.equals(this.biomeKey, other.biomeKey) &&
                Objects.equals(this.areaLayoutProfile, other.areaLayoutProfile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(biomeKey, areaLayoutProfile);
    }

}
