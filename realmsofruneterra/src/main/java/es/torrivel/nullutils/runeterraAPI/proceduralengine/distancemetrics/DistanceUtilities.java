package es.torrivel.nullutils.runeterraAPI.proceduralengine.distancemetrics;

import org.locationtech.jts.geom.Coordinate;

public class DistanceUtilities {

    /**
     * Straight line distance between two planar coordinates.
     */
    public static double calculateEuclideanDistance(Coordinate a, Coordinate b) {
        // hypot avoids overflow and underflow of the intermediate squares. Example: (0,0) to (3,4)
        // gives 5.
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
