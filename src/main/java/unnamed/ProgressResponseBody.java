/*
 * Byte counting sits in a forwarding source that wraps the inner body's source, so every read of
 * the body passes through it and posts the running total. Content type and length come straight
 * from the wrapped body.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a download's response body and reports through handler, with FileDownloader's codes:
 * 2 once the body starts being read (the total length is known then), and 1 with a
 * DownloadProgress after every read.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final Handler handler;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody body, Handler handler) {
        this.body = body;
        this.handler = handler;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @NonNull
    @Override
    public BufferedSource source() {
        // The counting source is built and cached on the first call only, so code 2 is posted once
        // and every later caller reads the same stream with one running count.
        if (bufferedSource == null) {
            handler.sendEmptyMessage(2);
            bufferedSource = Okio.buffer(new ForwardingSource(body.source()) {
                private long downloaded = 0L;

                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // -1 marks end of stream and is not counted; downloaded is cumulative, so
                    // reads of 8192 then 4000 bytes post 8192 and then 12192.
                    if (read != -1) {
                        downloaded += read;
                        Message message = handler.obtainMessage(1, new DownloadProgress(downloaded));
                        handler.sendMessage(message);
                    }
                    return read;
                }
            });
        }
        return bufferedSource;
    }
}
