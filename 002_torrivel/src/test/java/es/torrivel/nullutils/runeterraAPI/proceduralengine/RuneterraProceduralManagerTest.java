package es.torrivel.nullutils.runeterraAPI.proceduralengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletionException;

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
        BiomemapFileAccessor.getInstance().resetCache();
        MinecraftServer server = Main.startServer(Path.of("target/world"));
        var structures = server.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        assertEquals(RuneterraPoIType.SPECIAL, CityRegion.resolvePoIType(structures.getOrThrow(ModStructures.TEST_MULTICHUNK)));
        assertEquals(RuneterraPoIType.ACADEMIC, CityRegion.resolvePoIType(structures.getOrThrow(ModStructures.TEST_MULTICHUNK100)));
        RuneterraProceduralManager.reset();
        RuneterraProceduralManager.startPrecomputation(server);
        RuneterraProceduralManager.getPlanningFuture().join();

        Registry<CityRegion> regions = server.registryAccess().lookupOrThrow(ModRegistries.CITY_REGION_TYPE_REGISTRY);
        CitySkeleton skeleton = regions.getValue(ModCityRegionTypes.NORTHERN_PILTOVER).getSkeleton();
        assertEquals(SkeletonStatus.PRECOMPUTED, skeleton.getStatus());
        // its PoIs, mgst_test and mgst_test100, joined by one straight road between the centres of their boxes
        assertEquals(List.of(Set.of(new BlockPos(12208, 1, 6416), new BlockPos(10064, 25, 5048))),
                skeleton.getRoadPaths().stream().map(road -> Set.copyOf(road.positions())).toList());
        assertEquals("Precomputation: 1/1 (100%) | State=DONE", RuneterraProceduralManager.getStatusReport());
        assertTrue(Files.deleteIfExists(Path.of("debug_output.png"))); // the region's outline, one polygon, drawn

        ResourceKey<CityRegion> councilOnly = ModCityRegionTypes.registerKey("council_only");
        Registry.register(regions, councilOnly, new CityRegion(List.of(
                server.registryAccess().lookupOrThrow(ModRegistries.CITY_AREA_TYPE_REGISTRY).getOrThrow(ModCityAreaTypes.NORTH_PILT_COUNCIL))));
        RuneterraProceduralManager.reset();
        RuneterraProceduralManager.startPrecomputation(server);
        assertThrows(CompletionException.class, () -> RuneterraProceduralManager.getPlanningFuture().join());
        assertTrue(RuneterraProceduralManager.perRegionStatus().get(councilOnly.identifier()).message().startsWith("failed"));
        assertTrue(RuneterraProceduralManager.getStatusReport().endsWith(" | State=FAILED | Failed=1"), RuneterraProceduralManager.getStatusReport());
    }
}
