package unnamed;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {
    public final EmoticonDownloadCallback callback;

    public ErrorConsumer(EmoticonDownloadCallback emoticonDownloadCallback) {
        this.callback = emoticonDownloadCallback;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        // Errors from the group emoticon fetch go to the listener's onError.
        this.callback.listener.onError(th);
    }
}
