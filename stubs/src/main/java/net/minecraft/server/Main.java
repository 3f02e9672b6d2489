// Stand-in for Minecraft's net.minecraft.server.Main, not the real one.
// The host's start: loads the mod, starts a server with its levels and one operator player, then reads commands
// from standard input as that player (with or without '/'), prints what the player is sent, and stops at "stop".
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

public class Main {
    public static void main(String[] args) throws IOException {
        MinecraftServer server;
        try {
            server = startServer(Path.of("world"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            System.exit(1);
            return;
        }
        ServerPlayer player = addOperator(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.strip().replaceFirst("^/", "").equals("stop"); ) {
            if (!line.isBlank()) server.getCommands().performPrefixedCommand(new CommandSourceStack(player, PermissionSet.ALL_PERMISSIONS), line.strip());
            // One tick runs after each input line, so time passes only as commands come in, unlike
            // the game's server, which ticks on its own loop about twenty times a second.
            server.tickServer(() -> true);
            printMessages(player);
        }
        stopServer(server);
        printMessages(player);
    }

    /** Loads the mod, builds the registries and the levels, and fires ServerStartingEvent. */
    public static MinecraftServer startServer(Path worldFolder) {
        ModLoader.load();
        RegistryAccess registries = loadModData(VanillaRegistries.createLookup());
        MinecraftServer server = new MinecraftServer(new LevelStorageSource.LevelStorageAccess(worldFolder), registries, () -> new WorldOptions(0L, true, false));
        server.createLevels();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    /**
     * The mod's data pack, as the game would load what the mod's data generation writes: the registry entries of its
     * DatapackBuiltinEntriesProviders (their bootstraps run on top of the game's), and the tags its tag providers write.
     */
    @SuppressWarnings("unchecked")
    static RegistryAccess loadModData(RegistryAccess vanilla) {
        DataGenerator data = new DataGenerator(Path.of("generated"), false);
        ModLoader.post(new GatherDataEvent.Client(data, CompletableFuture.completedFuture(vanilla)));
        RegistryAccess registries = vanilla;
        for (DataProvider provider : data.getProviders()) {
            if (provider instanceof DatapackBuiltinEntriesProvider entries) registries = (RegistryAccess) entries.getRegistryProvider().join();
        }
        for (DataProvider provider : data.getProviders()) {
            if (provider instanceof TagsProvider<?>) data.run(provider);
        }
        for (Map.Entry<Path, byte[]> file : data.written.entrySet()) {
            String path = file.getKey().toString().replace('\\', '/');
            for (Registry<?> r : registries.registries().toList()) {
                Matcher m = Pattern.compile("data/([^/]+)/tags/" + r.key().identifier().getPath() + "/(.+)\\.json").matcher(path);
                if (m.matches()) bindTag((Registry<Object>) r, Identifier.fromNamespaceAndPath(m.group(1), m.group(2)), file.getValue());
            }
        }
        return registries;
    }

    private static void bindTag(Registry<Object> registry, Identifier tag, byte[] json) {
        List<Holder<Object>> holders = new ArrayList<>();
        JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")
                .forEach(id -> holders.add(registry.get(Identifier.parse(id.getAsString())).orElseThrow()));
        ((MappedRegistry<Object>) registry).bindTag(TagKey.create(registry.key(), tag), holders);
    }

    /** The player of the console: an operator in the overworld, the local client's player (its information from the client's options). */
    public static ServerPlayer addOperator(MinecraftServer server) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Operator"), Minecraft.getInstance().options.buildPlayerInformation());
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Waits for the generation work still running, then fires ServerStoppingEvent; the players leave. */
    public static void stopServer(MinecraftServer server) {
        ForkJoinPool.commonPool().awaitQuiescence(5, TimeUnit.MINUTES);
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        server.getPlayerList().removeAll();
    }

    private static void printMessages(ServerPlayer player) {
        for (Component message; (message = player.receivedMessages.poll()) != null; ) {
            System.out.println("[to player] " + (message.toString().startsWith("literal") ? message.getString() : message));
        }
    }
}
