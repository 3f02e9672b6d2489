// Stand-in for Minecraft's net.minecraft.server.level.DistanceManager, not the real one.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;

/** Chunk tickets. A chunk's ticket level is its lowest ticket's; tickets hold their own chunk only (no spreading). */
public class DistanceManager {
    private record Ticket(TicketType<?> type, int level, Object key) {
    }

    private final Map<Long, List<Ticket>> tickets = new HashMap<>();
    private final Set<Long> changed = new LinkedHashSet<>();

    /**
     * Tickets never expire here, unlike the game, which drops tickets whose type has a timeout.
     */
    public synchronized <T> void addTicket(TicketType<T> type, ChunkPos pos, int level, T key) {
        tickets.computeIfAbsent(pos.toLong(), p -> new ArrayList<>()).add(new Ticket(type, level, key));
        changed.add(pos.toLong());
    }

    public synchronized <T> void removeTicket(TicketType<T> type, ChunkPos pos, int level, T key) {
        List<Ticket> list = tickets.get(pos.toLong());
        if (list != null && list.remove(new Ticket(type, level, key))) {
            if (list.isEmpty()) tickets.remove(pos.toLong());
            changed.add(pos.toLong());
        }
    }

    private int getTicketLevel(long pos) {
        return tickets.getOrDefault(pos, List.of()).stream().mapToInt(Ticket::level).min().orElse(ChunkLevel.MAX_LEVEL + 1);
    }

    /** Hands the changed ticket levels to the chunk map (which makes or drops holders); true if any changed. */
    synchronized boolean runAllUpdates(ChunkMap chunkMap) {
        if (changed.isEmpty()) return false;
        for (long pos : changed) chunkMap.updateChunkScheduling(pos, getTicketLevel(pos));
        changed.clear();
        return true;
    }
}
