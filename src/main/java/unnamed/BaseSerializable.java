/*
 * Empty base type that makes subclasses both BaseEntity and Java-serializable.
 */
package unnamed;

import java.io.Serializable;

/**
 * 基础序列化类
 */
public class BaseSerializable implements BaseEntity, Serializable {
    /**
     * Fixed serial version, so serialized forms stay compatible while no fields are added here.
     */
    private static final long serialVersionUID = 1L;
}
