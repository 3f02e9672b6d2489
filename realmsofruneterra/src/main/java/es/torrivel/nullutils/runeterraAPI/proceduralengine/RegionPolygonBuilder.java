/*
 * Clips every area polygon to a region boundary and unions the clipped pieces into one polygon. It
 * returns null when there is nothing to clip or nothing lies inside the boundary.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Polygon;

public class RegionPolygonBuilder {

    private final GeometryFactory geometryFactory = new GeometryFactory();

    public Polygon buildRegionPolygon(Map<String, List<Polygon>> allAreaPolygons, Polygon regionBoundary) {
        // An empty map or a missing boundary yields null rather than an empty polygon.
        if (allAreaPolygons.isEmpty() || regionBoundary == null) return null;

        List<Polygon> unionPolygons = new ArrayList<>();

        for (List<Polygon> polys  : allAreaPolygons.values()) {
            for (Polygon p : polys) {
                // Polygons outside the boundary are skipped; a clip that splits into a
                // multipolygon adds each part, and line or point results are dropped.
                if (p.intersects(regionBoundary)) {
                    Geometry clipped = p.intersection(regionBoundary);
                    if (clipped instanceof Polygon) {
                        unionPolygons.add((Polygon) clipped);
                    } else if (clipped instanceof MultiPolygon mp) {
                        for (int i = 0; i < mp.getNumGeometries(); i++) {
                            unionPolygons.add((Polygon) mp.getGeometryN(i));
                        }
                    }
                }
            }
        }

        // Null when no polygon touched the boundary.
        if (unionPolygons.isEmpty()) return null;

        GeometryCollection collection = new GeometryCollection(unionPolygons.toArray(new Polygon[0]), geometryFactory);
        Geometry union = collection.union();

        // A union that leaves separate parts is replaced by its convex hull, which also covers the
        // gaps between the parts.
        return union instanceof Polygon ? (Polygon) union : (Polygon) union.convexHull();
    }
}
