package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * A subtype of IOException, so handlers that catch IOException also catch it.
 */
public final class CommandException extends IOException {
    /**
     * Constructs a {@code CommandException} with the specified detail message.
     *
     * @param message
     *        The detail message (which is saved for later retrieval
     *        by the {@link Throwable#getMessage()} method)
     */
    public CommandException(@Nullable String message) {
        super(message);
    }
}
