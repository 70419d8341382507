/*
 * Builds a local comment for immediate display, posts the real one to the content/addComment
 * endpoint, then ties the server's comment back to the local one. Each send call makes its own
 * request; setCallback has to come before send for onCommentCreated to be seen, and the result
 * callbacks read the field when the result arrives.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

/**
 * Sends a comment on a live replay, optionally as a reply to a user, and reports through a
 * CommentListener.Callback: first the local comment, then the stored one or the failure. The
 * results run on the main thread, and only while the sending screen's context is alive.
 */
public class CommentSender {

    /**
     * Held weakly, so a pending request does not keep the screen alive; once it is cleared,
     * neither result callback fires.
     */
    private final WeakReference<Context> contextRef;
    private final LiveReplay replay;
    private final String text;
    private final User replyTo;
    private CommentListener.Callback callback;

    public CommentSender(Context context, LiveReplay replay, String text, User replyTo) {
        this.contextRef = new WeakReference<>(context);
        this.replay = replay;
        this.text = text;
        this.replyTo = replyTo;
    }

    public void setCallback(CommentListener.Callback callback) {
        this.callback = callback;
    }

    /** Empty text sends nothing. */
    public void send() {
        // A null replay also sends nothing, and no callback fires.
        if (TextUtils.isEmpty(text) || replay == null) {
            return;
        }
        final Comment local = new Comment();
        local.content = text;
        local.user = Me.getCurrentUser();
        local.time = System.currentTimeMillis();
        // A negative id from the send time, for example -5000 at 5000 ms; the stored comment gets
        // the same value later.
        local.unRealCid = -System.currentTimeMillis();
        local.sid = replay.lid;
        // Without a reply target, suid and suname keep the Comment defaults.
        if (replyTo != null) {
            local.suid = replyTo.uid;
            local.suname = replyTo.name;
        }
        if (callback != null) {
            callback.onCommentCreated(local);
        }

        // Unwraps the response, so the subscriber gets only its data comment.
        RxApiTaskListener<Comment, TypedResponsePojo<Comment>> listener = new RxApiTaskListener<Comment, TypedResponsePojo<Comment>>(new ParameterizedType<TypedResponsePojo<Comment>>() {
        }) {
            @Override
            public Comment onTransform(@NonNull TypedResponsePojo<Comment> r) {
                return r.data;
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("id", String.valueOf(replay.lid));
            param.put("type", "live_replay");
            param.put("content", text);
            if (replyTo != null) {
                param.put("reply_uid", String.valueOf(replyTo.uid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the request with listener as its receiver; the observeOn below delivers the
        // outcome on the main thread.
        HttpClient.request("content/addComment", param, listener).load();
        listener.observeOn(AndroidSchedulers.mainThread()).subscribe(stored -> {
            // The server copy may come without a user; the local sender is filled in so the row
            // can still show the author.
            if (stored.user == null) {
                stored.user = local.user;
            }
            // Copying unRealCid and sid lets the screen find and replace the local comment shown
            // by onCommentCreated.
            stored.unRealCid = local.unRealCid;
            stored.sid = replay.lid;
            if (callback != null && contextRef.get() != null) {
                callback.onCommentSent(stored);
            }
        }, error -> {
            // The failure is logged and reported without detail; the local comment is not removed
            // here.
            Logger.warn("CommentSender", "comment not sent: " + error);
            if (callback != null && contextRef.get() != null) {
                callback.onCommentFailed();
            }
        });
    }
}
