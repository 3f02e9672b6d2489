// Stand-in for NeoForge's net.neoforged.neoforge.network.handling.IPayloadContext, not the real one.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** Runs the task on the side's main thread; the future fails with whatever the task throws. */
    CompletableFuture<Void> enqueueWork(Runnable task);

    /** The player of the connection: the sender on the server, the local player on the client. */
    Player player();

    void disconnect(Component reason);
}
