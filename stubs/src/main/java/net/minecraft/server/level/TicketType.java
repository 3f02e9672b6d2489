// Stand-in for Minecraft's net.minecraft.server.level.TicketType, not the real one.
package net.minecraft.server.level;

import java.util.Comparator;

/** Kind of chunk ticket: the older named form ({@link #create}) and the registered form (timeout, flags, persist). */
public class TicketType<T> {
    private final String name;

    public TicketType(long timeout, int flags, boolean persist) {
        this("ticket[timeout=" + timeout + ", flags=" + flags + ", persist=" + persist + "]");
    }

    private TicketType(String name) {
        this.name = name;
    }

    public static <T> TicketType<T> create(String name, Comparator<T> comparator) {
        // The comparator is dropped; the game's ticket type keeps it to order tickets.
        return new TicketType<>(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
