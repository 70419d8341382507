package unnamed;

import com.facebook.infer.annotation.Nullsafe;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes data to an {@link OutputStream}.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public interface StreamWriter {
    /**
     * Writes data to the given {@link OutputStream}.
     *
     * @param os OutputStream to write to.
     */
    void writeTo(OutputStream os) throws IOException;
}
