/*
 * Immutable, serializable line-and-column pair with value equality. INVALID, at (-1, -1), marks an
 * unknown position and is reachable statically or through the Companion holder.
 */
package unnamed;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Position implements Serializable {
    public static final Companion Companion = new Companion();
    public static final Position INVALID = new Position(-1, -1);
    public final int column;
    public final int line;

    public static final class Companion {

        public final Position getInvalid() {
            return Position.getInvalid();
        }

        public Companion() {
        }
    }

    /**
     * Arguments come line first and column second, though the fields are declared in the other
     * order.
     */
    public Position(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public static final Position getInvalid() {
        return INVALID;
    }

    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Position)) {
            return false;
        }
        Position position = (Position) object;
        if (this.line != position.line) {
            return false;
        }
        return this.column == position.column;
    }

    public int hashCode() {
        return (this.line * 31) + this.column;
    }

    @NotNull
    public String toString() {
        return "Position(line=" + this.line + ", column=" + this.column + ")";
    }
}
