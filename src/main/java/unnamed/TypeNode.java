/*
 * Link in a chain of Message2 values: each node holds one type and an optional parent in final
 * fields, so following getParent walks back to a root whose parent is null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeNode
{
    @Nullable
    public final TypeNode parent;
    @NotNull
    public final Message2 type;
    
    public TypeNode(@NotNull final Message2 type, @Nullable final TypeNode parent) {
        this.type = type;
        this.parent = parent;
    }
    
    @Nullable
    public final TypeNode getParent() {
        return this.parent;
    }
    
    @NotNull
    public final Message2 getType() {
        return this.type;
    }
}
