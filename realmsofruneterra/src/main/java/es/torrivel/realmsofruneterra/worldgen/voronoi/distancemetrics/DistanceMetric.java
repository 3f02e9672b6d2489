/*
 * Pluggable rule for measuring distance between two coordinates, with each implementation choosing
 * its own formula.
 */
package es.torrivel.realmsofruneterra.worldgen.voronoi.distancemetrics;

import org.locationtech.jts.geom.Coordinate;

public interface DistanceMetric {

    double calculateDistance(Coordinate p1, Coordinate p2);

}
