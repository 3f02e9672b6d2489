/*
 * Round-trips city area and city region data through their codecs as JSON and compares what comes
 * back with the original. The registries come from a started server, and holders are compared
 * through their resource keys.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.CitySkeleton;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.RoadType;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.SerializedPath2D;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.layaoutdata.SkeletonStatus;
import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.citygenerator.ModCityAreaTypes;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class CityRegionTest {
    /**
     * Encodes to a JSON tree and decodes it again; getOrThrow turns any encode or decode error
     * into a test failure.
     */
    private static <T> T readBack(Codec<T> codec, T value) {
        return codec.parse(JsonOps.INSTANCE, codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow()).getOrThrow();
    }

    /**
     * Maps each holder to its optional key, so two lists are equal only when they name the same
     * entries in the same order.
     */
    private static List<?> keys(List<? extends Holder<?>> holders) {
        return holders.stream().map(Holder::unwrapKey).toList();
    }

    @Test
    void areaAndRegionDataReadBackWithTheirBiomeGroupPoIsLayoutAreasAndRoadSkeleton() {
        Registry<CityArea> areas = Main.startServer(Path.of("target/world")).registryAccess().lookupOrThrow(ModRegistries.CITY_AREA_TYPE_REGISTRY);
        CityArea centre = areas.getValue(ModCityAreaTypes.NORTH_PILT_CENTER);
        CityArea area = readBack(CityArea.DIRECT_CODEC, centre);
        assertEquals(centre.getBiomeKey().unwrapKey(), area.getBiomeKey().unwrapKey());
        assertEquals(centre.getAreaLayoutProfile(), area.getAreaLayoutProfile());
        // The centre area carries exactly one PoI set, and the next line checks that it is the
        // same one.
        assertEquals(1, area.getPoiSets().size());
        assertEquals(keys(centre.getPoiSets()), keys(area.getPoiSets()));

        // The areas are registry holders, so keys() can compare them with the decoded ones.
        CityRegion planned = new CityRegion(List.of(areas.getOrThrow(ModCityAreaTypes.NORTH_PILT_CENTER), areas.getOrThrow(ModCityAreaTypes.NORTH_PILT_DOCKS)));
        // Two points, one with a negative x and different y values; list equality below also
        // checks their order.
        List<BlockPos> road = List.of(new BlockPos(12208, 1, 6416), new BlockPos(-10064, 25, 5048));
        planned.getSkeleton().addRoadPath(new SerializedPath2D(road, RoadType.SECONDARY));
        // A status is set so that the decoded skeleton must carry the status as well as the road.
        planned.getSkeleton().setStatus(SkeletonStatus.PRECOMPUTED);
        CityRegion region = readBack(CityRegion.DIRECT_CODEC, planned);
        assertEquals(keys(planned.getAreas()), keys(region.getAreas()));
        CitySkeleton skeleton = region.getSkeleton();
        assertEquals(SkeletonStatus.PRECOMPUTED, skeleton.getStatus());
        // The first decoded road's positions and road type are compared in one assertion.
        assertEquals(List.of(road, RoadType.SECONDARY), List.of(skeleton.getRoadPaths().getFirst().positions(), skeleton.getRoadPaths().getFirst().roadType()));
    }
}
