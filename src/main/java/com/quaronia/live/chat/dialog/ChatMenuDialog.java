/*
 * Shows a popup menu for one chat message with copy, share, retry and report buttons. The caller
 * creates it with newInstance and must call setMsg before the view is created. onViewCreated picks
 * which buttons are visible from the message type, its send status and its sender. Each button
 * hands the message to the listener and then dismisses the dialog. The message and listener are
 * held only in fields, never in the arguments bundle.
 */
package com.quaronia.live.chat.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.databinding.DialogChatMenuPopupBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class ChatMenuDialog extends KtBaseVBDialogFragment<DialogChatMenuPopupBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Each callback receives the same message the dialog was given and runs before the dialog is
     * dismissed.
     */
    public interface MenuActionListener {
        public void onCopy(@NotNull ChatMsgData.Msg msg);
        public void onRetry(@NotNull ChatMsgData.Msg msg);
        public void onShare(@NotNull ChatMsgData.Msg msg);
        public void onReport(@NotNull ChatMsgData.Msg msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chat_menu_popup;
    }

    @Nullable
    public ChatMsgData.Msg msg;

    @Nullable
    public MenuActionListener listener;

    @Override
    @NotNull
    public DialogChatMenuPopupBinding initBinding(@NotNull final View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        final DialogChatMenuPopupBinding bind = DialogChatMenuPopupBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both side margins are 20dp, converted to pixels by DensityUtils.
        setMarginLeft(DensityUtils.dp2px(20));
        setMarginRight(DensityUtils.dp2px(20));
        setOutCancel(true);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        final ChatMsgData.Msg msg = this.msg;
        // Returning here skips both the visibility rules and the click handlers, so the buttons
        // keep their layout visibility and have no actions.
        if (msg == null) {
            return;
        }

        // Only text or audio messages from other users can be reported.
        final boolean canReport = msg.getSenderId() != Me.getCurrentUser().uid && (
                StringsKt.equals("text", msg.getType(), true) ||
                StringsKt.equals("audio", msg.getType(), true)
        );

        // Type checks ignore case, so "TEXT" counts as text. A text message from another user
        // shows both copy and report.
        final boolean canCopy = StringsKt.equals("text", msg.getType(), true) ||
                StringsKt.equals("tag", msg.getType(), true) ||
                StringsKt.equals("hail", msg.getType(), true);

        final View copyBtn = (requireBinding()).chatPopupCopy;
        Intrinsics.checkNotNullExpressionValue(copyBtn, "chatPopupCopy");
        copyBtn.setVisibility(canCopy ? View.VISIBLE : View.GONE);

        // Copy needs text, tag or hail and share needs emoticon, so the two buttons are never
        // visible together.
        final boolean canShare = StringsKt.equals("emoticon", msg.getType(), true);
        final View shareBtn = (requireBinding()).chatPopupShare;
        Intrinsics.checkNotNullExpressionValue(shareBtn, "chatPopupShare");
        shareBtn.setVisibility(canShare ? View.VISIBLE : View.GONE);

        // Retry depends only on getSendStatus() returning exactly 4 and does not check the message
        // type.
        final boolean canRetry = 4 == msg.getSendStatus();
        final View retryBtn = (requireBinding()).chatPopupRetry;
        Intrinsics.checkNotNullExpressionValue(retryBtn, "chatPopupRetry");
        retryBtn.setVisibility(canRetry ? View.VISIBLE : View.GONE);

        final View reportBtn = (requireBinding()).chatPopupReport;
        Intrinsics.checkNotNullExpressionValue(reportBtn, "chatPopupReport");
        reportBtn.setVisibility(canReport ? View.VISIBLE : View.GONE);


        // The handler goes on the same view whose visibility was set above; a hidden button keeps
        // its handler but cannot be tapped.
        final Button chatMenuCopy = (requireBinding()).chatPopupCopy;
        Intrinsics.checkNotNullExpressionValue(chatMenuCopy, "chatPopupCopy");
        // Uses the default click interval (default-argument mask 1).
        ViewExtensionsKt.setOnSingleClick$default(chatMenuCopy, 0, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // The listener is read at click time, so a setListener call made after the view was
            // created still takes effect.
            final MenuActionListener listener = ChatMenuDialog.this.listener;
            if (listener != null) {
                listener.onCopy(msg);
            }

            // Dismissal comes after the callback, so the listener runs while the dialog is still
            // attached.
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }, 1, null);

        final Button chatMenuShare = (requireBinding()).chatPopupShare;
        Intrinsics.checkNotNullExpressionValue(chatMenuShare, "chatPopupShare");
        ViewExtensionsKt.setOnSingleClick$default(chatMenuShare, 0, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            final MenuActionListener listener = ChatMenuDialog.this.listener;
            if (listener != null) {
                listener.onShare(msg);
            }
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }, 1, null);

        final Button chatMenuRetry = (requireBinding()).chatPopupRetry;
        Intrinsics.checkNotNullExpressionValue(chatMenuRetry, "chatPopupRetry");
        ViewExtensionsKt.setOnSingleClick$default(chatMenuRetry, 0, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            final MenuActionListener listener = ChatMenuDialog.this.listener;
            if (listener != null) {
                listener.onRetry(msg);
            }
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }, 1, null);

        final Button chatMenuReport = (requireBinding()).chatPopupReport;
        Intrinsics.checkNotNullExpressionValue(chatMenuReport, "chatPopupReport");
        ViewExtensionsKt.setOnSingleClick$default(chatMenuReport, 0, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            final MenuActionListener listener = ChatMenuDialog.this.listener;
            if (listener != null) {
                listener.onReport(msg);
            }
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }, 1, null);
    }

    /**
     * Must be called before the view is created; a later call changes the field but not the button
     * visibility or the message captured by the handlers.
     */
    public final void setMsg(@NotNull ChatMsgData.Msg msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.msg = msg;
    }

    public final void setListener(@NotNull MenuActionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ChatMenuDialog newInstance() {
            final Bundle bundle = new Bundle();
            final ChatMenuDialog chatMenuDialog = new ChatMenuDialog();
            chatMenuDialog.setArguments(bundle);
            return chatMenuDialog;
        }
    }
}
