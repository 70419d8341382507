package unnamed;

import java.io.InputStream;

/**
 * Reads a response body into a value.
 */
public interface StreamParser<T> {
    /**
     * @param uri         the request the body answers
     * @param inputStream the response body
     * @return the parsed value
     * @throws Throwable if the body cannot be parsed
     */
    T onStream(String uri, InputStream inputStream) throws Throwable;
}
