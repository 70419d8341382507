/*
 * Serializable holder of three arrays that swaps any null argument for a shared empty array, so
 * none of the fields is null.
 */
package unnamed;

import java.io.Serializable;

public final class CompositeArrays implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final Node[] EMPTY_NODES = new Node[0];
    public static final Item[] EMPTY_ITEMS = new Item[0];

    public final Node[] nodes;
    public final Node[] edges;
    public final Item[] items;

    public CompositeArrays() {
        this(null, null, null);
    }

    public CompositeArrays(Node[] nodes, Node[] edges, Item[] items) {
        this.nodes = null != nodes ? nodes : EMPTY_NODES;
        // Edges reuse EMPTY_NODES because they are also Node arrays; the no-argument constructor
        // yields all three empty.
        this.edges = null != edges ? edges : EMPTY_NODES;
        this.items = null != items ? items : EMPTY_ITEMS;
    }
}
