package unnamed;

import okhttp3.Call;

public class DownloadProgressListener extends StepProgressListener {
    public final EmoticonDownloadCallback callback;
    public final Call call;

    public final long contentLength;

    public DownloadProgressListener(EmoticonDownloadCallback emoticonDownloadCallback, int threshold, Call call2, long contentLength2) {
        super(threshold);
        this.callback = emoticonDownloadCallback;
        this.call = call2;
        this.contentLength = contentLength2;
    }

    @Override
    public void onProgressStep(int copied, int total) {
        // If the call is cancelled, every later step calls onCancel again instead of reporting
        // progress.
        if (this.call.isCanceled()) {
            this.callback.listener.onCancel();
        } else {
            // Percent of contentLength. For example, 125000 copied of 250000 gives 50.
            int readRatio = (int) (copied * 100L / this.contentLength);
            Logger.error("ChatEmoticonManager", "radio : " + readRatio);
            this.callback.listener.onProgress(readRatio);
        }
    }
}
