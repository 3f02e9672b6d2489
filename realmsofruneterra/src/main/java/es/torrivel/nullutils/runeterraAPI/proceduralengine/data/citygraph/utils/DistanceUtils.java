package es.torrivel.nullutils.runeterraAPI.proceduralengine.data.citygraph.utils;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.citygraph.PoINode;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.distancemetrics.DistanceUtilities;

/**
 * Distance between PoI nodes on the horizontal (x, z) plane, measured with the chosen metric.
 */
public class DistanceUtils {

    /**
     * Each constant needs its own case in distance.
     */
    public enum Metric {
        EUCLIDEAN
    }

    private final Metric metric;

    public DistanceUtils(Metric metric) {
        this.metric = metric;
    }

    public double distance(PoINode a, PoINode b) {
        // A switch expression over an enum must be exhaustive, so a new Metric without a case here
        // does not compile.
        return switch (metric) {
            case EUCLIDEAN -> DistanceUtilities.calculateEuclideanDistance(a.toCoord(), b.toCoord());
        };
    }
}
