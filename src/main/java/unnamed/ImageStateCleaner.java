package unnamed;

/**
 * Drops the clipped working copies of an editing session, off the main thread.
 */
public final class ImageStateCleaner {

    private ImageStateCleaner() {
    }

    /**
     * Only copies written before this call go, so clips of the next session are kept.
     */
    public static void clear() {
        final long before = System.currentTimeMillis();
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                java.io.File[] files = ImageTempDir.dir.listFiles();
                if (files == null) {
                    return;
                }
                for (java.io.File file : files) {
                    if (file.lastModified() < before) {
                        FileCleaner.delete(file);
                    }
                }
            }
        });
    }
}
