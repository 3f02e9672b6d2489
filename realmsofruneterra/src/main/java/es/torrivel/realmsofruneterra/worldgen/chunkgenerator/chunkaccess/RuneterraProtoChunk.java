package es.torrivel.realmsofruneterra.worldgen.chunkgenerator.chunkaccess;

import es.torrivel.realmsofruneterra.worldgen.citygeneratorold.CityStart;
import es.torrivel.realmsofruneterra.worldgen.citygeneratorold.cityplanners.CityPlanner;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.PalettedContainerFactory;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.chunk.UpgradeData;
import net.minecraft.world.level.levelgen.blending.BlendingData;

/**
 * A ProtoChunk that also records, per city planner, references grouped by a type string and at
 * most one CityStart.
 */
public class RuneterraProtoChunk extends ProtoChunk {

    // Mapa para almacenar referencias específicas por ciudad y tipo de estructura
    private final Map<CityPlanner, Map<String, LongSet>> cityReferences = new HashMap<>();
    private final Map<CityPlanner,CityStart> cityStarts = new HashMap<>();

    public RuneterraProtoChunk(ChunkPos chunkPos, UpgradeData upgradeData, LevelHeightAccessor levelHeightAccessor,
                              PalettedContainerFactory containerFactory, BlendingData blendingData) {
        super(chunkPos, upgradeData, levelHeightAccessor, containerFactory, blendingData);
    }

    // Obtener referencias para una ciudad y tipo de estructura
    public LongSet getReferencesForCityByType(CityPlanner cityObj, String type) {
        // An unknown planner or type yields a fresh empty set that is not stored. Adding to it is
        // lost, so additions go through addReferenceForCity.
        return cityReferences.getOrDefault(cityObj, Collections.emptyMap())
                             .getOrDefault(type, new LongOpenHashSet());
    }

    // Agregar una referencia para una ciudad y tipo de estructura
    public void addReferenceForCity(CityPlanner cityObj, String type, long reference) {
        // Creates the inner map and set on first use. A repeated reference for the same planner
        // and type is stored once.
        cityReferences.computeIfAbsent(cityObj, k -> new HashMap<>())
                      .computeIfAbsent(type, k -> new LongOpenHashSet())
                      .add(reference);
    }
    /**
     * True once any reference of any type has been added for this planner.
     */
    public boolean hasCityReference(CityPlanner cityObj) {
        return cityReferences.containsKey(cityObj);
    }

    // Obtener el inicio de la ciudad asociado a una ciudad
    public CityStart getStartForCity(CityPlanner cityObj) {
        // Null when no start was set for this planner.
        return cityStarts.get(cityObj);
    }

    // Asociar un inicio de ciudad a una ciudad y planificador
    public void setStartForCity(CityPlanner cityObj, CityStart start) {
        // Replaces any start already set for this planner.
        cityStarts.put(cityObj, start);
    }

    // Verificar si ya existe un inicio de ciudad para una ciudad
    public boolean hasCityStart(CityPlanner cityObj) {
        return cityStarts.containsKey(cityObj);
    }
}
