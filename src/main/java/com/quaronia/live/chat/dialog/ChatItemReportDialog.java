/*
 * Shows a screen-filling dialog that lists complaint categories for one chat message and reports
 * that message when a category is tapped. newInstance stores the message id in the arguments, and
 * onCreate reads it back into msgId. onViewCreated makes the cancel button and root close the
 * dialog, attaches the adapter and its click handler, and then fetches the categories into the
 * adapter. A tapped category either opens ChatItemReportActivity with the category and message id,
 * or is sent at once through submitReport. Both network calls are composed with
 * RxTransformers.bindLifecycle(this) before subscribing.
 */
package com.quaronia.live.chat.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.chat.activity.ChatItemReportActivity;
import com.quaronia.live.chat.data.ChatComplain;
import com.quaronia.live.databinding.DialogChatItemReportBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.ChatRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorHandler2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RxTransformers;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class ChatItemReportDialog extends KtBaseVBDialogFragment<DialogChatItemReportBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Binds each ComplainItem to the single-text row layout, showing only its name in text_title.
     */
    public final class ListAdapter extends BaseQuickAdapter<ChatComplain.ComplainItem, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.layout_component_single_text);
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, @NotNull ChatComplain.ComplainItem item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            final TextView textView = (TextView) holder.getView(R.id.text_title);
            textView.setText(item.name);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chat_item_report;
    }

    /**
     * Stays 0 when the dialog has no arguments bundle, because onCreate only reads it when
     * arguments are present and getLong falls back to 0L.
     */
    public long msgId;

    @NotNull
    public final ListAdapter adapter = new ListAdapter();

    @Override
    @NotNull
    public DialogChatItemReportBinding initBinding(@NotNull final View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        final DialogChatItemReportBinding bind = DialogChatItemReportBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBottom(true);
        setAnimStyle(R.style.BottomToTopAnim);
        setSize(-1, -1);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            msgId = arguments.getLong("msg_id", 0L);
        }
    }

    /**
     * The position comes from the adapter's own click listener, so it indexes the list last set by
     * loadComplainList.
     */
    public static final void onAdapterItemClick(ChatItemReportDialog this$0, final BaseQuickAdapter baseQuickAdapter, final View view, final int position) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

        final ChatComplain.ComplainItem item = this$0.adapter.getItem(position);

        // Items that need more details open the report page; the others are reported at once.
        if (item.checkContent) {
            // The report page is started before the dialog closes; dismissAllowingStateLoss lets
            // the dismissal go through even after the host's state has been saved.
            this$0.openReportPage(item);
            this$0.dismissAllowingStateLoss();
            return;
        }

        // The dialog stays open here and is only dismissed by submitReport on success.
        this$0.submitReport(item);
    }

    /**
     * The activity receives the chosen item under "complain" and the message id under "msg_id",
     * the same key newInstance uses.
     */
    public final void openReportPage(final ChatComplain.ComplainItem item) {
        final Intent intent = new Intent(getContext(), ChatItemReportActivity.class);
        intent.putExtra("complain", item);
        intent.putExtra("msg_id", msgId);
        startActivity(intent);
    }

    /**
     * Replaces the adapter's whole list with the server result; unlike submitReport, no failure
     * handler is overridden here.
     */
    public final void loadComplainList() {
        ChatRepository.Companion.getInstance().getComplaintTypes()
        .compose(RxTransformers.bindLifecycle(this))
        .subscribe(new ApiCallback<ChatComplain>() {
            @Override
            public void onSuccess(@NotNull ChatComplain chatComplain) {
                Intrinsics.checkNotNullParameter(chatComplain, "data");
                adapter.setList(chatComplain.list);
            }
        });

    }

    public final void submitReport(final ChatComplain.ComplainItem item) {
        // The message id is sent as its decimal string, so 42L becomes "42"; the last two
        // arguments are passed as an empty string and null.
        ChatRepository.Companion.getInstance().reportMessage(item.id, String.valueOf(msgId), "", null)
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onSuccess(@Nullable EmptyData t) {
                        // The toast is shown before dismissal, so the user sees confirmation after
                        // the dialog closes.
                        Toaster.show(R.string.content_reported);
                        dismissAllowingStateLoss();
                    }
                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        // On failure the dialog stays open, so the user can pick a category again.
                        ErrorHandler2.handle(e);
                    }
                });
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        final TextView tvCancel = (requireBinding()).tvCancel;
        Intrinsics.checkNotNullExpressionValue(tvCancel, "tvCancel");
        // Uses the default click interval (default-argument mask 1).
        ViewExtensionsKt.setOnSingleClick$default(tvCancel, 0, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }, 1, null);

        final RelativeLayout root = (requireBinding()).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Taps on the root that no child consumes also close the dialog, so a tap outside the list
        // dismisses it.
        ViewExtensionsKt.setOnSingleClick$default(root, 0, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }, 1, null);

        (requireBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        (requireBinding()).recyclerView.setItemAnimator(null);
        (requireBinding()).recyclerView.setAdapter(adapter);
        final ListAdapter adapter = this.adapter;
        adapter.setOnItemClickListener((baseAdapter, clickedView, position) -> {
            onAdapterItemClick(this, baseAdapter, clickedView, position);
        });

        // Runs last, after the adapter is attached and its click listener is set, so loaded items
        // are shown and clickable at once.
        loadComplainList();
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ChatItemReportDialog newInstance(final long msgId) {
            final Bundle bundle = new Bundle();
            bundle.putLong("msg_id", msgId);
            final ChatItemReportDialog reportDialog = new ChatItemReportDialog();
            reportDialog.setArguments(bundle);
            return reportDialog;
        }
    }
}
