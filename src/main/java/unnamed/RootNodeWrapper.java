/*
 * Wraps a root BasicNode. Given null, it creates a BasicNode built from this wrapper, and getNode
 * returns the node field cast to BasicNode.
 */
package unnamed;

public class RootNodeWrapper extends NodeWrapper {
    private static final long serialVersionUID = -1L;

    public RootNodeWrapper(BasicNode basic) {
        super(basic);
        if (basic == null) {
            this.setNode(new BasicNode(this));
        }
    }

    @Override
    public final BasicNode getNode() {
        return (BasicNode) this.node;
    }
}
