package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * A multipart upload to one of the app's API paths (e.g. "user/uploadavatar"): the path becomes
 * the API URL the same way HttpClient requests build theirs.
 */
public class MultipartUploadTask extends MultipartUploader {

    public MultipartUploadTask(Context context, String path, Map<String, String> formFields, String fileName,
                               byte[] fileBytes) {
        super(NetworkSettings.buildUrl(context, path, null, null, null, 0), formFields, fileName, fileBytes);
    }
}
