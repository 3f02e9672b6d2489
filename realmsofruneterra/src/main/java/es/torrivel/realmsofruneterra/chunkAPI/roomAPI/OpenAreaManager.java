package es.torrivel.realmsofruneterra.chunkAPI.roomAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.world.level.ChunkPos;

public class OpenAreaManager {
    private HashMap<ChunkPos, List<OpenAreaInfo>> openAreas = new HashMap<>();

    public void addOpenArea(ChunkPos chunkPos, OpenAreaInfo openArea) {
        // Creates the chunk's list on first use, so one chunk can hold several areas.
        openAreas.computeIfAbsent(chunkPos, k -> new ArrayList<>()).add(openArea);
    }

    public List<OpenAreaInfo> getOpenAreas(ChunkPos chunkPos) {
        // A missing chunk gets a new empty list that is not stored, so adding to it leaves the map
        // unchanged.
        return openAreas.getOrDefault(chunkPos, new ArrayList<>());
    }

    /**
     * Any chunk given an area through addOpenArea counts, since every stored list holds at least
     * one entry.
     */
    public boolean isPartOfOpenArea(ChunkPos chunkPos) {
        return openAreas.containsKey(chunkPos);
    }

    public void removeOpenAreas(ChunkPos chunkPos) {
        openAreas.remove(chunkPos);
    }

    public void cleanupChunkData(ChunkPos chunkPos) {
        // Verify if an adjacent chunk is part of an Open Area that still needs the data
        List<ChunkPos> adjacentChunks = getAdjacentChunks(chunkPos);
        // Only the four edge neighbours are checked; diagonal chunks never keep this chunk's data.
        for (ChunkPos adjPos : adjacentChunks) {
            if (isPartOfOpenArea(adjPos)) {
                // As an adjacent chunk is part of an Open Area we dont mess with anything
                return;
            }
        }
        // If no other chunks need this data we remove it
        removeOpenAreas(chunkPos);
    }

    private List<ChunkPos> getAdjacentChunks(ChunkPos chunkPos) {
        List<ChunkPos> adjacentChunks = new ArrayList<>();
        adjacentChunks.add(new ChunkPos(chunkPos.x - 1, chunkPos.z)); // West
        adjacentChunks.add(new ChunkPos(chunkPos.x + 1, chunkPos.z)); // East
        adjacentChunks.add(new ChunkPos(chunkPos.x, chunkPos.z - 1)); // North
        adjacentChunks.add(new ChunkPos(chunkPos.x, chunkPos.z + 1)); // South
        return adjacentChunks;
    }
}
