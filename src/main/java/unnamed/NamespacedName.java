package unnamed;

import com.fasterxml.jackson.databind.util.ClassUtil;
import java.io.Serializable;

/**
 * A local name with an optional namespace. It is compared by value and is serializable.
 */
public class NamespacedName implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Constant that represents an empty {@link NamespacedName}, a name
     * with no local name, and no namespace.
     */
    public final static NamespacedName EMPTY = new NamespacedName("", null);

    /**
     * Alternative constant that represents an empty
     * {@link NamespacedName}, a name with no local name, and no namespace.
     *<p>
     * Unlike {@link #EMPTY}, this instance holds a distinct empty String.
     */
    public final static NamespacedName EMPTY_ALT = new NamespacedName(new String(""), null);

    /**
     * Namespace associated with this {@link NamespacedName}, if any: can be null,
     * which means "no namespace".
     */
    public final String namespace;

    /**
     * Local name associated with this {@link NamespacedName}.
     */
    public final String localName;

    /*
    ///////////////////////////////////////////
    // Construction
    ///////////////////////////////////////////
     */

    public NamespacedName(String localName) {
        // A name built this way has no namespace.
        this(localName, null);
    }

    public NamespacedName(String localName, String ns) {
        this.localName = ClassUtil.nonNullString(localName);
        namespace = ns;
    }

    /*
    ///////////////////////////////////////////
    // Contract implementations
    ///////////////////////////////////////////
     */

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o.getClass() != getClass()) return false;
        NamespacedName other = (NamespacedName) o;
        // Handles a null localName on both sides, so two names both lacking a local name count as
        // equal.
        if (localName == null) {
            if (other.localName != null) return false;
        } else if (!localName.equals(other.localName)) {
            return false;
        }
        // A null namespace matches only another null namespace.
        if (namespace == null) {
            return other.namespace == null;
        }
        return namespace.equals(other.namespace);
    }

    @Override
    public int hashCode() {
        // With no namespace the hash is just the local name's hash. Otherwise it is the XOR of the
        // namespace and local name hashes.
        return (namespace == null) ? localName.hashCode() : (namespace.hashCode() ^ localName.hashCode());
    }

    /**
     * Serialization hook that resolves an empty name to {@link #EMPTY}.
     */
    public Object readResolve()
    {
        // An empty name with no namespace is replaced by the EMPTY instance after deserialization,
        // so such names share one object.
        if ((namespace == null)
            && ((localName == null) || "".equals(localName))) {
            return NamespacedName.EMPTY;
        }
        return this;
    }

    /*
    ///////////////////////////////////////////
    // Public API
    ///////////////////////////////////////////
     */

    /**
     * Method to get human readable representation of
     * qualified name that contains both namespace and local
     * name.
     */
    @Override
    public String toString() {
        if (namespace == null) {
            // With no namespace the output is the bare local name.
            return localName;
        }
        // Gives the form "{namespace}localName". For example, namespace "a" and local name "b"
        // give "{a}b".
        return new StringBuilder().append("{").append(namespace).append("}").append(localName).toString();
    }
}
