/*
 * Renders a 1024 pixel PNG of polygons. The image bounds are the union of the region's envelope
 * and every area's envelope, and one scale fits the longer side to the image. Areas are filled
 * first and the region's outline is drawn over them. A failed write is logged, not thrown.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data.debug;

import es.torrivel.realmsofruneterra.Constants;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Polygon;

/**
 * Debug picture of a city region: each area polygon filled in its own colour, the region's outline (each of its parts) in red.
 */
public class AreaBoundaryViz {
    private static final int IMAGE_SIZE = 1024;

    public static void writeDebugImage(List<Polygon> areas, Geometry region, String fileName) {
        // This is a copy, because getEnvelopeInternal hands out the geometry's own envelope, which
        // expanding would change.
        Envelope bounds = new Envelope(region.getEnvelopeInternal());
        areas.forEach(area -> bounds.expandToInclude(area.getEnvelopeInternal()));
        // Maps the longer side onto pixels 0 to 1023: bounds of 200 by 100 give a scale of 5.115,
        // so y reaches about 511. The max with 1 avoids dividing by zero when the bounds are a
        // single point.
        double scale = (IMAGE_SIZE - 1) / Math.max(1, Math.max(bounds.getWidth(), bounds.getHeight()));

        BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, IMAGE_SIZE, IMAGE_SIZE);
        for (int i = 0; i < areas.size(); i++) {
            // Hues are spread evenly, so four areas get 0, 0.25, 0.5 and 0.75.
            g.setColor(Color.getHSBColor(i / (float) Math.max(1, areas.size()), 0.5f, 0.9f));
            g.fill(toShape(areas.get(i), bounds, scale));
        }
        g.setColor(Color.RED);
        g.setStroke(new BasicStroke(2f));
        for (int i = 0; i < region.getNumGeometries(); i++) {
            // Each part is cast to Polygon, so the region must be a Polygon or a MultiPolygon.
            g.draw(toShape((Polygon) region.getGeometryN(i), bounds, scale));
        }
        g.dispose();

        try {
            ImageIO.write(image, "png", new File(fileName));
        } catch (IOException e) {
            Constants.MOD_LOGGER.error("Could not write the debug image {}", fileName, e);
        }
    }

    private static Path2D toShape(Polygon polygon, Envelope bounds, double scale) {
        // Even-odd filling leaves the interior rings as holes.
        Path2D path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        addRing(path, polygon.getExteriorRing().getCoordinates(), bounds, scale);
        for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
            addRing(path, polygon.getInteriorRingN(i).getCoordinates(), bounds, scale);
        }
        return path;
    }

    private static void addRing(Path2D path, Coordinate[] ring, Envelope bounds, double scale) {
        for (int i = 0; i < ring.length; i++) {
            double x = (ring[i].x - bounds.getMinX()) * scale;
            // y is not flipped, so larger y is drawn lower in the image.
            double y = (ring[i].y - bounds.getMinY()) * scale;
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.closePath();
    }
}
