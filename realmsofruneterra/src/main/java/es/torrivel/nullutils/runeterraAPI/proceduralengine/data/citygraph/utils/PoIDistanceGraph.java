/*
 * Builds a complete undirected weighted graph over a list of points of interest, weighting each
 * pair with a caller-supplied distance function, and looks those weights up later. The graph is
 * filled once in the constructor and handed out directly, so edits made through getGraph change
 * what getDistance reports.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data.citygraph.utils;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.citygraph.PoINode;

import java.util.List;
import java.util.function.BiFunction;

import org.jgrapht.Graph;
import org.jgrapht.graph.DefaultWeightedEdge;
import org.jgrapht.graph.SimpleWeightedGraph;

public class PoIDistanceGraph {
    private final Graph<PoINode, DefaultWeightedEdge> graph;

    public PoIDistanceGraph(List<PoINode> nodes, BiFunction<PoINode, PoINode, Double> distanceFunction) {
        this.graph = new SimpleWeightedGraph<>(DefaultWeightedEdge.class);

        // Add all nodes
        for (PoINode node : nodes) {
            graph.addVertex(node);
        }

        // Add all edges with weights based on the distance function
        for (int i = 0; i < nodes.size(); i++) {
            // Starting j at i + 1 visits each unordered pair once: 4 nodes give 6 edges and 6
            // calls to distanceFunction, always with the earlier list element as the first
            // argument.
            for (int j = i + 1; j < nodes.size(); j++) {
                PoINode a = nodes.get(i);
                PoINode b = nodes.get(j);
                // The nodes must be distinct, because a simple graph refuses an edge from a node
                // to itself.
                DefaultWeightedEdge edge = graph.addEdge(a, b);
                if (edge != null) {
                    double weight = distanceFunction.apply(a, b);
                    graph.setEdgeWeight(edge, weight);
                }
            }
        }
    }

    public Graph<PoINode, DefaultWeightedEdge> getGraph() {
        return graph;
    }

    public double getDistance(PoINode a, PoINode b) {
        // Both nodes must be distinct members of the graph, and the undirected edge is found in
        // either argument order.
        return graph.getEdgeWeight(graph.getEdge(a, b));
    }
}
