/*
 * Shows a paged list of users in a live room for linking, in one of two modes set by the isInvite
 * argument. In the invite list a tap invites that user. In the apply list a tap accepts a request
 * and remove refuses it. Pages come from LiveRepository.fetchALinkList, keyed by a cursor taken
 * from each response's nextKey, while isLoading and isLastPage gate loadMore. Results go out
 * through the optional OnALinkListener and OnEmptyDataListener, and live changes arrive through
 * onInviteUpdate. A blank view replaces the list whenever the adapter holds no rows.
 */
package com.quaronia.live.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.live.data.ALinkAnchorListItem;
import com.quaronia.live.live.data.ALinkInviteResultData;
import com.quaronia.live.live.data.ALinkInviteUpdate;
import com.quaronia.live.live.data.ALinkListData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.view.adapter.ALinkAnchorListAdapter;
import com.quaronia.live.live.view.adapter.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ApiCallback;
import unnamed.Logger;
import unnamed.LiveLogger;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;

public class ALinkAnchorItemFragment extends PullToRefreshRecyclerFragment<ALinkAnchorListAdapter> {
    public static final String logTag = ALinkAnchorItemFragment.class.getSimpleName();

    public long liveId;
    public boolean isInvite;
    public boolean isLoading = false;
    /**
     * Set true when a response has a missing or empty nextKey; hasMore and loadMore both read it,
     * so paging stops there.
     */
    public boolean isLastPage;
    /**
     * Paging key passed to fetchALinkList: reset to an empty string by onRefresh, then replaced by
     * each successful response's nextKey.
     */
    public String cursor;
    /**
     * Cleared by the first response or failure, so emptyDataListener can fire only when the very
     * first page comes back empty.
     */
    public boolean isFirstLoad = true;
    public boolean isInviting;//防重复点击
    /**
     * Both listeners are optional; every use checks for null first.
     */
    public OnEmptyDataListener emptyDataListener;
    public OnALinkListener onALinkListener;

    /**
     * onCreate reads the arguments back under the same keys; without arguments liveId stays 0 and
     * isInvite stays false.
     */
    public static ALinkAnchorItemFragment newInstance(long liveId, boolean isInvite) {
        ALinkAnchorItemFragment fragment = new ALinkAnchorItemFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("lid", liveId);
        bundle.putBoolean("is_invite", isInvite);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            liveId = getArguments().getLong("lid", 0L);
            isInvite = getArguments().getBoolean("is_invite");
        }
        // The adapter's mode follows isInvite from the arguments, so one fragment instance never
        // switches between the invite and apply lists.
        adapter = new ALinkAnchorListAdapter(isInvite, getContext());
        adapter.setItemClickListener(new ALinkAnchorListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(ALinkAnchorListItem item) {
                if (onALinkListener != null) {
                    onALinkListener.onItemSelected(item);
                }
            }

            @Override
            public void onInviteClick(int position, ALinkAnchorListItem item) {
                // The same button means "invite" in the invite list and "accept" in the apply
                // list.
                if (isInvite) {
                    //主播端的列表-邀请连麦
                    inviteAudience(position, item);
                } else {
                    //观众端的列表 - 接受申请
                    acceptApply(item);
                }
            }

            @Override
            public void onRemoveClick(int position, ALinkAnchorListItem item) {
                //观众端列表 - 点击移除
                if (!isInvite) {
                    //拒绝申请
                    refuseApply(position, item);
                }
            }
        });
    }

    @Nullable
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.getContext());
    }

    @Nullable
    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        // With no item animator, the inserts and removals from onInviteUpdate and refuseApply show
        // up without animation.
        return null;
    }

    @Override
    public boolean hasMore() {
        return !isLastPage;
    }

    @Override
    public void onRefresh() {
        // Only resets paging state and fetches nothing itself: the cleared cursor makes the next
        // loadMore ask for the first page, and clearing isLoading lets that request start even
        // while an earlier one is pending.
        cursor = "";
        isLastPage = false;
        isLoading = false;
    }

    @Override
    public void loadMore() {
        // Drops the call while a page is in flight or after the last page; isLoading is set before
        // the request so rapid calls start only one.
        if (!isLoading && !isLastPage) {
            isLoading = true;
            loadAnchorList();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setPadding(0, DensityUtils.dp2px(12.0F), 0, DensityUtils.dp2px(24.0F));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
        recyclerView.addItemDecoration(spaceItemDecoration);
        // Clears the container so that only the mode-specific empty view added below is shown.
        blankTipContainer.removeAllViews();
        View emptyView;
        if (isInvite) {
            emptyView = LayoutInflater.from(activityRef.get()).inflate(R.layout.empty_empty_view_enterpking, null);
        } else {
            emptyView = LayoutInflater.from(activityRef.get()).inflate(R.layout.empty_empty_view_pk, null);
        }
        emptyView.findViewById(R.id.tv_go_pk).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // In invite mode with no OnALinkListener, the tap falls through to
                // emptyDataListener.
                if (isInvite && onALinkListener != null) {
                    onALinkListener.onInviteClicked();
                } else if (emptyDataListener != null) {
                    emptyDataListener.onEmptyData();
                }
            }
        });
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        blankTipContainer.addView(emptyView);
    }

    /**
     * 根据邀请的变化更新列表
     */
    public void onInviteUpdate(ALinkInviteUpdate update) {
        Analytics.report("on_invite_update", "info:" + update, liveId);
        // A null update is still reported but changes nothing. Otherwise the update becomes a list
        // item that is removed when isRemove is set and placed at the top in all other cases.
        if (update != null && adapter != null) {
            ALinkAnchorListItem item = update.toAnchorListItem();
            if (update.isRemove) {
                adapter.removeItem(item);
            } else {
                // An empty adapter gets a fresh one-item list through updateData instead of
                // appendFirstItem.
                if (adapter.getItemCount() > 0) {
                    adapter.appendFirstItem(item);
                } else {
                    List<ALinkAnchorListItem> itemList = new ArrayList<>();
                    itemList.add(item);
                    adapter.updateData(itemList);
                }
            }
            updateEmptyState();

        }
    }

    public void updateAudiences() {
        Analytics.report("update_audiences", "reload", liveId);
        reload();
    }

    /**
     * Called after every change to the rows, so the blank view follows removals, inserts and
     * loaded pages. At a count of zero it also calls removeAll on the adapter.
     */
    public final void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            showEmptyView();
            recyclerView.setVisibility(View.GONE);
            adapter.removeAll();
        } else {
            hideEmptyView();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideEmptyView() {
        blankTipContainer.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        blankTipContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 拒绝连麦申请
     */
    public final void refuseApply(final int position, ALinkAnchorListItem item) {
        Context context = getContext();
        // A detached fragment sends no request.
        if (context == null) {
            return;
        }
        LiveLogger.logAudienceLinkAnchor(context, "apply_list_refuse", liveId);

        LiveRepository.getInstance().deleteLiveUser(item.userId, liveId)
                .compose(RxTransformers.bindFragment(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onSuccess(@Nullable EmptyData emptyData) {
                        // Removes the tapped item from the list, only after the server confirms.
                        adapter.removeItem(item);
                        updateEmptyState();
                    }

                    @Override
                    public void onFailed(@NonNull ApiException error) {
                        // Only recoverable errors show a toast, using the server message or the
                        // default network text when that message is empty. Other errors are silent
                        // and leave the list unchanged.
                        if (error.isRecoverable()) {
                            Toaster.show(TextUtils.isEmpty(error.getMsg()) ? getString(R.string.default_error_network) : error.getMsg());
                        }
                    }
                });
    }

    /**
     * 邀请用户连麦
     */
    public final void inviteAudience(final int position, ALinkAnchorListItem item) {
        // A tap while an invite is pending is dropped. Both callbacks clear the flag so a later
        // tap can invite again.
        if (isInviting) {
            return;
        }
        isInviting = true;
        LiveLogger.logAudienceLinkAnchor(getContext(), "audience_list_invite", liveId);
        LiveRepository.getInstance().getALinkInviteResult(item.userId, liveId)
                .compose(RxTransformers.bindFragment(this))
                .subscribe(new ApiCallback<ALinkInviteResultData>() {

                    @Override
                    public void onSuccess(@Nullable ALinkInviteResultData data) {
                        isInviting = false;
                        // A null body clears the flag and is reported, but no listener hears of
                        // it.
                        if (data == null) {
                            Analytics.report("invite_success_ignore", "data null", liveId);
                            return;
                        } else {
                            Analytics.report("invite_success", "success:" + data.toString(), liveId);
                        }
                        if (onALinkListener != null) {
                            // isConn chooses between an immediate link through onInviteSucceeded
                            // and a queued invite that also carries its wait expiry time.
                            if (data.isConn()) {
                                onALinkListener.onInviteSucceeded(data.getAudiencesInfo());
                            } else {
                                onALinkListener.onInviteQueued(data.getAudiencesInfo(), data.getWaitExpireTime());
                            }
                        }
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        Analytics.report("invite_failed", "code:" + e.getCode(), liveId);
                        isInviting = false;
                        if (e.isRecoverable()) {
                            Toaster.show(TextUtils.isEmpty(e.getMsg()) ? getString(R.string.default_error_network) : e.getMsg());
                        }
                    }
                });

    }

    /**
     * 连麦的列表
     */
    public final void loadAnchorList() {
        Logger.info(logTag, "loadList : " + isFirstLoad);
        // Requests one page for the current mode, liveId and cursor. Callers go through loadMore,
        // which has already set isLoading.
        LiveRepository.getInstance().fetchALinkList(isInvite, liveId, cursor)
                .compose(RxTransformers.bindFragment(this))
                .subscribe(new ApiCallback<ALinkListData>() {
                    @Override
                    public void onSuccess(@Nullable ALinkListData aLinkListData) {
                        Logger.info(logTag, "getAnchorList : success");
                        setRefreshing(false);
                        // isLoading is cleared on every response, so a later loadMore can
                        // request again.
                        isLoading = false;
                        // setRefreshing and isLoading are cleared before this check, so a null
                        // body still ends the load but leaves cursor and isLastPage unchanged.
                        if (aLinkListData == null) {
                            return;
                        }
                        // For example, a nextKey of "k1" keeps paging and becomes the next cursor.
                        // A null or empty nextKey sets isLastPage, so hasMore turns false.
                        isLastPage = TextUtils.isEmpty(aLinkListData.nextKey);
                        // A non-empty page goes to adapter.updateData. An empty first page also
                        // notifies emptyDataListener, and an empty later page only refreshes the
                        // blank state.
                        if (aLinkListData.getList() != null && !aLinkListData.getList().isEmpty()) {
                            adapter.updateData(aLinkListData.getList());
                        } else if (isFirstLoad && emptyDataListener != null) {
                            emptyDataListener.onEmptyData();
                        }
                        updateEmptyState();
                        isFirstLoad = false;
                        // The cursor moves only after a successful, non-null response, so after a
                        // failure the next loadMore asks for the same page again.
                        cursor = aLinkListData.nextKey;

                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        setRefreshing(false);
                        isLoading = false;
                        // Failure also ends the first-load window, so a later empty page will not
                        // trigger emptyDataListener.
                        isFirstLoad = false;
                        if (e.isRecoverable()) {
                            Toaster.show(TextUtils.isEmpty(e.getMsg()) ? getString(R.string.default_error_network) : e.getMsg());
                        }
                    }
                });
    }

    /**
     * Accepts an applicant with confirmLink. On success the row itself goes to onInviteSucceeded,
     * the same callback used when an invite connects at once. The list is not changed here.
     */
    public final void acceptApply(ALinkAnchorListItem item) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        LiveLogger.logAudienceLinkAnchor(context, "apply_list_accept", liveId);

        LiveRepository.getInstance().confirmLink(item.userId, liveId)
                .compose(RxTransformers.bindFragment(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onSuccess(@Nullable EmptyData emptyData) {
                        if (onALinkListener != null) {
                            onALinkListener.onInviteSucceeded(item);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        if (e.isRecoverable()) {
                            Toaster.show(TextUtils.isEmpty(e.getMsg()) ? getString(R.string.default_error_network) : e.getMsg());
                        }
                    }
                });
    }

    public void setEmptyDataListener(OnEmptyDataListener emptyDataListener) {
        this.emptyDataListener = emptyDataListener;
    }

    public void setOnALinkListener(OnALinkListener onALinkListener) {
        this.onALinkListener = onALinkListener;
    }

    /**
     * 没有连麦申请时的回调
     */
    public interface OnEmptyDataListener {
        void onEmptyData();
    }

    /**
     * 连麦相关事件回调
     */
    public interface OnALinkListener {

        /**
         * 点击某个具体的item
         */
        void onItemSelected(ALinkAnchorListItem item);

        /**
         * 点击了邀请连麦
         */
        void onInviteClicked();

        /**
         * 邀请发起成功
         *
         * @param info 连麦的观众的信息
         */
        void onInviteSucceeded(ALinkAnchorListItem info);

        /**
         * 主播发起的邀请排队
         *
         * @param waitExpireMaxTime 最大的等待时长
         */
        void onInviteQueued(ALinkAnchorListItem audienceItem, int waitExpireMaxTime);
    }
}
