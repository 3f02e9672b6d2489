/*
 * When the server stops, this shuts down the background evicter threads of the heightmap and
 * biome-map file accessors and empties their caches. It logs after each accessor is cleared, then
 * asks the JVM to collect garbage. Both accessors come from getInstance, so the objects cleared
 * here are the same shared ones that later lookups use.
 */
package es.torrivel.realmsofruneterra.events.cleaner;

import es.torrivel.nullutils.runeterraAPI.biomeengine.BiomemapFileAccessor;
import es.torrivel.nullutils.runeterraAPI.heightengine.HeightmapFileAccessor;
import es.torrivel.realmsofruneterra.Constants;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

@EventBusSubscriber(modid = "realmsofruneterra", value = Dist.CLIENT)
public class CleanerEvent {

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event)
    {
        Constants.MOD_LOGGER.info("Server shutting down: Cleaning (Realms of Runeterra)");
        HeightmapFileAccessor heightAccessor = HeightmapFileAccessor.getInstance();
        heightAccessor.shutdown();
        heightAccessor.resetCache();
        Constants.MOD_LOGGER.info("Heightmap evicter thread and cache were properly shutdown");

        BiomemapFileAccessor biomeAccessor = BiomemapFileAccessor.getInstance();
        biomeAccessor.shutdown();
        biomeAccessor.resetCache();
        Constants.MOD_LOGGER.info("Biomemap evicter thread and cache were properly shutdown");

        // This is only a hint to the JVM; it lets the just-emptied caches be reclaimed sooner but
        // guarantees nothing.
        System.gc();
        System.out.println("Server is stopping. Cleanup complete. (Realms of Runeterra)");
    }
}
