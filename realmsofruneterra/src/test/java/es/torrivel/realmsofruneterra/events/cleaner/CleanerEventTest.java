/*
 * Starts a server, stops it while standard output is captured, and checks that the mod's stop
 * handling printed its cleanup line and shut down the scheduler of both the heightmap and the
 * biome map accessor.
 */
package es.torrivel.realmsofruneterra.events.cleaner;

import static org.junit.jupiter.api.Assertions.assertTrue;

import es.torrivel.nullutils.images.ImageFileAccessor;
import es.torrivel.nullutils.runeterraAPI.biomeengine.BiomemapFileAccessor;
import es.torrivel.nullutils.runeterraAPI.heightengine.HeightmapFileAccessor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class CleanerEventTest {
    @Test
    void stoppingTheServerShutsDownTheMapAccessorsCleanupThreads() throws Exception {
        MinecraftServer server = Main.startServer(Path.of("target/world"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before output is restored.
        System.setOut(new PrintStream(printed, true));
        try {
            Main.stopServer(server);
        } finally {
            // Restored in finally so a failing stop does not leave System.out redirected for later
            // tests.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Server is stopping. Cleanup complete. (Realms of Runeterra)"));
        // scheduler is declared on ImageFileAccessor, so one reflective field reads it from both
        // singleton instances.
        Field scheduler = ImageFileAccessor.class.getDeclaredField("scheduler");
        scheduler.setAccessible(true);
        for (ImageFileAccessor accessor : List.of(HeightmapFileAccessor.getInstance(), BiomemapFileAccessor.getInstance())) {
            assertTrue(((ExecutorService) scheduler.get(accessor)).isShutdown());
        }
    }
}
