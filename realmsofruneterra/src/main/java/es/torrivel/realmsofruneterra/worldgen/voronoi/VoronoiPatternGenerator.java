/*
 * Produces Voronoi seed coordinates in one of three layouts chosen by PatternType. RADIAL builds a
 * spiral around a center, GRID a square lattice starting at a corner, and ORGANIC uniformly random
 * points. Only ORGANIC uses the shared Random, so its output differs between instances and calls.
 */
package es.torrivel.realmsofruneterra.worldgen.voronoi;

import es.torrivel.realmsofruneterra.worldgen.voronoi.distancemetrics.DistanceMetric;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.locationtech.jts.geom.Coordinate;

public class VoronoiPatternGenerator {
    public enum PatternType {
        RADIAL,
        ORGANIC,
        GRID
    }

    /**
     * Created without a seed, so organic layouts cannot be reproduced from run to run.
     */
    private final Random random = new Random();
    private final DistanceMetric distanceMetric;

    public VoronoiPatternGenerator(DistanceMetric distanceMetric) {
        this.distanceMetric = distanceMetric;
    }

    /**
     * The meaning of size depends on the pattern: RADIAL and ORGANIC return size points, GRID
     * returns size squared. ORGANIC ignores the center.
     */
    public List<Coordinate> generateSeedPoints(PatternType pattern, int size, int centerX, int centerY) {
        return switch (pattern) {
            case RADIAL -> generateRadialPattern(size, centerX, centerY);
            case ORGANIC -> generateOrganicPattern(size);
            case GRID -> generateGridPattern(size, centerX, centerY);
        };
    }

    /**
     * Point i lies at angle i·30° and radius 5i; for example, i=3 gives 90° and radius 15, so
     * (centerX, centerY+15). Point 0 is the center, and every 12 points make one full turn.
     */
    private List<Coordinate> generateRadialPattern(int size, int centerX, int centerY) {
        List<Coordinate> points = new ArrayList<>();
        double radiusIncrement = 5.0;
        double angleIncrement = Math.PI / 6.0; // 30 grados entre puntos

        for (int i = 0; i < size; i++) {
            double angle = i * angleIncrement;
            double radius = i * radiusIncrement;

            double x = centerX + radius * Math.cos(angle);
            double y = centerY + radius * Math.sin(angle);
            points.add(new Coordinate(x, y));
        }

        return points;
    }

    /**
     * Each coordinate falls in [0, 100), whatever size or center is passed.
     */
    private List<Coordinate> generateOrganicPattern(int size) {
        List<Coordinate> points = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            double x = random.nextDouble() * 100;
            double y = random.nextDouble() * 100;
            points.add(new Coordinate(x, y));
        }
        return points;
    }

    /**
     * Builds size×size points spaced 10 apart; for example, size 3 with start (0, 0) covers x and
     * y values 0, 10 and 20, nine points in total. Size 0 or less returns an empty list.
     */
    private List<Coordinate> generateGridPattern(int size, int startX, int startY) {
        List<Coordinate> points = new ArrayList<>();
        int spacing = 10;

        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                points.add(new Coordinate(
                    startX + (x * spacing),
                    startY + (y * spacing)
                ));
            }
        }
        return points;
    }
}
