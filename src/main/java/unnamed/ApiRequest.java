package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * The request a response answers: handed to an AsyncNetworkListener together with the
 * ApiResponse2, so the listener knows which uri it is reading.
 */
public final class ApiRequest {
    public final Uri uri;

    ApiRequest(Builder builder) {
        this.uri = builder.uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    @Override
    public String toString() {
        return "ApiRequest{" + uri + '}';
    }

    public static final class Builder {
        private Uri uri = Uri.EMPTY;

        public Builder uri(Uri uri) {
            this.uri = uri == null ? Uri.EMPTY : uri;
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(this);
        }
    }
}
