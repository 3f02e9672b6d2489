// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.NetworkRegistry, not the real one.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** The registered payload handlers of each direction; single player's in-memory connection hands payloads over as objects. */
public final class NetworkRegistry {
    private static final Map<Identifier, IPayloadHandler<?>> TO_SERVER = new ConcurrentHashMap<>();
    private static final Map<Identifier, IPayloadHandler<?>> TO_CLIENT = new ConcurrentHashMap<>();

    private NetworkRegistry() {
    }

    static void register(boolean toServer, CustomPacketPayload.Type<?> type, IPayloadHandler<?> handler) {
        if ((toServer ? TO_SERVER : TO_CLIENT).putIfAbsent(type.id(), handler) != null)
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
    }

    /** Delivers the payload to the other side's handler; {@code player} is that side's player. */
    @SuppressWarnings("unchecked")
    public static void handle(CustomPacketPayload payload, Player player, boolean toServer) {
        Identifier id = payload.type().id();
        IPayloadHandler<CustomPacketPayload> handler = (IPayloadHandler<CustomPacketPayload>) (toServer ? TO_SERVER : TO_CLIENT).get(id);
        if (handler == null) throw new UnsupportedOperationException("Payload " + id + " may not be sent to the " + (toServer ? "server" : "client"));
        handler.handle(payload, new IPayloadContext() {
            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // Runs the task at once on the calling thread, unlike NeoForge, which queues it
                // for the side's main thread.
                return CompletableFuture.runAsync(task, Runnable::run);
            }

            @Override
            public Player player() {
                return player;
            }

            @Override
            public void disconnect(Component reason) {
                // Only prints the reason; NeoForge closes the connection.
                System.err.println("Disconnected: " + reason.getString());
            }
        });
    }
}
