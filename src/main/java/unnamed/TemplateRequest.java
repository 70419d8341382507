/*
 * Sends a multipart form POST to an API path built from the context: every entry of params becomes
 * a text field and the byte array goes in as a JPEG file part.
 */
package unnamed;

import android.content.Context;

import com.quaronia.common.network.transport.OkHttpTransport;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Posts a picture to an API path as a multipart form: the params as form fields and the picture,
 * a JPEG, under fileField.
 */
public class TemplateRequest extends NetworkRequest {
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    private final String url;
    private final Map<String, String> params;
    private final String fileField;
    private final byte[] file;

    public TemplateRequest(Context context, String path, Map<String, String> params, String fileField, byte[] file) {
        // The full URL is built once here, so the path cannot change after construction.
        this.url = NetworkSettings.buildUrl(context, path, null, null, null, 0);
        this.params = params;
        this.fileField = fileField;
        this.file = file;
    }

    @Override
    public void execute() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // The file part is named fileField and its file name adds ".jpg"; a fileField of "photo"
        // is sent as "photo.jpg".
        body.addFormDataPart(fileField, fileField + ".jpg", RequestBody.create(JPEG, file));

        OkHttpTransport transport = new OkHttpTransport(url);
        // The transport's built request is replaced by a POST carrying the form body before load
        // is called.
        transport.request = transport.buildRequestBuilder().post(body.build()).build();
        // callback is the field inherited from NetworkRequest.
        transport.setListener(callback);
        transport.load();
    }
}
