/*
 * Turns the biome map into JTS polygons outlining connected areas of one biome group.
 * extractCityAreas samples a 4096 by 4096 grid every 4 blocks. For each unvisited cell whose group
 * name starts with m_ and passes the allowed set, floodFill collects the 4-connected cells of the
 * same group. Blobs of at least 20 cells are outlined by tracePolygon, buffered out by half a cell
 * and simplified. The visited grid is shared across these calls, so no cell joins two blobs.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data;

import es.torrivel.nullutils.runeterraAPI.biomeengine.BiomemapFileAccessor;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.Holder;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.operation.buffer.BufferOp;
import org.locationtech.jts.operation.buffer.BufferParameters;
import org.locationtech.jts.simplify.DouglasPeuckerSimplifier;

public class BiomePolygonExtractor {

    private final GeometryFactory geometryFactory = new GeometryFactory();
    private final GlobalBiomeSourceSelector runeterraSourceSelector;
    private final BiomemapFileAccessor biomemapFileAccessor = BiomemapFileAccessor.getInstance();

    public BiomePolygonExtractor(GlobalBiomeSourceSelector runeterraSourceSelector) {
        this.runeterraSourceSelector = runeterraSourceSelector;
    }

    /**
     * allowedBiomeGroups may be null, in which case every group whose name starts with m_
     * qualifies.
     */
    public List<Polygon> extractCityAreas(Set<String> allowedBiomeGroups) {
        int width = 4096;
        int height = 4096;
        int scale = 4;

        // Per-cell marks: 0 not yet seen, 1 taken by a blob, -1 rejected as a seed; at 4096 by
        // 4096 ints this takes about 64 MiB.
        int[][] visited = new int[width][height];
        List<Polygon> result = new ArrayList<>();

        for (int z = 0; z < height; z++) {
            for (int x = 0; x < width; x++) {
                if (visited[x][z] != 0) continue;

                // Cell (x, z) samples the world at (4x, 4z), so the grid spans world coordinates 0
                // to 16380 on each axis, always at y 0.
                int worldX = x * scale;
                int worldZ = z * scale;

                Holder<BiomeGroup> biomeGroupHolder = runeterraSourceSelector.getBiomeGroupCode(worldX, 0, worldZ);
                String biomeGroupName = biomeGroupHolder.value().getGroupName();

                // Skip if it's not m_* biome or not in allowed list
                if (!biomeGroupName.startsWith("m_") ||
                        (allowedBiomeGroups != null && !allowedBiomeGroups.contains(biomeGroupName))) {
                    // floodFill skips any nonzero mark, so a rejected cell also stays outside
                    // every later blob.
                    visited[x][z] = -1;
                    continue;
                }

                List<int[]> blobPixels = floodFill(x, z, biomeGroupName, visited, scale);
                // Smaller blobs are dropped, but their cells stay marked 1 and are not
                // flood-filled again.
                if (blobPixels.size() >= 20) { // <<< EVITAR ruido pequeño
                    // the contour runs through the edge pixels' centres: widen it by half a pixel, out to their outer edges
                    Geometry polygon = BufferOp.bufferOp(tracePolygon(blobPixels, scale), scale / 2.0, new BufferParameters(0, BufferParameters.CAP_FLAT, BufferParameters.JOIN_MITRE, 2));
                    // The offset is 4 / 2.0 = 2 blocks, with 0 quadrant segments, flat caps and
                    // mitre joins limited to 2, so 90-degree corners stay sharp; Douglas-Peucker
                    // then drops vertices within 1 block of a straight run.
                    result.add((Polygon) DouglasPeuckerSimplifier.simplify(polygon, 1.0));
                }
            }
        }

        return result;
    }

    /**
     * Breadth-first search over the four side neighbours; a cell is marked 1 when queued, so each
     * is queued once, while cells of another group stay 0 so they can seed or join a later blob,
     * at the cost of querying border cells again.
     */
    private List<int[]> floodFill(int startX, int startZ, String biomeGroup, int[][] visited, int scale) {
        int width = 4096;
        int height = 4096;
        List<int[]> pixels = new ArrayList<>();
        Queue<int[]> queue = new LinkedList<>();

        queue.add(new int[]{startX, startZ});
        visited[startX][startZ] = 1;

        while (!queue.isEmpty()) {
            int[] p = queue.poll();
            int x = p[0], z = p[1];
            pixels.add(p);

            int[][] dirs = {{1,0},{-1,0},{0,1},{0,-1}};

            for (int[] d : dirs) {
                int nx = x + d[0];
                int nz = z + d[1];

                if (nx < 0 || nx >= width || nz < 0 || nz >= height) continue;
                if (visited[nx][nz] != 0) continue;

                int worldX = nx * scale;
                int worldZ = nz * scale;

                // Each check asks the selector anew; nothing is cached between lookups.
                String neighborBiome = runeterraSourceSelector.getBiomeGroupCode(worldX, 0, worldZ).value().getGroupName();

                if (biomeGroup.equals(neighborBiome)) {
                    queue.add(new int[]{nx, nz});
                    visited[nx][nz] = 1;
                }
            }
        }

        return pixels;
    }

    /**
     * Walks the blob's outline cell to cell by a left-hand rule and returns a ring through the
     * cell centres.
     */
    private Polygon tracePolygon(List<int[]> blobPixels, int scale) {
        int width = 4096;
        int height = 4096;

        // Build a lookup map for fast membership checks
        boolean[][] blobMap = new boolean[width][height];
        for (int[] p : blobPixels) {
            blobMap[p[0]][p[1]] = true;
        }

        // Find the top-left most pixel (as a starting point)
        int startX = Integer.MAX_VALUE;
        int startZ = Integer.MAX_VALUE;
        for (int[] p : blobPixels) {
            // Lowest z first, then lowest x: this cell has no blob cell above it, so the walk
            // starts on the outline.
            if (p[1] < startZ || (p[1] == startZ && p[0] < startX)) {
                startX = p[0];
                startZ = p[1];
            }
        }

        // Contour tracing
        List<Coordinate> contour = new ArrayList<>();
        int x = startX;
        int z = startZ;
        int dir = 0; // 0 = right, 1 = down, 2 = left, 3 = up

        int[][] dirs = { {1,0}, {0,1}, {-1,0}, {0,-1} }; // right, down, left, up

        Set<String> visitedEdges = new HashSet<>();

        boolean moved;
        do {
            // Vertices sit at cell centres in world units, e.g. cell (10, 5) becomes (42, 22).
            contour.add(new Coordinate(x * scale + scale / 2.0, z * scale + scale / 2.0));
            moved = false;

            // Tries directions clockwise from the current heading, which was turned a quarter left
            // after the last step, so the walk hugs the outline.
            for (int i = 0; i < 4; i++) {
                int ndir = (dir + i) % 4;
                int nx = x + dirs[ndir][0];
                int nz = z + dirs[ndir][1];

                // Keys name the from and to cells, so crossing the same pair in the opposite
                // direction counts as a new edge.
                String edgeKey = x + "," + z + "->" + nx + "," + nz;

                if (nx < 0 || nx >= width || nz < 0 || nz >= height) continue;
                if (!blobMap[nx][nz]) continue;
                if (visitedEdges.contains(edgeKey)) break; // the outline repeats itself: it is closed

                visitedEdges.add(edgeKey);
                x = nx;
                z = nz;
                dir = (ndir + 3) % 4; // turn left
                moved = true;
                break;
            }
        } while (moved); // not at the first return to the start pixel: lobes may meet there

        // Close the contour
        if (!contour.isEmpty()) {
            // Repeating the first vertex closes the ring, which JTS requires of a polygon shell.
            contour.add(contour.get(0));
        }

        return geometryFactory.createPolygon(contour.toArray(new Coordinate[0]));
    }

    private List<int[]> floodFill(int startX, int startY, String biomeGroup, int[][] visited) {
        int width = 4096;
        int height = 4096;
        List<int[]> pixels = new ArrayList<>();
        Queue<int[]> queue = new LinkedList<>();

        queue.add(new int[]{startX, startY});
        visited[startX][startY] = 1;

        while (!queue.isEmpty()) {
            int[] p = queue.poll();
            int x = p[0], z = p[1];
            pixels.add(p);

            int[][] dirs = {{1,0},{-1,0},{0,1},{0,-1}};

            for (int[] d : dirs) {
                int nx = x + d[0];
                int nz = z + d[1];

                if (nx < 0 || nx >= width || nz < 0 || nz >= height) continue;
                if (visited[nx][nz] != 0) continue;

                String neighborBiome = runeterraSourceSelector.getBiomeGroupCode(nx, 0, nz).value().getGroupName();

                if (biomeGroup.equals(neighborBiome)) {
                    queue.add(new int[]{nx, nz});
                    visited[nx][nz] = 1;
                } else {
                    visited[nx][nz] = -1;
                }
            }
        }

        System.out.println("FloodFill found " + pixels.size() + " pixels for group " + biomeGroup);
        return pixels;
    }

    private Polygon tracePolygon(List<int[]> blobPixels) {
        int width = 4096;
        int height = 4096;

        boolean[][] blobMap = new boolean[width][height];
        for (int[] p : blobPixels) {
            blobMap[p[0]][p[1]] = true;
        }

        // Elegir un punto de inicio (por ejemplo, el pixel con menor Y, y luego menor X)
        int startX = Integer.MAX_VALUE;
        int startY = Integer.MAX_VALUE;
        for (int[] p : blobPixels) {
            if (p[1] < startY || (p[1] == startY && p[0] < startX)) {
                startX = p[0];
                startY = p[1];
            }
        }

        List<Coordinate> contour = new ArrayList<>();
        int x = startX;
        int y = startY;
        int dir = 0; // 0 = derecha, 1 = abajo, 2 = izquierda, 3 = arriba

        int[][] dirs = {
                {1, 0},  // Derecha
                {0, 1},  // Abajo
                {-1, 0}, // Izquierda
                {0, -1}  // Arriba
        };

        Set<String> visitedEdges = new HashSet<>();

        boolean moved;
        do {
            // Añadir punto actual
            contour.add(new Coordinate(x, y));

            moved = false;

            // Probar las cuatro direcciones a partir de la actual
            for (int i = 0; i < 4; i++) {
                int ndir = (dir + i) % 4;
                int nx = x + dirs[ndir][0];
                int ny = y + dirs[ndir][1];

                String edgeKey = x + "," + y + "->" + nx + "," + ny;

                if (nx < 0 || nx >= width || ny < 0 || ny >= height) continue;
                if (!blobMap[nx][ny]) continue;
                if (visitedEdges.contains(edgeKey)) continue;

                visitedEdges.add(edgeKey);

                x = nx;
                y = ny;
                dir = (ndir + 3) % 4; // Girar a la izquierda (menos uno)
                moved = true;
                break;
            }

        } while (moved && (x != startX || y != startY));

        // Cerrar el contorno
        if (!contour.isEmpty()) {
            contour.add(contour.get(0));
        }

        return geometryFactory.createPolygon(contour.toArray(new Coordinate[0]));
    }

    /**
     * Returns the factory that tracePolygon builds its polygons with.
     */
    public GeometryFactory getGeometryFactory() {
        return geometryFactory;
    }
}
