package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.CommentResult;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.common.http.excption.ApiException;

import java.lang.ref.WeakReference;

/**
 * Sends a comment on a show, optionally as a reply to a user, and reports through a
 * CommentSubmitCallback.Listener: first the local comment, then the stored one or the failure.
 * The results come only while the sending screen's context is alive.
 */
public class CommentSubmitter {

    private final WeakReference<Context> contextRef;
    private final Show show;
    private final String text;
    private final User replyTo;
    private CommentSubmitCallback.Listener listener;

    public CommentSubmitter(Context context, Show show, String text, User replyTo) {
        this.contextRef = new WeakReference<>(context);
        this.show = show;
        this.text = text;
        this.replyTo = replyTo;
    }

    public void setListener(CommentSubmitCallback.Listener listener) {
        this.listener = listener;
    }

    /** Empty text sends nothing. */
    public void submit() {
        if (TextUtils.isEmpty(text) || show == null) {
            return;
        }
        // The same timestamp is the request's uniq_id and the local comment's time.
        final long time = System.currentTimeMillis();
        final Comment local = new Comment();
        local.content = text;
        local.user = Me.getCurrentUser();
        local.time = time;
        local.unRealCid = -time;
        local.sid = show.id;
        if (replyTo != null) {
            local.suid = replyTo.uid;
            local.suname = replyTo.name;
        }
        if (listener != null) {
            listener.onPrepared(local);
        }
        ShowHttpClient.getInstance()
                .sendComment(show.id, replyTo == null ? 0 : replyTo.uid, text, String.valueOf(time), 0)
                .subscribe(new ApiCallback<CommentResult>() {
                    @Override
                    public void onSuccess(CommentResult data) {
                        if (data != null) {
                            local.id = data.cid;
                        }
                        if (listener != null && contextRef.get() != null) {
                            listener.onSuccess(local);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        Logger.warn("CommentSubmitter", "comment not sent: " + e);
                        if (listener != null && contextRef.get() != null) {
                            listener.onError();
                        }
                    }
                });
    }
}
