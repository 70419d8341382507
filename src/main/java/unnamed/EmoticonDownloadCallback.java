package unnamed;

import com.quaronia.live.chat.data.ChatEmoticonGroup;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stores the downloaded zip, extracts it, fetches the group's emoticons, then saves the extracted
 * folder. Results reach the listener.
 */
public class EmoticonDownloadCallback implements Callback {
    public final ChatEmoticonGroup group;
    public final ChatEmoticonManager manager;
    public final ChatEmoticonManager.DownloadListener listener;
    public final String url;

    public EmoticonDownloadCallback(ChatEmoticonManager chatEmoticonManager,
                             ChatEmoticonManager.DownloadListener downloadListener, ChatEmoticonGroup chatEmoticonGroup, String url) {
        this.manager = chatEmoticonManager;
        this.listener = downloadListener;
        this.group = chatEmoticonGroup;
        this.url = url;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call2, IOException iOException) {
        this.listener.onError(iOException);
        Logger.error("ChatEmoticonManager", "Download emoticon(" + this.group.id + ") onFailure because " + iOException.getMessage());
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call2, Response response) throws IOException {
        // A non-2xx answer is reported through onError like an empty body, the response closed first.
        if (!response.isSuccessful()) {
            response.close();
            this.listener.onError(new IOException("Unexpected code " + response));
            return;
        }
        long contentLength = response.body().contentLength();
        // An empty body is reported through onError, and the response is closed first.
        if (contentLength == 0) {
            response.close();
            this.listener.onError(new IOException("SaveAllChatEmoticon Exception"));
            return;
        }
        // The threshold is one hundredth of the length. For example, 250000 bytes gives a step of
        // 2500.
        CacheManager.getInstance().putStream(this.url, response.body().byteStream(), new DownloadProgressListener(this, (int) (contentLength / 100), call2, contentLength));
        // Cancellation is checked only after the whole copy. A cancelled call skips extraction and
        // closes the body.
        if (call2.isCanceled()) {
            this.listener.onCancel();
            response.body().close();
        } else {
            this.listener.onStart();
            // The fetch and save happen only when extraction of the cached zip succeeds.
            if (DiskCache.cacheZipFromFilePath(this.group.downloadUrl)) {
                final String str = DiskCache.getZipFolderName(this.group.downloadUrl);
                EmoticonApi.getGroupEmoticons(this.group.id).subscribe(new SaveCompleteAction(this, str), new ErrorConsumer(this));
            } else {
                this.listener.onError(new IOException("Extract emoticon zip failed"));
            }
        }
    }
}
