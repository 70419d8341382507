/*
 * Subclass of mg with a fixed stack trace file; the constructor overwrites the null set by the
 * initializer.
 */
package unnamed;

import java.io.File;

public class StackTraceConfig extends mg {

    public File file;

    {
        file = null;
    }

    public StackTraceConfig() {
        super();
        this.file = new File("/sdcard/nice/stack_trace.txt");
    }
}
