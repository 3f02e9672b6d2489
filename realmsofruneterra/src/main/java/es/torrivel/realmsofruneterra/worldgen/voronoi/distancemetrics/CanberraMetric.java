/*
 * Canberra distance: for each of x and y, the absolute difference divided by the summed absolute
 * values, then both added.
 */
package es.torrivel.realmsofruneterra.worldgen.voronoi.distancemetrics;

import org.locationtech.jts.geom.Coordinate;

public class CanberraMetric implements DistanceMetric {
    @Override
    public double calculateDistance(Coordinate p1, Coordinate p2) {
        double xSum = Math.abs(p1.x) + Math.abs(p2.x);
        double ySum = Math.abs(p1.y) + Math.abs(p2.y);
        // A zero sum means both values are zero, so the term is 0 instead of NaN; x=1 and x=3 give
        // 2/4=0.5.
        return (xSum == 0 ? 0 : Math.abs(p1.x - p2.x) / xSum) +
               (ySum == 0 ? 0 : Math.abs(p1.y - p2.y) / ySum);
    }
}
