/*
 * Generic contract that takes a value, a File and Glide load Options and returns a boolean.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileHandler<T> {
    boolean handleFile(@NonNull T t, @NonNull File file, @NonNull Options options);
}
