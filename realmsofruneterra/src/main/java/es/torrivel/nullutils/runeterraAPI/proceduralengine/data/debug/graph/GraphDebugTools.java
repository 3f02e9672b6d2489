/*
 * Writes the graph as undirected DOT text, with vertices numbered in iteration order and edges
 * labelled with their weight. It saves the text to a temporary file and runs dot to render the
 * PNG. The temporary file is deleted even on failure, and a nonzero exit of dot becomes an
 * IOException.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data.debug.graph;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.jgrapht.Graph;

/**
 * Graph pictures for debugging, drawn by Graphviz's "dot" command (it must be installed).
 */
public class GraphDebugTools {

    public static <V, E> void exportGraphAsPNG(Graph<V, E> graph, String path) throws IOException, InterruptedException {
        Map<V, Integer> ids = new HashMap<>();
        StringBuilder dot = new StringBuilder("graph G {\n");
        for (V vertex : graph.vertexSet()) {
            ids.put(vertex, ids.size());
            // Double quotes in a label become single quotes so they cannot end the DOT string.
            dot.append("  n").append(ids.get(vertex)).append(" [label=\"").append(vertex.toString().replace("\"", "'")).append("\"];\n");
        }
        for (E edge : graph.edgeSet()) {
            dot.append("  n").append(ids.get(graph.getEdgeSource(edge))).append(" -- n").append(ids.get(graph.getEdgeTarget(edge)))
                    .append(" [label=\"").append(String.format("%.1f", graph.getEdgeWeight(edge))).append("\"];\n");
        }
        dot.append("}\n");

        Path png = Path.of(path).toAbsolutePath();
        // Creates the output folder before dot writes into it.
        Files.createDirectories(png.getParent());
        Path dotFile = Files.createTempFile("graph", ".dot");
        Process process = null;
        int exitCode;
        try {
            Files.writeString(dotFile, dot);
            // inheritIO sends dot's messages to this process's console.
            process = new ProcessBuilder("dot", "-Tpng", dotFile.toString(), "-o", png.toString()).inheritIO().start();
            exitCode = process.waitFor();
        } finally {
            if (process != null) process.destroy(); // interrupted while waiting: dot stops too
            Files.deleteIfExists(dotFile);
        }
        if (exitCode != 0) {
            throw new IOException("dot exited with " + exitCode + " while writing " + png);
        }
    }
}
