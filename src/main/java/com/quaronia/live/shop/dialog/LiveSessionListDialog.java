/*
 * Shows a bottom sheet listing the live sessions the caller supplies and lets the user switch to
 * another one. setTransactions stores the current id, formats each entry's time into its note and
 * keeps a private copy of the list. onViewCreated pushes that copy into the adapter and shows the
 * empty-state text when it is empty. Tapping an entry other than the current one fetches that
 * session from the shop API, hands the result to the listener and closes the dialog. The loading
 * flag lets only one such request run at a time.
 */
package com.quaronia.live.shop.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogLiveSessionListBinding;
import com.quaronia.live.shop.adapter.LiveTransactionAdapter;
import com.quaronia.live.shop.data.LiveSessionData;
import com.quaronia.live.shop.data.LiveTransaction;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import unnamed.OnSessionSelectedListener;
import kotlin.Unit;
import unnamed.RxTransformers;
import unnamed.ShopApi2;
import unnamed.TimeUtils;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class LiveSessionListDialog extends KtBaseVBDialogFragment<DialogLiveSessionListBinding> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @NotNull
    public final LiveTransactionAdapter adapter = new LiveTransactionAdapter();

    /**
     * Receives the fetched session's transaction; when it is null, a successful load just closes
     * the dialog.
     */
    @Nullable
    public OnSessionSelectedListener listener;
    /**
     * Id of the session already on display; it is set only through setTransactions and also passed
     * to the adapter.
     */
    public long currentId;
    /**
     * True while a getLiveSession request is pending; set in loadSession and cleared in onAfter,
     * which runs after either outcome.
     */
    public boolean loading;

    @NotNull
    public final ArrayList<LiveTransaction> transactions = new ArrayList<>();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final LiveSessionListDialog newInstance() {
            Bundle bundle = new Bundle();
            LiveSessionListDialog liveSessionListDialog = new LiveSessionListDialog();
            liveSessionListDialog.setArguments(bundle);
            return liveSessionListDialog;
        }
    }

    /**
     * The position i is used directly with transactions, which is valid because the adapter shows
     * exactly this list.
     */
    public static final void onItemClick(LiveSessionListDialog liveSessionListDialog, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        LiveTransaction liveTransaction = liveSessionListDialog.transactions.get(i);
        // Tapping the session already shown just closes the dialog.
        if (liveTransaction.id == liveSessionListDialog.currentId) {
            liveSessionListDialog.dismissAllowingStateLoss();
        } else {
            liveSessionListDialog.loadSession(liveTransaction.id);
        }
    }

    /**
     * Returns at once while a request is pending, so repeated taps send only one request. The
     * subscription is bound to this dialog's lifecycle.
     */
    public final void loadSession(long j) {
        if (this.loading) {
            return;
        }
        this.loading = true;
        ShopApi2.getInstance().getLiveSession(String.valueOf(j)).compose(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<LiveSessionData>() {
            @Override
            public void onSuccess(@NotNull LiveSessionData liveSessionData) {
                OnSessionSelectedListener sessionListener;
                sessionListener = LiveSessionListDialog.this.listener;
                if (sessionListener != null) {
                    sessionListener.onSessionSelected(liveSessionData.liveTransaction);
                }
                // Closes only on success; after a failure the dialog stays open so the user can
                // pick again.
                LiveSessionListDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onFailed(@NotNull ApiException apiException) {
                LiveSessionListDialog.this.showError(apiException);
            }

            @Override
            public void onAfter() {
                LiveSessionListDialog.this.loading = false;
            }
        });
    }

    /**
     * Only recoverable errors show a toast; any other error is ignored here. A null or empty
     * message falls back to the default error string.
     */
    public final void showError(ApiException apiException) {
        if (apiException.isRecoverable()) {
            CharSequence msg = apiException.getMsg();
            boolean z = true;
            if (msg != null) {
                if (msg.length() != 0) {
                    z = false;
                }
            }
            Toaster.show(z ? getString(R.string.api_error_default) : apiException.getMsg());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_session_list;
    }

    @Override
    @NotNull
    public DialogLiveSessionListBinding initBinding(@NotNull View view) {
        return DialogLiveSessionListBinding.bind(view);
    }

    public final void setListener(@Nullable OnSessionSelectedListener sessionListener) {
        this.listener = sessionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Width -1 with a height of 520 dp converted to pixels.
        setSize(-1, DensityUtils.dp2px(520));
        setShowBottom(true);
        setAnimStyle(R.style.dialog_anim_bottom);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = getBinding().firstText;
        final class CancelClick extends Lambda implements Function1 {
            CancelClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                LiveSessionListDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        // Default-argument call: mask 1 leaves the second parameter at its default.
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, new CancelClick(), 1, null);
        RecyclerView recyclerView = getBinding().sessionList;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // With no item animator, changes to the list appear without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener((baseQuickAdapter, view2, i) -> onItemClick(LiveSessionListDialog.this, baseQuickAdapter, view2, i));
        // An empty list clears the adapter and shows secondText as the empty-state message.
        if (this.transactions.isEmpty()) {
            this.adapter.setList(CollectionsKt.emptyList());
            View textView2 = getBinding().secondText;
            textView2.setVisibility(View.VISIBLE);
            return;
        }
        this.adapter.setList(this.transactions);
        View textView3 = getBinding().secondText;
        textView3.setVisibility(View.GONE);
    }

    /**
     * Clears the old entries first, so each call replaces the list; null and empty input both
     * leave it empty. Only the stored copy changes, and onViewCreated is where the adapter is
     * given the list.
     */
    public final void setTransactions(@Nullable List<? extends LiveTransaction> list, long j) {
        this.currentId = j;
        this.adapter.setCurrentId(j);
        this.transactions.clear();
        boolean z = true;
        if (list != null && !list.isEmpty()) {
            z = false;
        }
        if (!z) {
            for (LiveTransaction liveTransaction : list) {
                // addTime is taken as seconds and multiplied by 1000 for milliseconds, e.g.
                // 1600000000 becomes 1600000000000. This overwrites the note on the caller's own
                // objects.
                liveTransaction.note = TimeUtils.format(liveTransaction.addTime * 1000, this.dateFormat);
                this.transactions.add(liveTransaction);
            }
        }
    }
}
