/*
 * Shows the mutually followed anchors for the live whose id arrives as the "lid" argument, and
 * lets the user invite one of them. Each refresh clears isLoadingMore, and loadMore, guarded by
 * that flag, fetches the whole list through getMutuallyFollowed. A non-empty result fills the
 * adapter; an empty one shows the blank container. An invite tap goes through the adapter
 * listener, which sends inviteAnchor one request at a time. An accepted invite is passed to the
 * outer item listener; a refused one shows a toast and may remove or change the row. The host
 * supplies an empty-data listener and an item-click listener.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.live.adapter.LiveMultisAnchorListAdapter;
import com.quaronia.live.live.data.AnchorListData;
import com.quaronia.live.live.data.LinkList;
import com.quaronia.live.live.data.LiveInviteResultData;

import unnamed.DensityUtils;
import unnamed.Analytics;
import io.reactivex.schedulers.Schedulers;
import unnamed.LiveApi;
import unnamed.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.OnViewClickListener;

public class FollowedAnchorsListFragment extends PullToRefreshRecyclerFragment<LiveMultisAnchorListAdapter> {

    /**
     * Live id from the "lid" argument. It is sent with both the list request and the invite
     * request.
     */
    private String liveId;
    /**
     * Stays true until the first response or error arrives. Only an empty first result calls
     * onFirstDataEmpty.
     */
    private boolean isFirstLoad = true;
    /**
     * Set by loadMore and cleared only in onRefresh, so at most one list request starts per
     * refresh.
     */
    private boolean isLoadingMore = false;
    /**
     * Blocks further invite requests until the current one returns a result or fails.
     */
    private boolean isInviteInProgress;
    private EmptyDataListener emptyDataListener;
    private LiveMultisAnchorListAdapter.AnchorClickListener anchorItemClickListener;

    /**
     * Creates the fragment with the "lid" argument that onCreate reads. A fragment built without
     * these arguments has no bundle for onCreate to read.
     */
    public static FollowedAnchorsListFragment newInstance(String lid) {
        FollowedAnchorsListFragment fragment;
        Bundle bundle;

        fragment = new FollowedAnchorsListFragment();
        bundle = new Bundle();
        bundle.putString("lid", lid);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.liveId = this.getArguments().getString("lid");
        // The adapter's anchor clicks are forwarded to the outer listener when one is set. Invite
        // clicks are handled here first.
        this.adapter = new LiveMultisAnchorListAdapter();
        this.adapter.setItemClickListener(new LiveMultisAnchorListAdapter.AnchorClickListener() {
            @Override
            public final void onAnchorClick(AnchorListData data) {
                if (FollowedAnchorsListFragment.this.anchorItemClickListener != null) {
                    FollowedAnchorsListFragment.this.anchorItemClickListener.onAnchorClick(data);
                }
            }

            @Override
            public final void onInviteClick(int position, AnchorListData data, String s) {
                // The event is logged on every tap, including taps ignored because an invite is
                // already in progress.
                Analytics.logEvent(FollowedAnchorsListFragment.this.getContext(), "mutual_follow", String.valueOf(User.valueOf(data.userInfo).uid), null);
                FollowedAnchorsListFragment fragment = FollowedAnchorsListFragment.this;
                if (!fragment.isInviteInProgress) {
                    fragment.isInviteInProgress = true;
                    // Sends the anchor's uid, this live's id and the anchor's own live id
                    // (data.lid).
                    fragment.addSubscription(LiveApi.inviteAnchor(String.valueOf(User.valueOf(data.userInfo).uid), fragment.liveId, data.lid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            liveInviteResultData -> fragment.onInviteResult(position, data, liveInviteResultData),
                            throwable -> fragment.onInviteError(throwable)
                    ));
                }

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Adds 24 dp of padding above and below the list.
        this.recyclerView.setPadding(0, DensityUtils.dp(24.0F), 0, DensityUtils.dp(24.0F));
        LiveMultisAnchorListAdapter.AnchorItemDecoration itemDecoration = new LiveMultisAnchorListAdapter.AnchorItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        // Replaces the parent's blank tip content with this fragment's empty layout. Its random
        // match button also calls onFirstDataEmpty.
        blankTipContainer.removeAllViews();
        View emptyView = LayoutInflater.from(activityRef.get()).inflate(R.layout.view_folled_anchors_empty, null);
        emptyView.findViewById(R.id.tv_random_match).setOnClickListener(new OnViewClickListener() {
            @Override
            public final void onViewClick(View clickedView) {
                if (FollowedAnchorsListFragment.this.emptyDataListener != null) {
                    FollowedAnchorsListFragment.this.emptyDataListener.onFirstDataEmpty();
                }
            }
        });
        // Makes the empty layout fill the container.
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        blankTipContainer.addView(emptyView);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public final RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public final boolean hasMore() {
        // The list is not paged: scrolling never asks for more, and each refresh loads it once
        // through loadMore below.
        return false;
    }

    @Override
    public final void loadMore() {
        if (!this.isLoadingMore) {
            this.isLoadingMore = true;
            this.getAnchorList();
        }

    }

    @Override
    public void onRefresh() {
        // Does not call super and starts no request. It only resets the flag so the next loadMore
        // can fetch again.
        this.isLoadingMore = false;
    }

    public void getAnchorList() {
        Logger.d("FollowedAnchorsListFragment", "getAnchorList : " + isFirstLoad);
        this.addSubscription(LiveApi.getMutuallyFollowed("mutually_follow", liveId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(linkList -> this.onAnchorListLoaded(linkList), e -> this.onAnchorListError(e))
        );
    }

    /**
     * A non-empty list replaces the adapter data and shows the list. A null or empty list clears
     * the adapter, hides the list and shows the blank container. The empty-data callback fires
     * only on the first load.
     */
    private void onAnchorListLoaded(LinkList linkList) throws Exception {
        this.setRefreshing(false);
        if (linkList.userInfos != null && !linkList.userInfos.isEmpty()) {
            this.hideEmptyView();
            this.recyclerView.setVisibility(View.VISIBLE);
            this.adapter.updateData(linkList.userInfos);
        } else {
            if (this.isFirstLoad && this.emptyDataListener != null) {
                this.emptyDataListener.onFirstDataEmpty();
            }

            this.showEmptyView();
            this.recyclerView.setVisibility(View.GONE);
            this.adapter.removeAll();
        }

        this.isFirstLoad = false;
    }

    /**
     * On error the current list and views stay as they were. Only the spinner stops, and the first
     * load counts as done, so a later empty result no longer calls onFirstDataEmpty.
     */
    private void onAnchorListError(Throwable throwable) throws Exception {
        this.setRefreshing(false);
        this.isFirstLoad = false;
    }

    public void setEmptyDataListener(EmptyDataListener listener) {
        this.emptyDataListener = listener;
    }

    public void setOnAnchorItemClickListener(LiveMultisAnchorListAdapter.AnchorClickListener listener) {
        this.anchorItemClickListener = listener;
    }

    private void onInviteResult(int position, AnchorListData data, LiveInviteResultData result) throws Exception {
        this.isInviteInProgress = false;
        // Only the exact value "yes" counts as accepted. Then the channel of the multi-anchor live
        // is passed to the item listener.
        if (!TextUtils.isEmpty(result.success) && "yes".equals(result.success)) {
            if (this.anchorItemClickListener != null) {
                this.anchorItemClickListener.onInviteClick(position, data, result.multisInfo.channel);
            }

        } else {
            // Shows the server's failReason before any row change.
            this.showCentreToast(result.failReason);
            if (!TextUtils.isEmpty(result.failType)) {
                byte action = -1;
                // Maps failType to an action: "close_live" gives 0, "multising" gives 1, and any
                // other value keeps -1, which changes nothing.
                switch (result.failType.hashCode()) {
                    case -2061793581:
                        if (result.failType.equals("close_live")) {
                            action = 0;
                        }
                        break;
                    case -1206030520:
                        if (result.failType.equals("multising")) {
                            action = 1;
                        }
                }

                switch (action) {
                    case 0:
                        // For "close_live", the row at the clicked position is removed from the
                        // adapter.
                        this.adapter.removeItem(position);
                        return;
                    case 1:
                        // When reason is multising, the row stays but is marked not invitable,
                        // with the returned button text on its invite button. Any other reason leaves the row
                        // unchanged after the toast.
                        data.ableMultis = "no";
                        data.multisContent = result.btnContent;
                        this.adapter.updataItem(position, data);
                }

            }
        }
    }

    /**
     * A failed request frees the invite flag and shows a generic failure toast. The list is left
     * unchanged.
     */
    private void onInviteError(Throwable throwable) throws Exception {
        this.isInviteInProgress = false;
        this.showCentreToast(R.string.operate_failed);
    }

    /**
     * Toggles only the blank container. The list's own visibility is set by onAnchorListLoaded.
     */
    public void showEmptyView() {
        this.blankTipContainer.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        this.blankTipContainer.setVisibility(View.GONE);
    }

    /**
     * Called when the first load returns no anchors, and when the random match button in the empty
     * view is tapped.
     */
    public interface EmptyDataListener {
        void onFirstDataEmpty();
    }
}
