/*
 * Callback that receives a success flag and a File.
 */
package unnamed;

import java.io.File;

public interface FileResultCallback {
    void result(boolean success, File file);
}
