// Stand-in for Minecraft's net.minecraft.world.level.chunk.status.ChunkStatus, not the real one.
package net.minecraft.world.level.chunk.status;

import java.util.ArrayList;
import java.util.List;

/** The generation steps a chunk goes through, in order. */
public class ChunkStatus {
    private static final List<ChunkStatus> STATUS_BY_ID = new ArrayList<>();
    public static final ChunkStatus EMPTY = register("empty");
    public static final ChunkStatus STRUCTURE_STARTS = register("structure_starts");
    public static final ChunkStatus STRUCTURE_REFERENCES = register("structure_references");
    public static final ChunkStatus BIOMES = register("biomes");
    public static final ChunkStatus NOISE = register("noise");
    public static final ChunkStatus SURFACE = register("surface");
    public static final ChunkStatus CARVERS = register("carvers");
    public static final ChunkStatus FEATURES = register("features");
    public static final ChunkStatus INITIALIZE_LIGHT = register("initialize_light");
    public static final ChunkStatus LIGHT = register("light");
    public static final ChunkStatus SPAWN = register("spawn");
    public static final ChunkStatus FULL = register("full");

    private final String name;
    private final int index;

    private ChunkStatus(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * Statuses go only into this private list, with the list size as the index. Minecraft instead
     * registers each status in the chunk-status registry and takes its index from its parent's
     * index plus one.
     */
    private static ChunkStatus register(String name) {
        ChunkStatus status = new ChunkStatus(name, STATUS_BY_ID.size());
        STATUS_BY_ID.add(status);
        return status;
    }

    public static List<ChunkStatus> getStatusList() {
        return List.copyOf(STATUS_BY_ID);
    }

    public int getIndex() {
        return index;
    }

    public boolean isOrAfter(ChunkStatus status) {
        return index >= status.index;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
