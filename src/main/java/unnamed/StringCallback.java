package unnamed;

import androidx.annotation.NonNull;

public interface StringCallback {

    /**
     * Receives a file path that callers must pass as non-null.
     */
    void onSuccess(@NonNull String filePath);
}
