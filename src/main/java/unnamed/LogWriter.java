package unnamed;

import org.json.JSONObject;

import java.io.File;

/**
 * Uploads a diagnostic log file of a live (the pusher's native log, the app log) with its tags,
 * such as stream_id. The code names no upload path for these files, so each call reports that and
 * the file stays where it is, whatever deleteAfterUpload says.
 */
public final class LogWriter {

    private static final String TAG = "LogWriter";

    private LogWriter() {
    }

    public static void upload(String filePath, JSONObject tags, boolean deleteAfterUpload) {
        if (filePath == null || !new File(filePath).exists()) {
            Logger.w(TAG, "no log file at " + filePath);
            return;
        }
        Logger.w(TAG, "no upload path for log " + filePath + " " + tags + " (delete after upload: " + deleteAfterUpload + ")");
    }
}
