/*
 * Shows a full-screen bottom sheet that lists the followed users who can be invited to a PK and
 * sends an invite when one is tapped. The Factory stores the live id, link PK id and link type as
 * fragment arguments, and onCreate copies them into fields. onViewCreated wires the views and
 * calls autoRefresh, which triggers the first loadFollows call with a null cursor. Later pages
 * reuse nextCursor. Tapping an invite button goes through handleItemChildClick and may go through
 * showOverwriteConfirm before sendInvite. While a request is in flight, the requesting flag blocks
 * further invites. A successful invite notifies inviteCallback and closes the dialog. Closing
 * through the back icon or the backdrop reports resultCode to dismissListener.
 */
package com.quaronia.live.live.dialog;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogPkFollowsBinding;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.view.adapter.PkFollowsAdapter;

import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.CommonDialog;
import unnamed.DensityUtils;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import io.reactivex.Observable;
import unnamed.OnViewClickListener;
import unnamed.PkInviteCallback;
import unnamed.PkTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.Router;
import unnamed.RxTransformers;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class LivePkFollowsDialog extends KtBaseVBDialogFragment<DialogPkFollowsBinding> {
    /**
     * Static entry point that delegates to FACTORY.create with the same three values.
     */
    @JvmStatic
    @NotNull
    public static final LivePkFollowsDialog newInstance(@NotNull String liveId, @Nullable String pkId, @LiveLinkType int linkType) {
        return FACTORY.create(liveId, pkId, linkType);
    }

    @NotNull
    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        @JvmStatic
        @NotNull
        public final LivePkFollowsDialog create(@NotNull String lid, @Nullable final String linkPkId, @LiveLinkType int linkType) {
            LivePkFollowsDialog dialog = new LivePkFollowsDialog();
            Bundle bundle = new Bundle();
            bundle.putString("lid", lid);
            bundle.putString("link_pk_id", linkPkId);
            bundle.putInt("link_type", linkType);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /**
     * Called by dismissWithResult with the current resultCode after the dialog is asked to close.
     */
    public interface DismissListener {
        void onDismissWithResult(int resultCode);
    }

    @NotNull
    public String liveId = "";

    @NotNull
    public String linkPkId = "";

    /**
     * Defaults to 2 and is replaced from the arguments in onCreate. A value of 3 switches the
     * header text, the invite endpoint and the PkTracker updates.
     */
    public int linkType = 2;

    @NotNull
    public PkFollowsAdapter adapter = new PkFollowsAdapter();

    /**
     * True from the start of sendInvite until onAfter. Any invite attempted in between is dropped
     * silently.
     */
    public boolean requesting;


    /**
     * Cursor for the next page. It is set only when a page returns users and a non-empty nextKey,
     * and it is cleared when the list is exhausted.
     */
    @Nullable
    public String nextCursor;

    @Nullable
    public PkInviteCallback inviteCallback;
    @Nullable
    public DismissListener dismissListener;
    /**
     * Reported to dismissListener on user-driven closes. It stays 0 unless setResultCode is
     * called.
     */
    public int resultCode;
    /**
     * Holds the PK-overwrite confirmation while it is shown. Its own dismiss listener and this
     * dialog's onDismiss both set it back to null.
     */
    @Nullable
    public CommonDialog.ConfirmDialogBuilder confirmDialog;

    public LivePkFollowsDialog() {
        super();
    }

    public final void setInviteCallback(@Nullable PkInviteCallback callback) {
        this.inviteCallback = callback;
    }

    public final void setDismissListener(@Nullable DismissListener listener) {
        this.dismissListener = listener;
    }

    public final void setResultCode(int code) {
        this.resultCode = code;
    }

    @Override
    @NotNull
    public DialogPkFollowsBinding initBinding(@NotNull View view) {
        DialogPkFollowsBinding dialogPkFollowsBinding = DialogPkFollowsBinding.bind(view);
        return dialogPkFollowsBinding;
    }

    @Override
    public int getLayoutId() {
        return 2131558661;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the field defaults are kept: empty ids and linkType 2.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String string = bundle.getString("lid", "");
            liveId = string;
            String string2 = bundle.getString("link_pk_id", "");
            linkPkId = string2;
            linkType = bundle.getInt("link_type", 2);
        }
        setOutCancel(true);
        setDimAmount(0.0F);
        setShowBottom(true);
        setSize(-1, -1);
        setAnimStyle(2131886883);
    }

    /**
     * Closes any open confirmation along with this dialog, so its positive button cannot send an
     * invite after the list is gone.
     */
    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        CommonDialog.ConfirmDialogBuilder builder = confirmDialog;
        if (builder != null) {
            builder.dismiss();
        }
        confirmDialog = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back icon and the outer root both close through dismissWithResult, so the listener
        // gets the result code. The inner content gets a no-op handler so that taps on it do not
        // close the dialog.
        ImageView ivReturn = requireBinding().ivReturn;
        ViewExtensionsKt.setOnSingleClick$default(ivReturn, 0, new Function1() {
            @Override
            public Object invoke(Object it) {
                dismissWithResult();
                return Unit.INSTANCE;
            }
        }, 1, null);

        RelativeLayout container = requireBinding().llContent;
        // swallow clicks on the content so they don't reach the root
        ViewExtensionsKt.setOnSingleClick$default(container, 0, LivePkFollowsDialog$EmptyClickAction.INSTANCE, 1, null);

        FrameLayout frameLayout = requireBinding().llDialogRoot;
        ViewExtensionsKt.setOnSingleClick$default(frameLayout, 0, new Function1() {
            @Override
            public Object invoke(Object it) {
                dismissWithResult();
                return Unit.INSTANCE;
            }
        }, 1, null);

        requireBinding().header.setColorSchemeResources(2131100017);
        requireBinding().refreshLayout.setEnableLoadMore(true);
        // A pull-to-refresh always reloads from the first page, because refreshFollows$default
        // forces a null cursor. Load-more passes the stored nextCursor.
        requireBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                refreshFollows$default(LivePkFollowsDialog.this, null, 1, null);
            }

            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                loadFollows(nextCursor);
            }
        });

        // Only these two child views of each row report clicks. handleItemChildClick tells them
        // apart by view id.
        adapter.addChildClickViewIds(2131361956, 2131364525);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> handleItemChildClick(LivePkFollowsDialog.this, adapter, view1, position));

        RecyclerView recyclerView = requireBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Every row, including the last, gets a bottom offset of 32 dp converted to pixels.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                outRect.bottom = DensityUtils.dp2px(32);
            }
        });
        requireBinding().recyclerView.setAdapter(adapter);

        // Picks the header text by link type, with type 3 getting its own string.
        requireBinding().countText.setText(linkType == 3 ? getString(2131821364) : getString(2131821475));
        // Starts the refresh animation, which runs onRefresh and loads the first page. That is why
        // the listener has to be set above this call.
        requireBinding().refreshLayout.autoRefresh();
    }

    /**
     * The first id opens the invitee's user page. It builds the URL from inviteeUid and skips the
     * call if the fragment has no activity. The second id is the invite button. It does nothing
     * unless item.ableClick is true, and it only sends the invite directly when no confirmation
     * dialog was shown.
     */
    public static final void handleItemChildClick(final LivePkFollowsDialog this$0, BaseQuickAdapter adapter, View itemView, int position) {
        final PkFollowsData.PkFollowsItem item = this$0.adapter.getItem(position);
        switch (itemView.getId()) {
            case 2131361956:
                final String userUrl = "http://www.appsite.example/user/" + item.inviteeUid;
                final FragmentActivity activity = this$0.getActivity();
                if (activity != null) {
                    Router.routeUrl(userUrl, activity);
                }
                return;
            case 2131364525:
                if (item.ableClick) {
                    // A true return means the confirmation is now open and will call sendInvite
                    // itself from its positive button.
                    if (this$0.showOverwriteConfirm(item, position)) {
                        return;
                    }
                    this$0.sendInvite(item, position);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Returns false when PkTracker reports no running PK, and the caller then invites at once.
     * During a PK it opens a non-cancelable confirmation warning that another anchor joining ends
     * the current PK. It then returns true. The positive button calls sendInvite with the same
     * item and position.
     */
    public final boolean showOverwriteConfirm(final PkFollowsData.PkFollowsItem item, final int position) {
        if (PkTracker.getInstance().isInPk()) {
            confirmDialog = CommonDialog.builder(getChildFragmentManager())
                    .setMessage("其他主播加入会立即结束当前PK\n确定邀请吗？")
                    .setShowNegativeButton(true)
                    .setPositiveText(getString(2131821840))
                    .setOnPositiveClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(@NotNull View v) {
                            sendInvite(item, position);
                        }
                    }).setNegativeText(getResources().getString(2131820859))
                    .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                    .setCancelable(false)
                    .setOnDismissListener(() -> confirmDialog = null);
            confirmDialog.show();
            return true;
        }
        return false;
    }

    /**
     * Sends one invite at a time. The multi-PK endpoint, used when linkType is 3, also passes
     * linkPkId. The normal endpoint passes "normal" and false instead. The uid is turned into a
     * String by concatenating it with "".
     */
    public final void sendInvite(final PkFollowsData.PkFollowsItem item, final int position) {
        if (requesting) {
            return;
        }
        requesting = true;
        final String inviteType = linkType == 3 ? "multi" : "normal";
        Observable invite = linkType == 3 ? LiveRepository.getInstance().inviteMultiPkUser(liveId, "" + item.inviteeUid, item.inviteeLid, linkPkId) : LiveRepository.getInstance().invitePkUser(liveId, "" + item.inviteeUid, item.inviteeLid, inviteType, false);
        ((Observable) invite.as(RxTransformers.bindLifecycle(LivePkFollowsDialog.this))).subscribe(new ApiCallback<PkInviteResult>() {
            @Override
            public void onSuccess(@NotNull PkInviteResult inviteResult) {
                final CharSequence text = inviteResult.msg;
                // An invite counts as successful only when both inviteId and pkId are non-empty.
                // For example, a result with an inviteId but an empty pkId falls through to the
                // toast below and leaves the dialog open.
                if (!TextUtils.isEmpty(inviteResult.inviteId)) {
                    final CharSequence pkId = inviteResult.pkId;
                    if (pkId != null && pkId.length() != 0) {
                        Toaster.show(text);
                        // For multi-PK only, the tracker is moved into the inviting state and the
                        // invitee is recorded before the caller is notified.
                        if (linkType == 3) {
                            PkTracker.getInstance().setInviteState("inviting");
                            PkTracker.getInstance().addInvitingItem(item, inviteResult);
                        }

                        if (inviteCallback != null) {
                            inviteCallback.onInvited(item, inviteResult);
                        }
                        // On success the dialog closes without calling dismissListener. Only
                        // dismissWithResult reports the result code.
                        dismissAllowingStateLoss();
                        return;
                    }
                }
                // Shows the server message, or a fallback string if the message is null or empty.
                Toaster.show(text == null || text.length() == 0 ? LivePkFollowsDialog.this.getString(2131821739) : text);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                // A toast appears only for recoverable errors, using a fallback text if the
                // message is null. The list is updated after every failure either way.
                if (e.isRecoverable()) {
                    String msg = e.getMsg();
                    if (msg == null) {
                        msg = LivePkFollowsDialog.this.getString(2131821853);
                    }
                    Toaster.show(msg);
                }
                // Error code 203105 drops just the tapped row at its position. Any other code
                // reloads the list from the first page.
                if (e.getCode() == 203105) {
                    adapter.removeAt(position);
                } else {
                    refreshFollows$default(LivePkFollowsDialog.this, null, 1, null);
                }
            }

            // Runs after both success and failure, so the invite guard is always released.
            @Override
            public void onAfter() {
                requesting = false;
            }
        });
    }

    /**
     * Asks the dialog to close, then reports resultCode. The listener runs right away, whether or
     * not the dismissal has finished yet.
     */
    public final void dismissWithResult() {
        dismissAllowingStateLoss();
        final DismissListener listener = dismissListener;
        if (listener != null) {
            listener.onDismissWithResult(resultCode);
        }
    }

    /**
     * Bit 1 of mask replaces the cursor with null. Every caller here passes 1, so each call
     * reloads the first page.
     */
    public static void refreshFollows$default(LivePkFollowsDialog dialog, String cursor, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cursor = null;
        }
        dialog.loadFollows(cursor);
    }

    /**
     * A null or empty cursor means a refresh: it finishes the refresh state and replaces the list.
     * Any other cursor means a load-more that appends. The cursor is captured in cur so the
     * callback can tell the two cases apart.
     */
    public final void loadFollows(String cursor) {
        final String cur = cursor;
        LiveRepository.getInstance().getPkFollows(liveId, cur, linkType).as(RxTransformers.bindLifecycle(LivePkFollowsDialog.this)).subscribe(new ApiCallback<PkFollowsData>() {
            @Override
            public void onSuccess(@NotNull PkFollowsData data) {
                List<PkFollowsData.PkFollowsItem> list;
                String next;
                boolean noNextPage;
                if (cur == null || cur.length() == 0) {
                    requireBinding().refreshLayout.finishRefresh();
                    list = data.users;
                    // An empty first page clears the adapter and shows the empty-state view.
                    // nextCursor is then cleared further below.
                    if (list == null || list.isEmpty()) {
                        adapter.setList(CollectionsKt.emptyList());
                        View tvEmpty = requireBinding().tvEmpty;
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        View tvEmpty = requireBinding().tvEmpty;
                        tvEmpty.setVisibility(View.GONE);
                        adapter.setNewInstance(data.users);
                        nextCursor = data.nextKey;
                    }

                    next = data.nextKey;
                    noNextPage = next == null || next.length() == 0;
                    // The refresh branch leaves paging open only when the page has users and a
                    // nextKey. For example, 20 users with nextKey "k" keeps nextCursor "k". Either
                    // one missing clears the cursor and marks no more data.
                    if (!noNextPage) {
                        list = data.users;
                        if (list != null && !list.isEmpty()) {
                            return;
                        }
                    }
                    nextCursor = null;
                    requireBinding().refreshLayout.setNoMoreData(true);
                    return;
                }
                // The load-more branch appends any returned users first. Paging then goes on only
                // if both users and nextKey are present, and otherwise the footer switches to
                // no-more-data.
                list = data.users;
                if (list != null && !list.isEmpty()) {
                    adapter.addData(data.users);
                }
                next = data.nextKey;
                noNextPage = next == null || next.length() == 0;
                if (!noNextPage) {
                    list = data.users;
                    if (list != null && !list.isEmpty()) {
                        requireBinding().refreshLayout.finishLoadMore();
                        nextCursor = data.nextKey;
                        return;
                    }
                }
                requireBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            }

            // Ends the matching refresh or load-more state as failed. The list and nextCursor are
            // left unchanged.
            @Override
            public void onFailed(@NotNull ApiException e) {
                if (TextUtils.isEmpty(cur)) {
                    requireBinding().refreshLayout.finishRefresh(false);
                } else {
                    requireBinding().refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

}
