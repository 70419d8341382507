/*
 * Glide disk-cache writer that bundles data and options with a FileHandler. When the cache calls
 * write with a target file, handleFile receives all three, and its boolean result is returned to
 * the cache as the write's success flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public class DataFileFilter<DataType> implements DiskCache.Writer {

    public final FileHandler<DataType> writer;
    public final DataType data;
    public final Options options;

    public DataFileFilter(FileHandler<DataType> writer, DataType data, Options options) {
        this.writer = writer;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(@NonNull File file) {
        return writer.handleFile(data, file, options);
    }
}
