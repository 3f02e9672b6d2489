/*
 * A city region groups city areas, each bound to one biome group, and owns a CitySkeleton holding
 * the precomputed road network. Lookups map a biome group to its area and gather POI structure
 * sets across all areas. initialize moves the skeleton through a fixed status sequence.
 * UNINITIALIZED builds POI nodes, a distance-weighted graph and straight road paths. MAIN_ROADS
 * extracts biome polygons, unions them and writes a debug image. The last stages only advance the
 * status. Each stage tests the status left by the one before, so one call runs every remaining
 * stage up to PRECOMPUTED.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.BiomePolygonExtractor;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.CitySkeleton;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.citygraph.PoINode;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.citygraph.utils.DistanceUtils;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.citygraph.utils.GraphManagementTools;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.citygraph.utils.PoIConnectionStrategies;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.citygraph.utils.PoIFullDistanceGraph;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.debug.AreaBoundaryViz;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.debug.graph.GraphDebugTools;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.RuneterraPoIType;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.SerializedPath2D;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.layaoutdata.SkeletonStatus;
import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.structures.ModStructureTags;
import es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules.SingleSpawnPlacement;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.VisibleForDebug;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;

import org.jgrapht.Graph;
import org.jgrapht.graph.DefaultWeightedEdge;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Polygon;

public class CityRegion {
    private final List<Holder<CityArea>> areas = new ArrayList<>();
    private final Object2ObjectOpenHashMap<Holder<BiomeGroup>, Holder<CityArea>> biomeGroupToAreaCache = new Object2ObjectOpenHashMap<>();
    /**
     * Regions built by the public constructor start with a fresh skeleton; the codec path supplies
     * the decoded one instead.
     */
    private CitySkeleton skeleton = new CitySkeleton();

    /**
     * Codecs
     */
    public static final Codec<CityRegion> DIRECT_CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    CityArea.CODEC.listOf().fieldOf("areas").forGetter(CityRegion::getAreas),
                    CitySkeleton.DIRECT_CODEC.fieldOf("regionSkeletonData").forGetter(CityRegion::getSkeleton)
            ).apply(instance, CityRegion::new)
    );
    /**
     * Accepts either an id in the city region registry or an inline region definition.
     */
    public static final Codec<Holder<CityRegion>> CODEC = RegistryFileCodec.create(ModRegistries.CITY_REGION_TYPE_REGISTRY, DIRECT_CODEC);

    public CityRegion(List<Holder<CityArea>> areas) {
        // Copies the given holders into the region's own list; the skeleton keeps its fresh
        // default.
        this.areas.addAll(areas);
    }

    private CityRegion(List<Holder<CityArea>> areas, CitySkeleton skeleton) {
        this.areas.addAll(areas);
        this.skeleton = skeleton;
    }


    /**
     * Get all city areas (BiomeGroups) defined for the region
     */
    public List<Holder<CityArea>> getAreas() {
        // Returns the live list, so callers' changes affect the region; the codec also encodes
        // from it.
        return areas;
    }

    /**
     * Get all biome groups present in the given city region.
     */
    public List<Holder<BiomeGroup>> getBiomeGroups() {
        // One entry per area in area order, so two areas sharing a biome group give a repeated
        // entry.
        return areas.stream().map(a -> a.value().getBiomeKey()).toList();
    }

    /**
     * Add a new city area to the region if not already present.
     */
    public void addArea(Holder<CityArea> area) {
        if (!areas.contains(area)) {
            areas.add(area);
        }
    }

    /**
     * Check if region has any valid area defined
     * @return True if area list is not empty
     */
    public boolean hasAreas() {
        return !areas.isEmpty();
    }

    public Holder<CityArea> resolveAreaForChunk(Holder<BiomeGroup> targetBiomeGroup) {
        // The cache is tried first, then the first area whose biome key equals the target; if none
        // matches it throws, so callers should test getBiomeGroups().contains first.
        return Optional.ofNullable(biomeGroupToAreaCache.get(targetBiomeGroup))
                .or(() -> areas.stream()
                        .filter(a -> a.value().getBiomeKey().equals(targetBiomeGroup))
                        .findFirst())
                .orElseThrow(() -> new IllegalStateException("No area found for BiomeGroup: " + targetBiomeGroup));
    }

    public List<Holder<StructureSet>> getPoIs() {
        // Concatenates every area's POI sets in area order; each area hands back a copy of its own
        // list.
        return areas.stream()
                .flatMap(area -> area.value().getPoiSets().stream())
                .toList();
    }

    public boolean addPoI(Holder<StructureSet> poi, Holder<CityArea> areaToAdd) {
        // Only the first equal area holder gets the set; returns false when the holder is not
        // among this region's areas.
        return areas.stream().filter(area -> area.equals(areaToAdd)).findFirst()
                .map(area -> {
                    area.value().addPoiSet(poi);
                    return true;
                })
                .orElse(false);
    }

    /**
     * Get the cities road network skeleton in which blocks will be placed.
     */
    public CitySkeleton getSkeleton() {
        return skeleton;
    }

    /**
     * Evaluate a structure POI Rules to determine the given PoI type
     * @return PoIType
     */
    public static RuneterraPoIType resolvePoIType(Holder<Structure> structure) {
        // Tags are tested in this fixed order, so a structure in several tags takes the first,
        // e.g. residential and urban gives RESIDENTIAL; untagged structures fall back to OTHER.
        if (structure.is(ModStructureTags.POI_RESIDENTIAL)) return RuneterraPoIType.RESIDENTIAL;
        if (structure.is(ModStructureTags.POI_ACADEMIC)) return RuneterraPoIType.ACADEMIC;
        if (structure.is(ModStructureTags.POI_URBAN)) return RuneterraPoIType.URBAN;
        if (structure.is(ModStructureTags.POI_SUBURBAN)) return RuneterraPoIType.SUBURBAN;
        if (structure.is(ModStructureTags.POI_PORTUARY)) return RuneterraPoIType.PORTUARY;
        if (structure.is(ModStructureTags.POI_SPECIAL)) return RuneterraPoIType.SPECIAL;
        if (structure.is(ModStructureTags.POI_OTHER)) return RuneterraPoIType.OTHER;
        return RuneterraPoIType.OTHER;
    }

    public void initialize(ServerLevel runeterra) {
        // Skip if precomputed already
        if (skeleton.getStatus() == SkeletonStatus.PRECOMPUTED) {
            // A finished skeleton (e.g. one decoded as PRECOMPUTED) is never rebuilt.
            return;
        }

        // Main road network generation
        if(skeleton.getStatus() == SkeletonStatus.UNINITIALIZED) {
            List<Holder<StructureSet>> pois = getPoIs();
            // Each POI set must have a registry key, a SingleSpawnPlacement placement and at least
            // one structure, or the get, cast or getFirst throws; the node sits at the bounding
            // box centre and takes its type from the first structure.
            List<PoINode> nodes = pois.stream().map(poi -> new PoINode(poi.unwrapKey().get().identifier(), ((SingleSpawnPlacement) poi.value().placement()).getBoundingBox().getBoundingBox().getCenter(), CityRegion.resolvePoIType(poi.value().structures().getFirst().structure()))).toList();

            // Edge weights come from Euclidean distance between nodes.
            PoIFullDistanceGraph fullWeightedGraph = new PoIFullDistanceGraph(
                    nodes,
                    (a, b) -> new DistanceUtils(DistanceUtils.Metric.EUCLIDEAN).distance(a, b)
            );

            // connect graph
            Graph<PoINode, DefaultWeightedEdge> connectedGraph = PoIConnectionStrategies.connectAll(fullWeightedGraph);

            // Map path blueprints from graph connections.
            List<SerializedPath2D> paths = GraphManagementTools.convertToStraightPaths(connectedGraph);
            Constants.MOD_LOGGER.debug("RoadPaths precomputados:");
            for(SerializedPath2D path : paths) {
                Constants.MOD_LOGGER.debug(" - {}",path);
            }
            // Paths are stored before the status moves on, so the next stage in this same call
            // sees them.
            skeleton.addAllPaths(paths);
            skeleton.setStatus(SkeletonStatus.MAIN_ROADS);
        }


        // Compute region polygon area.
        if (skeleton.getStatus() == SkeletonStatus.MAIN_ROADS) {

            List<Holder<CityArea>> regionAreas = this.getAreas(); // cities

            // Extract area biome borders using BiomePolygonExtractor.
            Constants.MOD_LOGGER.debug("Starting polygon boundaries:");
            // Group names go into a set, so areas sharing a group are extracted once.
            Set<String> regionBiomeGroups = regionAreas.stream().map(area -> area.value().getBiomeKey().value().getGroupName()).collect(Collectors.toSet());
            // The level's biome source must be a GlobalBiomeSourceSelector, otherwise this cast
            // throws ClassCastException.
            BiomePolygonExtractor extractor = new BiomePolygonExtractor((GlobalBiomeSourceSelector) runeterra.getChunkSource().getGenerator().getBiomeSource());
            List<Polygon> regionPolygons = extractor.extractCityAreas(regionBiomeGroups);
            System.out.println("------------");
            System.out.println(regionPolygons);

            // Build polygon to store a region as a whole.
            GeometryCollection collection = new GeometryCollection(regionPolygons.toArray(new Polygon[0]), extractor.getGeometryFactory());
            // Unioning the collection merges overlapping or touching area polygons.
            Geometry union = collection.union();

            Geometry regionPolygon;
            // In JTS a MultiPolygon is also a GeometryCollection, so its case must come before the
            // general collection case.
            switch (union) {
                case Polygon p -> regionPolygon = p;
                // buffer(0) rebuilds the geometry as a valid one; separate areas remain separate
                // parts.
                case MultiPolygon mp -> regionPolygon = mp.buffer(0); // clean up if needed; areas apart stay separate parts
                case GeometryCollection gc -> {
                    List<Polygon> polys = new ArrayList<>();
                    // Flattens a mixed collection, keeping polygons and the parts of multipolygons
                    // and dropping lines or points.
                    for (int i = 0; i < gc.getNumGeometries(); i++) {
                        Geometry g = gc.getGeometryN(i);
                        if (g instanceof Polygon p) {
                            polys.add(p);
                        } else if (g instanceof MultiPolygon mp) {
                            for (int j = 0; j < mp.getNumGeometries(); j++) {
                                polys.add((Polygon) mp.getGeometryN(j));
                            }
                        }
                    }
                    if (polys.isEmpty()) {
                        throw new IllegalStateException("No polygonal geometries found when building region polygon for this rea");
                    }
                    Geometry merged = polys.getFirst();
                    // Pieces are unioned pairwise in list order before the final buffer(0).
                    for (int i = 1; i < polys.size(); i++) {
                        merged = merged.union(polys.get(i));
                    }
                    regionPolygon = (Polygon) merged.buffer(0);
                }
                // Reached for results such as a bare line or point.
                default -> throw new IllegalStateException("Unexpected geometry type: " + union.getGeometryType());
            }

            // TODO: Implement the polygon calculation as regionBoundary

            // Generate debug image. Delete when not needed!
            Constants.MOD_LOGGER.debug("Starting polygon rendering debug:");
            // Writes debug_output.png relative to the working directory each time this stage runs.
            AreaBoundaryViz.writeDebugImage(regionPolygons, regionPolygon, "debug_output.png");

            skeleton.setStatus(SkeletonStatus.SECONDARY_ROADS);
        }

        if(skeleton.getStatus() == SkeletonStatus.SECONDARY_ROADS) {
            // These last two stages do no work and only advance the status, so one call always
            // ends at PRECOMPUTED.
            skeleton.setStatus(SkeletonStatus.STYLIZATION);
        }

        if(skeleton.getStatus() == SkeletonStatus.STYLIZATION) {
            skeleton.setStatus(SkeletonStatus.PRECOMPUTED);
        }
    }

    /**
     * Names the image after the first node, replacing anything outside letters, digits, underscore
     * and hyphen with '_'; an empty node list makes getFirst throw before the try's catches apply.
     * IO and interrupt failures are only printed.
     */
    @VisibleForDebug
    private static <V, E> void generate_debug_graph_image(List<PoINode> nodes, Graph<V, E> weightedGraph) {

        try {
        // Export graph image for visual inspection
        String nodeName = nodes.getFirst().toString();
        String safeName = nodeName.replaceAll("[^a-zA-Z0-9_\\-]", "_");
        if (safeName.length() > 64) {
            // Names over 64 characters keep characters 16 up to 80; e.g. a 70-character name
            // becomes characters 16..69, 54 in all.
            safeName = safeName.substring(16, Math.min(80, safeName.length()));
        }
        GraphDebugTools.exportGraphAsPNG(weightedGraph, "output/" + safeName + ".png");
        } catch (IOException ioe) {
            System.out.println("WEOOO IO EXCEPTION");
        } catch (InterruptedException ie) {
            System.out.println("WEOOO INT EXCEPTION");
        }
    }







}
