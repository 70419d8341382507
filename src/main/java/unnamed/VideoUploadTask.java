package unnamed;

import com.quaronia.live.publish.video.api.UploadToken;

/**
 * Runs the video file upload of an uploader with its token on a worker thread.
 */
public class VideoUploadTask implements Runnable {

    private final VideoUploader uploader;
    private final UploadToken token;

    public VideoUploadTask(VideoUploader uploader, UploadToken token) {
        this.uploader = uploader;
        this.token = token;
    }

    @Override
    public void run() {
        uploader.upload(token);
    }
}
