/*
 * Shows an input dialog for writing a comment or a reply on a Show, with an emoji panel that a
 * PanelSwitchHelper switches against the soft keyboard. All draft state lives in a
 * CommentInputHelper reached through the host-supplied Callback2. The text watcher mirrors every
 * edit into that helper, and onViewCreated rebuilds the hint and text from it. Sending posts the
 * text through ShowHttpClient; on success it builds a local Comment or ReplyComment, reports it
 * through the callback, clears the draft and dismisses. The callback must be set before the view
 * is created, otherwise every state lookup yields null and nothing is restored or sent.
 */
package com.quaronia.live.show.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.CommentResult;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.ReplyComment;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.DialogCommentsInputBinding;
import com.quaronia.live.show.view.EmojiPanelView;

import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.SimpleTextWatcher;
import unnamed.ViewExtensionsKt;
import com.effective.android.panel.PanelSwitchHelper;
import kotlin.Unit;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import unnamed.ErrorHandler2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import unnamed.RxTransformers;
import unnamed.ShowHttpClient;
import unnamed.CommentInputHelper;
import com.effective.android.panel.view.panel.IPanelView;
import unnamed.ApiCallback;

/**
 * Also serves as the dialog's key listener and as the emoji grid's click and backspace listener,
 * routing emoji edits into etInput so they pass through the same text watcher as typed input.
 */
public final class CommentsInputDialog
        extends KtBaseVBDialogFragment<DialogCommentsInputBinding>
        implements DialogInterface.OnKeyListener, NiceEmojiconGridFragment.OnEmojiconClickedListener,
        NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Builds new instances, each with an empty arguments Bundle.
     */
    @NotNull
    public static final Factory Companion = new Factory();
    /**
     * Host link that owns the draft; while it is null, getInputState returns null and every draft
     * read or write is skipped.
     */
    @Nullable
    public Callback2 callback;
    /**
     * Built lazily in onStart and reused on later starts of the same instance.
     */
    @Nullable
    public PanelSwitchHelper keyboardHelper;
    /**
     * Stops a second request while one is in flight; it is set before the request and cleared in
     * both ApiCallback branches.
     */
    public boolean sending;
    /**
     * Last keyboard visibility reported by the panel switcher's keyboard listener.
     */
    public boolean keyboardShown;
    @NotNull
    public SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable editable) {
            Logger.log("CommentsInputDialog", "afterTextChanged s : " + editable);
            CommentInputHelper inputState = CommentsInputDialog.this.getInputState();
            if (inputState != null) {
                CommentsInputDialog instance = CommentsInputDialog.this;
                if (editable == null) {
                    // A copy of the Editable is stored rather than the live buffer, so clearing
                    // the field later does not empty the saved draft.
                    inputState.setCommentText(null);
                } else {
                    inputState.setCommentText(new SpannableStringBuilder(editable));
                }
                // Only drafts with a comment id of 0 are reported to the host as live changes, so
                // with id 0 every keystroke reaches onInputChanged.
                if (inputState.getCommentId() == 0L) {
                    Callback2 listener = instance.callback;
                    if (listener != null) {
                        listener.onInputChanged(inputState.getCommentText());
                    }
                }
            }
        }
    };

    @Override
    public void onEmojiconBackspaceClicked(@NotNull View view) {
        // Edits go through etInput, so the watcher records them in the draft like typed text.
        NiceEmojiconsFragment.backspace(this.requireBinding().etInput);
    }

    @Override
    public void onEmojiconClicked(@NotNull Emojicon emojicon) {
        NiceEmojiconsFragment.input(this.requireBinding().etInput, emojicon);
    }

    @Override
    public boolean onKey(@Nullable DialogInterface dialog, int keyCode, @NotNull KeyEvent event) {
        boolean handled = false;
        // Only this key code is consumed, and it closes the dialog; other keys return false and
        // fall through to default handling.
        if (keyCode == 4) {
            // The state-loss variant avoids the exception that a plain dismiss throws after the
            // fragment's state has been saved.
            this.dismissAllowingStateLoss();
            handled = true;
        }

        return handled;
    }

    @Override
    public void updateWindowAttributes() {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
        }

        Dialog current = this.getDialog();
        Window window;
        if (current != null) {
            window = current.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            window.setLayout(-1, -1);
        }

        current = this.getDialog();
        if (current != null) {
            window = current.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            window.setDimAmount(0.2F);
        }

        current = this.getDialog();
        if (current != null) {
            window = current.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            window.setSoftInputMode(48);
        }

    }

    /**
     * Looks the helper up through the callback on every call, so it always reflects what the host
     * currently returns.
     */
    public final CommentInputHelper getInputState() {
        Callback2 currentCallback = this.callback;
        return currentCallback != null ? currentCallback.getInputState() : null;
    }

    @Override
    public int getLayoutId() {
        return 2131558612;
    }

    @Override
    @NotNull
    public DialogCommentsInputBinding initBinding(@NotNull View view) {
        return DialogCommentsInputBinding.bind(view);
    }

    public final void insertAtMention(CharSequence text, User currentReplyTo) {
        boolean isEmpty = TextUtils.isEmpty(text);
        SpannableStringBuilder builder;
        if (isEmpty) {
            builder = new SpannableStringBuilder();
        } else {
            builder = new SpannableStringBuilder(text);
        }

        String mentionStr = "@" + currentReplyTo.name;
        SpannableString mentionSpan = new SpannableString(mentionStr);
        // Coloring needs a context; when there is none the mention is still inserted, just
        // uncolored.
        if (this.getContext() != null) {
            mentionSpan.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(
                                    this.requireContext(), 2131099936)),
                    0,
                    mentionStr.length(),
                    17);
        }

        builder.append(mentionSpan);
        builder.append(' ');
        this.requireBinding().etInput.setText(builder);
        this.requireBinding().etInput.setSelection(builder.length());
        this.requireBinding().etInput.requestFocus();
    }

    /**
     * Refills etInput from the draft. A pending send with a reply target appends the mention and
     * then clears both the flag and the user, so the mention is added only once. Otherwise the
     * saved text is restored as it is, with the cursor at its end.
     */
    public final void restoreInputText() {
        CommentInputHelper inputState = this.getInputState();
        CharSequence text = null;
        if (inputState != null) {
            text = inputState.getCommentText();
        }

        if (inputState != null && inputState.isPendingSend()) {
            User currentReplyTo = inputState.getUser();
            if (currentReplyTo != null) {
                this.insertAtMention(text, currentReplyTo);
            }

            inputState.setPendingSend(false);
            inputState.setUser(null);
        } else {
            // A null draft leaves the field empty.
            this.requireBinding().etInput.setText(text);
            boolean isEmpty = TextUtils.isEmpty(text);
            if (!isEmpty) {
                this.requireBinding().etInput.setSelection(text.length());
            }

            this.requireBinding().etInput.requestFocus();
        }
    }

    /**
     * When the draft's editing-reply flag is set, this clears the flag and posts a click on the
     * emoji button, so the click runs after the current start-up work has finished.
     */
    public final void performPendingClick() {
        Callback2 currentCallback = this.callback;
        CommentInputHelper inputHelper = null;
        if (currentCallback != null) {
            inputHelper = currentCallback.getInputState();
        }

        if (inputHelper != null && inputHelper.isEditingReply()) {
            inputHelper.setEditingReply(false);
            this.requireBinding().ivEmoji.post(
                    () -> (this.requireBinding()).ivEmoji.performClick());
        }
    }

    /**
     * Builds the panel switcher only once. The emoji button swaps between two drawables depending
     * on whether the emoji panel or the keyboard is showing, and reaching the state with neither
     * shown closes the dialog.
     */
    public final void setupKeyboardHelper() {
        if (this.keyboardHelper == null) {
            this.keyboardHelper =
                    (new PanelSwitchHelper.Builder(this))
                            .addKeyboardStateListener(new OnKeyboardStateListener() {
                                @Override
                                public void onKeyboardChange(boolean shown, int height) {
                                    CommentsInputDialog.this.keyboardShown = shown;
                                }
                            })
                            .addViewClickListener(new NoOpViewListener())
                            .addPanelChangeListener(new OnPanelChangeListener() {
                                @Override
                                public void onPanel(@Nullable IPanelView panel) {
                                    if (panel instanceof EmojiPanelView) {
                                        ImageView emojiButton = CommentsInputDialog.this.requireBinding().ivEmoji;
                                        int iconRes;
                                        iconRes = 2131231228;
                                        emojiButton.setImageResource(iconRes);
                                    }
                                }

                                @Override
                                public void onNone() {
                                    // Hiding both the keyboard and the panel ends input, so the
                                    // dialog closes with them.
                                    CommentsInputDialog.this.dismissAllowingStateLoss();
                                }

                                @Override
                                public void onPanelSizeChange(@Nullable IPanelView panel, boolean changed, int oldWidth, int oldHeight, int newWidth, int newHeight) {
                                }

                                @Override
                                public void onKeyboard() {
                                    CommentsInputDialog.this.requireBinding().ivEmoji.setImageResource(2131231225);
                                }
                            })
                            .build(true);
        }
    }

    /**
     * Starts from the default hint and, when a reply or comment is targeted, formats the reply
     * template with that author's name. A selected reply takes precedence, so a reply without a
     * user keeps the default hint even if a comment is also selected.
     */
    public final void updateHint() {
        String hint = this.getString(2131820592);
        CommentInputHelper inputState = this.getInputState();
        if (inputState != null) {
            Comment selectedComment = inputState.getSelectedComment();
            ReplyComment selectedReply = inputState.getSelectedReply();
            if (selectedReply != null) {
                if (selectedReply.user != null) {
                    String template = this.getString(2131822164);
                    hint = String.format(template, Arrays.copyOf(new Object[]{selectedReply.user.getName()}, 1));
                }
            } else if (selectedComment != null && selectedComment.user != null) {
                String template = this.getString(2131822164);
                hint = String.format(template, Arrays.copyOf(new Object[]{selectedComment.user.getName()}, 1));
            }
        }

        this.requireBinding().etInput.setHint(hint);
    }

    public final void setCallback(@Nullable Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // Built before super.onStart, so the emoji click posted by performPendingClick afterwards
        // finds the switcher in place.
        this.setupKeyboardHelper();
        super.onStart();
        this.performPendingClick();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EmojiPanelView emojiPanel = this.requireBinding().emojiPanelView;
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        emojiPanel.showEmojiPanel(childFragmentManager);
        // temp closes without notifying the host, atBtn cancels through the callback, and tvSend
        // sends.
        ViewExtensionsKt.setOnSingleClick$default(this.requireBinding().temp, 0, new ClickDismiss(), 1, null);
        ViewExtensionsKt.setOnSingleClick$default(this.requireBinding().atBtn, 0, new ClickAt(), 1, null);
        ViewExtensionsKt.setOnSingleClick$default(this.requireBinding().tvSend, 0, new ClickSend(), 1, null);
        // Cleared before the watcher is attached, so this reset is not written into the draft.
        this.requireBinding().etInput.setText("");
        this.requireBinding().etInput.addTextChangedListener(this.textWatcher);
        this.updateHint();
        // Runs after the watcher is attached, so the restored text or mention is written back into
        // the draft and may reach onInputChanged.
        this.restoreInputText();
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        // The watcher is detached first; otherwise clearing the field would wipe the stored draft.
        this.requireBinding().etInput.removeTextChangedListener(this.textWatcher);
        this.requireBinding().etInput.setText(null);
        super.onDismiss(dialog);
    }

    /**
     * Notifies the host before closing. Other ways of closing (the back key, a tap on temp, or the
     * no-panel state) skip onCancel.
     */
    public final void cancelInput() {
        Callback2 currentCallback = this.callback;
        if (currentCallback != null) {
            currentCallback.onCancel();
        }

        this.dismissAllowingStateLoss();
    }

    /**
     * Does nothing unless a show is known, the draft text is non-empty and no send is in flight.
     * The current millis serve as both the client id and the local timestamp. cid is the selected
     * comment's id, or 0 for a top-level comment; suid is the author id of the targeted reply, or
     * 0. Example: answering a reply by user 42 under comment 7 sends cid 7 and suid 42.
     */
    public final void sendComment() {
        CommentInputHelper inputHelper = this.getInputState();
        Show show = inputHelper != null ? inputHelper.getShow() : null;

        CommentInputHelper textHelper = this.getInputState();
        CharSequence text = textHelper != null ? textHelper.getCommentText() : null;

        if (show != null && !TextUtils.isEmpty(text) && !this.sending) {
            this.sending = true;
            long time = System.currentTimeMillis();
            String clientId = String.valueOf(time);
            long sid = show.id;
            CommentInputHelper commentHelper = this.getInputState();
            Comment selectedComment = commentHelper != null ? commentHelper.getSelectedComment() : null;

            CommentInputHelper replyHelper = this.getInputState();
            ReplyComment selectedReply = replyHelper != null ? replyHelper.getSelectedReply() : null;

            long replyUserId = 0L;
            long cid = selectedComment != null ? selectedComment.id : 0L;
            if (selectedReply != null) {
                User replyUser = selectedReply.user;
                if (replyUser != null) {
                    replyUserId = replyUser.getId();
                }
            }
            long suid = replyUserId;

            ShowHttpClient.getInstance().sendComment(sid, suid, text.toString(), clientId, cid).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<CommentResult>() {
                @Override
                public void onFailed(@NotNull ApiException e) {
                    // Failure only releases the guard and reports the error; the draft and the
                    // dialog stay as they are, so the user can try again.
                    CommentsInputDialog.this.sending = false;
                    ErrorHandler2.handleError(e);
                }

                @Override
                public void onSuccess(@NotNull CommentResult data) {
                    CommentsInputDialog.this.sending = false;
                    // The show's comment count rises on every success. Then either a new top-level
                    // Comment is built, or a ReplyComment is appended to the selected comment in
                    // place.
                    show.commentsNum++;
                    Me currentMe = Me.getCurrentUser();
                    if (selectedComment == null) {
                        Comment comment = new Comment();
                        comment.id = data.cid;
                        comment.sid = sid;
                        String content = text.toString();
                        comment.content = content;
                        comment.user = currentMe;
                        comment.time = time;
                        comment.suid = suid;
                        Callback2 listener = CommentsInputDialog.this.callback;
                        if (listener != null) {
                            listener.onCommentSent(comment, true);
                        }
                    } else {
                        ReplyComment reply = new ReplyComment();
                        reply.id = data.cid;
                        reply.sid = sid;
                        String replyContent = text.toString();
                        reply.content = replyContent;
                        reply.user = currentMe;
                        reply.time = time;
                        // The reply-to id and name are set only when answering a reply; replies to
                        // the comment itself leave them at their defaults.
                        if (selectedReply != null) {
                            reply.suid = suid;
                            if (selectedReply.user != null) {
                                reply.suname = selectedReply.user.name;
                            }
                        }

                        selectedComment.replyNum++;
                        // The list is created on first reply so the append below cannot hit null.
                        if (selectedComment.replyList == null) {
                            selectedComment.replyList = new ArrayList<>();
                        }

                        selectedComment.replyList.add(reply);
                        Callback2 listener = CommentsInputDialog.this.callback;
                        if (listener != null) {
                            // The parent comment, not the new reply, is passed back, with false.
                            listener.onCommentSent(selectedComment, false);
                        }
                    }

                    // Clears the draft so the next opening starts empty.
                    CommentInputHelper inputState = CommentsInputDialog.this.getInputState();
                    if (inputState != null) {
                        inputState.clearCurrent();
                    }

                    CommentsInputDialog.this.dismissAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Function object adapters for setOnSingleClick: invoke casts its argument to a View, forwards
     * it to onClick and returns Unit.
     */
    final class ClickDismiss extends Lambda implements Function1 {
        ClickDismiss() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            CommentsInputDialog.this.dismissAllowingStateLoss();
        }

        @Override
        public Object invoke(Object p1) {
            this.onClick((View) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Routes a tap on atBtn to cancelInput.
     */
    final class ClickAt extends Lambda implements Function1 {
        ClickAt() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            CommentsInputDialog.this.cancelInput();
        }

        @Override
        public Object invoke(Object p1) {
            this.onClick((View) p1);
            return Unit.INSTANCE;
        }
    }

    final class ClickSend extends Lambda implements Function1 {
        ClickSend() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            CommentsInputDialog.this.sendComment();
        }

        @Override
        public Object invoke(Object p1) {
            this.onClick((View) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Each create call yields a fresh dialog; the callback still has to be set on it separately.
     */
    public static final class Factory {
        @NotNull
        public final CommentsInputDialog create() {
            Bundle args = new Bundle();
            CommentsInputDialog dialog = new CommentsInputDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    /**
     * Hooks back to the host: results of a send, live edits to new drafts, an explicit cancel, and
     * the draft holder this dialog reads and writes.
     */
    public interface Callback2 {
        /**
         * isNewComment is true for a top-level comment and false when the argument is the parent
         * comment that received a reply.
         */
        void onCommentSent(@NotNull Comment comment, boolean isNewComment);

        void onInputChanged(@Nullable CharSequence text);

        void onCancel();

        @NotNull
        CommentInputHelper getInputState();
    }
}
