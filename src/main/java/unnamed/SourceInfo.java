/*
 * Immutable holder for a source's URL, length and MIME type. Its toString quotes the URL and the
 * MIME type.
 */
package unnamed;

import androidx.annotation.NonNull;

public class SourceInfo {
    public final String url;
    /**
     * Stored as given; nothing rejects a negative or unknown length.
     */
    public final long length;
    public final String mimeType;

    public SourceInfo(String url, long length, String mimeType) {
        this.url = url;
        this.length = length;
        this.mimeType = mimeType;
    }

    @NonNull
    @Override
    public String toString() {
        return "SourceInfo{"
                + "url='"
                + url
                + '\''
                + ", length="
                + length
                + ", mime='"
                + mimeType
                + '\''
                + '}';
    }
}
