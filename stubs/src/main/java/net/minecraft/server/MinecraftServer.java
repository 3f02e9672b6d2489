// Stand-in for Minecraft's net.minecraft.server.MinecraftServer, not the real one.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.WorldData;

/** The server: its registries, world data, command dispatcher and one level per level stem. */
public class MinecraftServer {
    private final LevelStorageSource.LevelStorageAccess storageSource;
    private final RegistryAccess registryAccess;
    private final WorldData worldData;
    private final Commands commands = new Commands();
    private final StructureTemplateManager structureTemplateManager = new StructureTemplateManager();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    /** Runs chunk generation off the calling thread. */
    private final Executor executor = ForkJoinPool.commonPool();
    /** The thread that made the server and ticks it, and the work other threads handed it for its next tick. */
    private final Thread serverThread = Thread.currentThread();
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(LevelStorageSource.LevelStorageAccess storageSource, RegistryAccess registryAccess, WorldData worldData) {
        this.storageSource = storageSource;
        this.registryAccess = registryAccess;
        this.worldData = worldData;
    }

    /** Creates a level for each level stem of the registries (the overworld's stem gives the overworld). */
    public void createLevels() {
        Registry<LevelStem> stems = registryAccess.lookupOrThrow(Registries.LEVEL_STEM);
        long seed = worldData.worldGenOptions().seed();
        for (Map.Entry<ResourceKey<LevelStem>, LevelStem> stem : stems.entrySet()) {
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, stem.getKey().identifier());
            // Level data and random sequences are passed as null here, where the game passes the
            // world's own.
            levels.put(key, new ServerLevel(this, executor, storageSource, null, key, stem.getValue(), false, seed, List.of(), true, null));
        }
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public WorldData getWorldData() {
        return worldData;
    }

    public Commands getCommands() {
        return commands;
    }

    public StructureTemplateManager getStructureManager() {
        return structureTemplateManager;
    }

    public Path getWorldPath(LevelResource resource) {
        return storageSource.getLevelPath(resource);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** Runs the task now on the server thread; from another thread, at the start of the next tick. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) task.run();
        else pendingTasks.add(task);
    }

    /** One game tick: the work handed to the server, then each player's tick (the item it is using among it). */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        for (Runnable task; (task = pendingTasks.poll()) != null; ) task.run();
        playerList.getPlayers().forEach(ServerPlayer::tick);
        // Only each level's chunk ticket updates run, where the game ticks the whole level
        // (entities, block ticks, weather) at this point.
        levels.values().forEach(level -> level.getChunkSource().tick(hasTimeLeft, true));
    }
}
