/*
 * Opens a Swing window that draws a point-of-interest graph with GraphStream. Each vertex becomes
 * a node placed at its coordinates and labelled with its id, and each edge becomes an undirected
 * link labelled with its weight.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data.citygraph.utils.debug;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.citygraph.PoINode;

import org.graphstream.graph.Edge;
import org.graphstream.graph.Node;
import org.graphstream.graph.implementations.SingleGraph;
import org.jgrapht.Graph;
import org.jgrapht.graph.DefaultWeightedEdge;

public class GraphVisualizer {

    public static void visualize(Graph<PoINode, DefaultWeightedEdge> graph, String title) {
        System.setProperty("org.graphstream.ui", "swing");
        org.graphstream.graph.Graph gsGraph = new SingleGraph(title);
        gsGraph.setAttribute("ui.stylesheet", styleSheet());

        for (PoINode node : graph.vertexSet()) {
            // The node id is the path of the PoI's id, and edges below find their nodes by that
            // path, so paths must be unique within the graph.
            Node gsNode = gsGraph.addNode(node.id().getPath());
            gsNode.setAttribute("xy", node.toCoord().x, node.toCoord().y);
            gsNode.setAttribute("ui.label", node.id());
        }

        int idCounter = 0;
        for (DefaultWeightedEdge edge : graph.edgeSet()) {
            PoINode source = graph.getEdgeSource(edge);
            PoINode target = graph.getEdgeTarget(edge);
            String id = "e" + (idCounter++);
            if (gsGraph.getEdge(id) == null) {
                // The false argument makes the GraphStream edge undirected, matching the source
                // graph.
                Edge gsEdge = gsGraph.addEdge(id, source.id().getPath(), target.id().getPath(), false);
                // The weight is shown with one decimal, so 12.345 becomes "12.3".
                gsEdge.setAttribute("ui.label", String.format("%.1f", graph.getEdgeWeight(edge)));
            }
        }

        gsGraph.display();
    }

    /**
     * Gives blue 10px nodes labelled above, and grey edges labelled along their length.
     */
    private static String styleSheet() {
        return """
            node {
                fill-color: #0099ff;
                size: 10px;
                text-alignment: above;
                text-size: 12;
            }
            edge {
                fill-color: #666;
                text-size: 10;
                text-alignment: along;
            }
        """;
    }
}
