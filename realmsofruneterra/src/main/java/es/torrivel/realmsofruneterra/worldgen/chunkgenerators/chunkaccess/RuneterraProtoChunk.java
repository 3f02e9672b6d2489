/*
 * A proto-chunk that also carries per-chunk city generation data. For each city planner it keeps
 * sets of long references grouped by a type string, plus at most one CityStart. Both maps are
 * plain unsynchronized HashMaps keyed by planner. A planner only appears in the reference map once
 * it has at least one reference added.
 */
package es.torrivel.realmsofruneterra.worldgen.chunkgenerators.chunkaccess;

import es.torrivel.realmsofruneterra.worldgen.citygeneratorold.CityStart;
import es.torrivel.realmsofruneterra.worldgen.citygeneratorold.cityplanners.CityPlanner;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.PalettedContainerFactory;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.chunk.UpgradeData;
import net.minecraft.world.level.levelgen.blending.BlendingData;

public class RuneterraProtoChunk extends ProtoChunk {
    private final Map<CityPlanner, Map<String, LongSet>> cityReferences = new HashMap<>();
    private final Map<CityPlanner, CityStart> cityStarts = new HashMap<>();

    public RuneterraProtoChunk(ChunkPos chunkPos, UpgradeData upgradeData, LevelHeightAccessor levelHeightAccessor, PalettedContainerFactory containerFactory, @Nullable BlendingData blendingData) {
        super(chunkPos, upgradeData, levelHeightAccessor, containerFactory, blendingData);
    }

    // Get references for a specific city planner
    public LongSet getReferencesForCityByType(CityPlanner cityObj, String  type) {
        // A missing planner or type yields a fresh empty set that is never stored, so anything
        // added to it is lost; use addReferenceForCity to record references.
        return cityReferences.getOrDefault(cityObj, Collections.emptyMap()).getOrDefault(type, new LongOpenHashSet());
    }

    // Add reference to a specific city planner
    public void addReferenceForCity(CityPlanner cityObj, String  type, long reference) {
        // Creates the inner map and the set on first use. After one call, hasCityReference is true
        // for that planner even when queried with other types.
        cityReferences.computeIfAbsent(cityObj, k -> new HashMap<>())
                .computeIfAbsent(type, k -> new LongOpenHashSet())
                .add(reference);
    }

    public boolean hasCityReference(CityPlanner cityObj) {
        return cityReferences.containsKey(cityObj);
    }

    // Get the CityStart for a specific city planner
    @Nullable
    public CityStart getStartForCity(CityPlanner cityObj) {
        return cityStarts.get(cityObj);
    }

    // Set the CityStart for a specific city planner
    public void setStartForCity(CityPlanner cityObj, CityStart start) {
        // Replaces any earlier start for the same planner. Storing null still makes hasCityStart
        // true, while getStartForCity returns null.
        cityStarts.put(cityObj, start);
    }

    public boolean hasCityStart(CityPlanner cityObj) {
        return cityStarts.containsKey(cityObj);
    }
}
