package es.torrivel.nullutils.runeterraAPI.proceduralengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.torrivel.nullutils.runeterraAPI.biomeengine.BiomemapFileAccessor;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.CitySkeleton;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.RuneterraPoIType;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.layaoutdata.SkeletonStatus;
import es.torrivel.realmsofruneterra.TestMaps;
import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.citygenerator.ModCityAreaTypes;
import es.torrivel.realmsofruneterra.worldgen.citygenerator.ModCityRegionTypes;
import es.torrivel.realmsofruneterra.worldgen.structures.ModStructures;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.MegaStructureTest;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import javax.imageio.ImageIO;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class RuneterraProceduralManagerTest {
    @Test
    void precomputationRoadsARegionsPoIsAndCountsARegionWithoutAreaOnTheMapAsFailed() throws Exception {
        // an area of m_northpiltover_city_center and, touching it, one of m_northpiltover_outskirts; none of the other groups
        TestMaps.biomemap("1,1.png", px -> px >= 2560 && px < 2600 ? 0xBD9441 : MegaStructureTest.SLICE_1_1.applyAsInt(px));
        // and apart from them one of m_northpiltover_city_docks: two squares that meet only at its first (top-left) pixel, 3400,1000
        File slice = new File(TestMaps.class.getResource("/assets/realmsofruneterra/textures/biomemaps/1,1.png").toURI());
        // The docks are drawn over the written slice, because TestMaps only writes slices whose
        // rows are all alike.
        BufferedImage map = ImageIO.read(slice);
        Graphics2D docks = map.createGraphics();
        docks.setColor(new Color(0xC89B38));
        docks.fillRect(3400, 1000, 202, 1); // the first pixel and one more, on to the east square
        docks.fillRect(3402, 1000, 200, 200); // the east square
        docks.fillRect(3200, 1001, 201, 200); // the west square, below the first pixel
        ImageIO.write(map, "png", slice);
        // The reader caches slices; without this it would keep slice 1,1 as it was read before the
        // docks were drawn.
        BiomemapFileAccessor.getInstance().resetCache();
        MinecraftServer server = Main.startServer(Path.of("target/world"));
        var structures = server.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        assertEquals(RuneterraPoIType.SPECIAL, CityRegion.resolvePoIType(structures.getOrThrow(ModStructures.TEST_MULTICHUNK)));
        assertEquals(RuneterraPoIType.ACADEMIC, CityRegion.resolvePoIType(structures.getOrThrow(ModStructures.TEST_MULTICHUNK100)));
        // This makes the report below count only this run's region: 1/1.
        RuneterraProceduralManager.reset();
        RuneterraProceduralManager.startPrecomputation(server);
        // Waits for the planning to finish, so the skeleton checked below is final.
        RuneterraProceduralManager.getPlanningFuture().join();

        Registry<CityRegion> regions = server.registryAccess().lookupOrThrow(ModRegistries.CITY_REGION_TYPE_REGISTRY);
        CitySkeleton skeleton = regions.getValue(ModCityRegionTypes.NORTHERN_PILTOVER).getSkeleton();
        assertEquals(SkeletonStatus.PRECOMPUTED, skeleton.getStatus());
        // its PoIs, mgst_test and mgst_test100, joined by one straight road between the centres of their boxes
        assertEquals(List.of(Set.of(new BlockPos(12208, 1, 6416), new BlockPos(10064, 25, 5048))),
                skeleton.getRoadPaths().stream().map(road -> Set.copyOf(road.positions())).toList());
        assertEquals("Precomputation: 1/1 (100%) | State=DONE", RuneterraProceduralManager.getStatusReport());
        // its outline, drawn in two parts: the picture's 1023 pixels span the map's 4096 quarts of height, from the centre's west edge
        BufferedImage outline = ImageIO.read(new File("debug_output.png"));
        // 1023 / 4096 is about 0.2498, so quart 2560 maps to picture x (2560 - 2496) * 0.2498 =
        // 15, and quart 3300,1100 maps to 200,274.
        double scale = 1023 / 4096.0;
        assertNotEquals(Color.RED.getRGB(), outline.getRGB((int) ((2560 - 2496) * scale), 512)); // the touching areas joined
        assertNotEquals(Color.WHITE.getRGB(), outline.getRGB((int) ((3300 - 2496) * scale), (int) (1100 * scale))); // both docks squares
        // Also checks that the run wrote the picture, and removes it so a later run can't pass on
        // this run's file.
        assertTrue(Files.deleteIfExists(Path.of("debug_output.png")));

        // The council area isn't drawn on the map, so this region is expected to fail.
        ResourceKey<CityRegion> councilOnly = ModCityRegionTypes.registerKey("council_only");
        Registry.register(regions, councilOnly, new CityRegion(List.of(
                server.registryAccess().lookupOrThrow(ModRegistries.CITY_AREA_TYPE_REGISTRY).getOrThrow(ModCityAreaTypes.NORTH_PILT_COUNCIL))));
        RuneterraProceduralManager.reset();
        RuneterraProceduralManager.startPrecomputation(server);
        // reset while that run is in progress, and a new run with one more region: the first run's end is none of the new run's
        CompletableFuture<Void> dropped = RuneterraProceduralManager.getPlanningFuture();
        RuneterraProceduralManager.reset();
        ResourceKey<CityRegion> hexgatesOnly = ModCityRegionTypes.registerKey("hexgates_only");
        Registry.register(regions, hexgatesOnly, new CityRegion(List.of(
                server.registryAccess().lookupOrThrow(ModRegistries.CITY_AREA_TYPE_REGISTRY).getOrThrow(ModCityAreaTypes.NORTH_PILT_HEXGATES))));
        RuneterraProceduralManager.startPrecomputation(server);
        // Resetting cancelled the first run's future.
        assertTrue(dropped.isCancelled());
        // Two of the new run's three regions fail, so its planning future completes exceptionally.
        assertThrows(CompletionException.class, () -> RuneterraProceduralManager.getPlanningFuture().join());
        assertTrue(RuneterraProceduralManager.perRegionStatus().get(councilOnly.identifier()).message().startsWith("failed"));
        assertTrue(RuneterraProceduralManager.perRegionStatus().get(hexgatesOnly.identifier()).message().startsWith("failed"));
        // each region counted once
        assertEquals("Precomputation: 1/3 (33%) | State=FAILED | Failed=2", RuneterraProceduralManager.getStatusReport());
    }
}
