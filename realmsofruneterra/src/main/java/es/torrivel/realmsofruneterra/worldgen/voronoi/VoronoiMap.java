/*
 * Builds Voronoi cells for a fixed list of seed points with the JTS diagram builder, and holds a
 * distance metric for callers. The cells come from JTS geometry and do not depend on the metric;
 * only calculateDistance uses it.
 */
package es.torrivel.realmsofruneterra.worldgen.voronoi;

import es.torrivel.realmsofruneterra.worldgen.voronoi.distancemetrics.DistanceMetric;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.triangulate.VoronoiDiagramBuilder;

public class VoronoiMap {
    private final List<Coordinate> seedPoints;
    private final GeometryFactory geometryFactory;
    private final DistanceMetric distanceMetric;

    /**
     * The list is kept by reference, so changes the caller makes later show up in the next
     * diagram.
     */
    public VoronoiMap(List<Coordinate> seedPoints, DistanceMetric distanceMetric) {
        this.seedPoints = seedPoints;
        this.geometryFactory = new GeometryFactory();
        this.distanceMetric = distanceMetric;
    }

    /**
     * Builds the diagram again on each call and returns one geometry per cell in JTS output order,
     * which need not match the order of the seeds.
     */
    public List<Geometry> generateVoronoiCells() {
        // Usar la clase VoronoiDiagramBuilder de JTS
        VoronoiDiagramBuilder builder = new VoronoiDiagramBuilder();
        builder.setSites(seedPoints);
        // Set sites returns Void and has no chainable function...
        GeometryCollection diagram = (GeometryCollection) builder.getDiagram(geometryFactory);


        // Convertir cada celda del diagrama a una geometría
        List<Geometry> cells = new ArrayList<>();
        // Copies the parts of the collection into a plain list so callers do not handle
        // GeometryCollection.
        for (int i = 0; i < diagram.getNumGeometries(); i++) {
            Geometry cell = diagram.getGeometryN(i);
            cells.add(cell);
        }

        return cells;
    }

    /**
     * Delegates to the metric passed in at construction.
     */
    public double calculateDistance(Coordinate p1, Coordinate p2) {
        return distanceMetric.calculateDistance(p1, p2);
    }
}
