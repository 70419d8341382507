// Stand-in for Mojito's image loader (net.mikaelzero.mojito.view.sketch), which no registry here
// serves: only the failures a disk cache editor's commit declares.
package net.mikaelzero.mojito.view.sketch.core.util;

public final class DiskLruCache {

    private DiskLruCache() {
    }

    /** The entry was edited by another editor before this one committed. */
    public static class EditorChangedException extends Exception {
        public EditorChangedException(String message) {
            super(message);
        }
    }

    /** The cache was closed before the commit. */
    public static class ClosedException extends Exception {
        public ClosedException(String message) {
            super(message);
        }
    }

    /** The entry's file was gone when the editor committed. */
    public static class FileNotExistException extends Exception {
        public FileNotExistException(String message) {
            super(message);
        }
    }
}
