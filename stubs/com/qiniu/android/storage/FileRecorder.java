// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android.storage), which no registry here serves.
// Keeps resumable-upload records as files in a folder.
package com.qiniu.android.storage;

import java.io.File;
import java.io.IOException;

public final class FileRecorder {

    private final File directory;

    public FileRecorder(String directory) throws IOException {
        this.directory = new File(directory);
        if (!this.directory.isDirectory() && !this.directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
    }

    public File getDirectory() {
        return directory;
    }
}
