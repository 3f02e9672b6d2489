package es.torrivel.realmsofruneterra.events.clientrenderer;

import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.networking.packets.S2CViewDistanceTrigger;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Despite the package, every handler here acts only on ServerPlayer instances and sends packets
 * from the server.
 */
@EventBusSubscriber(modid = "realmsofruneterra")
public class ClientPlayerViewDistanceManager {

    // Store original view distance for players currently in Runeterra
    // Key: Player UUID (a respawned player is a new object with the same UUID)
    // Value: Integer original view distance
    private static final Object2IntOpenHashMap<UUID> playerViewDistanceMap = new Object2IntOpenHashMap<>();

    // Method to save player view distance into memory map
    public static void savePlayerViewDistance(Player player, int currentViewDistance)
    {
        playerViewDistanceMap.put(player.getUUID(),currentViewDistance);
    }

    // Method to retrieve original view distance of players from memory map
    public static int getPlayerOriginalViewDistance(ServerPlayer player) { return playerViewDistanceMap.getOrDefault(player.getUUID(),10);}

    // Method to remove a player from memory map
    public static void removePlayer(ServerPlayer player)
    {
        playerViewDistanceMap.removeInt(player.getUUID());
    }


    // Saves the player's current view distance and uses the
    // S2C communication channel to trigger the client to
    // change the player's render distance
    public static void trackAndSet(Player player)
    {
        // Does nothing for a client-side player.
        if (player instanceof ServerPlayer serverPlayer)
        {
            ClientInformation clientInformation = serverPlayer.clientInformation(); // Get current view distance
            int viewDistance = clientInformation.viewDistance();
            if (!playerViewDistanceMap.containsKey(serverPlayer.getUUID())) savePlayerViewDistance(serverPlayer, viewDistance); // Save the players current render distance on the server side memory, unless the original one is already kept (respawn in Runeterra)
            // Sent on every call, even when the original distance was already saved.
            PacketDistributor.sendToPlayer(serverPlayer, new S2CViewDistanceTrigger(Constants.RUNETERRA_RENDER_DISTANCE)); // Sending render distance to client via the S2C packet channel.


            // Reports the distance that was just read from the client, not the Runeterra one.
            serverPlayer.sendSystemMessage(Component.translatable("system.realmsofruneterra.renderdistance.set",viewDistance),false);


        }

    }

    public static void untrackAndRestore(Player player)
    {
        // Untracked players get no packet, so their view distance is left alone.
        if (player instanceof ServerPlayer serverPlayer && playerViewDistanceMap.containsKey(serverPlayer.getUUID()))
        {
            int viewDistance = playerViewDistanceMap.getOrDefault(player.getUUID(),10);
            // The entry is removed before sending, so a later call for the same player does
            // nothing.
            removePlayer(serverPlayer);
            PacketDistributor.sendToPlayer(serverPlayer, new S2CViewDistanceTrigger(viewDistance));

            serverPlayer.sendSystemMessage(Component.translatable("system.realmsofruneterra.renderdistance.reset",viewDistance),false);

        }

    }

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event)
    {
        Player player = event.getEntity();
        ResourceKey<Level> targetDimension = event.getTo();
        ResourceKey<Level> exitDimension = event.getFrom();

        // The == comparison is valid because ResourceKey instances are interned.
        if(targetDimension == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY)
        {
            trackAndSet(player);
        }
        else if(exitDimension == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY)
        {
            untrackAndRestore(player);
        }
    }


    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
        Player player = event.getEntity();
        ResourceKey<Level> spawnDimension = player.level().dimension();

        // Only players already in the map are handled here. A player respawning into Runeterra
        // with no entry is not tracked.
        if (playerViewDistanceMap.containsKey(player.getUUID()))
        {
            if(spawnDimension != ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY)
            {
                untrackAndRestore(player);
            }
            else
            {
                // Keeps the original distance saved earlier and sends the Runeterra one again.
                trackAndSet(player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event)
    {
        Player player = event.getEntity();
        ResourceKey<Level> logoutDimension = player.level().dimension();

        // Logging out inside Runeterra drops the entry, so the map holds only players who are
        // online.
        if (logoutDimension == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY)
        {
            untrackAndRestore(player);
        }

    }


    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event)
    {
        Player player = event.getEntity();
        ResourceKey<Level> joinDimension = player.level().dimension();

        // Logging in inside Runeterra saves the distance the client reports at join as the
        // original.
        if (joinDimension == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY)
        {
            trackAndSet(player);
        }

    }

}
