/*
 * Holds one response as put together by its Builder. A reader takes the stream, reads the status
 * and content type, and must close the response when done.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * A received response: the HTTP status, the content type and the body stream. The reader owns
 * the stream and closes it with {@link #close()}.
 */
public final class ApiResponse2 implements Closeable {
    private final InputStream body;
    private final int statusCode;
    private final MediaType2 contentType;

    /**
     * Package-private, so code outside the package makes one only through newBuilder().build().
     * Fields left unset on the builder stay null, or 0 for the status.
     */
    ApiResponse2(Builder builder) {
        this.body = builder.body;
        this.statusCode = builder.code;
        this.contentType = builder.contentType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Nullable
    public InputStream getStream() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public MediaType2 getContentType() {
        return contentType;
    }

    @Override
    public void close() throws IOException {
        // A response built without a body closes as a no-op.
        if (body != null) {
            body.close();
        }
    }

    public static final class Builder {
        private InputStream body;
        private int code;
        private MediaType2 contentType;

        public Builder body(InputStream body) {
            this.body = body;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder contentType(MediaType2 contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Each build call makes a new response; responses built from one builder share the same
         * stream object.
         */
        public ApiResponse2 build() {
            return new ApiResponse2(this);
        }
    }
}
