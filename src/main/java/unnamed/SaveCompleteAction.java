package unnamed;

import java.io.IOException;

import io.reactivex.functions.Action;

public class SaveCompleteAction implements Action {
    public final String folder;
    public final EmoticonDownloadCallback callback;

    public SaveCompleteAction(EmoticonDownloadCallback emoticonDownloadCallback, String folder) {
        this.callback = emoticonDownloadCallback;
        this.folder = folder;
    }

    /**
     * Runs after the group emoticons arrive. A false result, for example an already saved group,
     * becomes onError.
     */
    @Override
    public void run() throws Exception {
        if (ChatEmoticonManager.saveDirectory(this.callback.manager, this.folder)) {
            this.callback.listener.onSuccess();
        } else {
            this.callback.listener.onError(new IOException("SaveAllChatEmoticon Exception"));
        }
    }
}
