// Stand-in for Minecraft's net.minecraft.server.Main, not the real one.
// The host's start: loads the mod, starts a server with its levels and one operator player, then reads commands
// from standard input as that player (with or without '/'), prints what the player is sent, and stops at "stop".
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

public class Main {
    public static void main(String[] args) throws IOException {
        MinecraftServer server = startServer(Path.of("world"));
        ServerPlayer player = addOperator(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.strip().replaceFirst("^/", "").equals("stop"); ) {
            if (!line.isBlank()) server.getCommands().performPrefixedCommand(new CommandSourceStack(player, PermissionSet.ALL_PERMISSIONS), line.strip());
            printMessages(player);
        }
        stopServer(server);
        printMessages(player);
    }

    /** Loads the mod, builds the registries and the levels, and fires ServerStartingEvent. */
    @SuppressWarnings("unchecked")
    public static MinecraftServer startServer(Path worldFolder) {
        ModLoader.load();
        List<Registry<?>> base = new ArrayList<>(BuiltInRegistries.REGISTRIES);
        ModLoader.dataPackRegistries.keySet().forEach(key -> base.add(new MappedRegistry<>((ResourceKey<Registry<Object>>) key)));
        RegistryAccess registries = VanillaRegistries.builder().build(new RegistryAccess.ImmutableRegistryAccess(base));
        MinecraftServer server = new MinecraftServer(new LevelStorageSource.LevelStorageAccess(worldFolder), registries, () -> new WorldOptions(0L, true, false));
        server.createLevels();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    /** The player of the console: an operator in the overworld. */
    public static ServerPlayer addOperator(MinecraftServer server) {
        return new ServerPlayer(server, server.overworld(), new GameProfile(), new ClientInformation(10));
    }

    /** Waits for the generation work still running, then fires ServerStoppingEvent. */
    public static void stopServer(MinecraftServer server) {
        ForkJoinPool.commonPool().awaitQuiescence(5, TimeUnit.MINUTES);
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
    }

    private static void printMessages(ServerPlayer player) {
        for (Component message; (message = player.receivedMessages.poll()) != null; ) {
            System.out.println("[to player] " + (message.toString().startsWith("literal") ? message.getString() : message));
        }
    }
}
