/*
 * Shows a paged list of anchors the host can invite to a mic link, fetched through LiveRepository
 * by cursor inside the pull-to-refresh recycler base. loadMore starts requestAnchorList only when
 * no request is pending and the last page has not been reached, and onRefresh resets the cursor
 * and paging flags for the next load. Each response either fills the adapter or switches to the
 * empty view. Invite taps from the adapter go through inviteAnchor, and a successful result
 * reaches the listener given to setOnAnchorItemClickListener. An empty first page and the empty
 * view's button both notify EmptyDataListener.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.live.data.LiveLinkAnchorItem;
import com.quaronia.live.live.data.LiveLinkAnchorListData;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkUser;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.LinkMicDialog;
import com.quaronia.live.live.view.adapter.LiveLinkAnchorListAdapter;
import com.quaronia.live.live.view.adapter.SpaceItemDecoration;

import unnamed.ApiCallback;
import unnamed.LiveLogger;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.RxTransformers;

public class LinkMicFollowedAnchorsFragment extends PullToRefreshRecyclerFragment<LiveLinkAnchorListAdapter> {

    private static final String TAG3 = LinkMicFollowedAnchorsFragment.class.getSimpleName();

    /**
     * True until the first response, success or failure, arrives; only while it is true can an
     * empty page notify emptyDataListener, and onRefresh does not set it back.
     */
    private boolean firstPage = true;

    private String liveId;

    private LinkMicDialog.OnAnchorItemClickListener anchorItemClickListener;

    private EmptyDataListener emptyDataListener;

    /**
     * Set when a response carries an empty nextKey; hasMore and loadMore stop paging while it is
     * true, and onRefresh clears it.
     */
    private boolean lastPage;

    /**
     * Cursor sent with the next list request; it is null before the first response and is replaced
     * by each successful response's nextKey.
     */
    private String pageCursor;

    /**
     * Keeps loadMore from starting overlapping requests; both callbacks and onRefresh clear it.
     */
    private boolean loading = false;

    /**
     * Drops further invite taps while one invite request is pending, so rapid taps produce a
     * single call.
     */
    private boolean inviting;

    public static LinkMicFollowedAnchorsFragment newInstance(String liveId) {
        LinkMicFollowedAnchorsFragment fragment = new LinkMicFollowedAnchorsFragment();
        Bundle bundle = new Bundle();
        // onCreate reads the id back under the same "lid" key.
        bundle.putString("lid", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void hideEmptyView() {
        blankTipContainer.setVisibility(View.GONE);
    }

    protected void showEmptyView() {
        blankTipContainer.setVisibility(View.VISIBLE);
    }

    private void requestAnchorList() {
        Logger.log(TAG3, "getAnchorList : " + firstPage);
        // Every outcome stops the refresh indicator and clears loading, so the next loadMore can
        // run.
        LiveRepository.getInstance().getLinkAnchorList(pageCursor).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<LiveLinkAnchorListData>() {
            @Override // unnamed.ApiCallback
            public void onSuccess(@Nullable LiveLinkAnchorListData liveLinkAnchorListData) {
                Logger.log(TAG3, "getAnchorList : success");
                setRefreshing(false);
                loading = false;
                // A null body is handled like an empty list, but firstPage and pageCursor are left
                // as they were.
                if (liveLinkAnchorListData == null) {
                    showEmptyView();
                    recyclerView.setVisibility(View.GONE);
                    adapter.removeAll();
                    return;
                }
                // An empty or null nextKey marks the last page; for example nextKey "" makes
                // hasMore() return false.
                lastPage = TextUtils.isEmpty(liveLinkAnchorListData.nextKey);
                if (liveLinkAnchorListData.list != null && !liveLinkAnchorListData.list.isEmpty()) {
                    hideEmptyView();
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.updateData(liveLinkAnchorListData.list);
                } else {
                    // An empty first page also tells the listener; in every empty case the list is
                    // hidden and the adapter cleared, even if earlier pages were shown.
                    if (firstPage && emptyDataListener != null) {
                        emptyDataListener.onEmptyData();
                    }
                    showEmptyView();
                    recyclerView.setVisibility(View.GONE);
                    adapter.removeAll();
                }
                firstPage = false;
                // Stored after the UI update, so the next loadMore sends the cursor this page
                // returned.
                pageCursor = liveLinkAnchorListData.nextKey;
            }

            @Override // unnamed.ApiCallback
            public void onFailed(@NonNull ApiException apiException) {
                // The cursor and lastPage keep their values on failure, so the next loadMore
                // repeats the same request.
                super.onFailed(apiException);
                setRefreshing(false);
                firstPage = false;
                loading = false;
            }
        });
    }

    /**
     * Requests invite info for the tapped anchor in this live room. Code 0 copies the item's
     * userInfo onto the result and passes it with position i to onInviteClick; any other code
     * toasts the server message; a null result only clears the flag.
     */
    private void inviteAnchor(final int i, final LiveLinkAnchorItem liveLinkAnchorItem) {
        if (inviting) {
            return;
        }
        inviting = true;
        LiveRepository.getInstance().getLinkInviteInfo(liveId, liveLinkAnchorItem.inviteeUid, liveLinkAnchorItem.inviteeLid).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<LiveLinkInviteInfo>() {
            @Override // unnamed.ApiCallback
            public void onSuccess(@Nullable LiveLinkInviteInfo liveLinkInviteInfo) {
                inviting = false;
                if (liveLinkInviteInfo == null) {
                    return;
                }
                if (liveLinkInviteInfo.code == 0) {
                    if (anchorItemClickListener != null) {
                        liveLinkInviteInfo.userInfo = liveLinkAnchorItem.userInfo;
                        anchorItemClickListener.onInviteClick(i, liveLinkInviteInfo);
                        return;
                    }
                    return;
                }

                Toaster.show(liveLinkInviteInfo.msg);
            }

            @Override // unnamed.ApiCallback
            public void onFailed(@NonNull ApiException apiException) {
                super.onFailed(apiException);
                inviting = false;
                // Only recoverable failures are shown, using the exception's message or the
                // fallback invite-failed string when that message is empty.
                if (apiException.isRecoverable()) {
                    Toaster.show(TextUtils.isEmpty(apiException.getMsg()) ? getString(R.string.invite_link_live_failed) : apiException.getMsg());
                }
            }
        });
    }

    @Override
    public boolean hasMore() {
        return !lastPage;
    }

    @Override
    public void loadMore() {
        if (!loading && !lastPage) {
            // Set before the request so repeated scroll-triggered calls during it are ignored.
            loading = true;
            requestAnchorList();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments liveId stays null and is sent that way in invite requests.
        if (getArguments() != null) {
            liveId = getArguments().getString("lid");
        }
        adapter = new LiveLinkAnchorListAdapter();
        adapter.setItemClickListener(new LiveLinkAnchorListAdapter.AnchorClickListener() {
            @Override // com.quaronia.live.live.view.adapter.LiveLinkAnchorListAdapter.AnchorClickListener
            public void onAnchorClick(LiveLinkUser liveLinkUser) {
                if (anchorItemClickListener != null) {
                    anchorItemClickListener.onAnchorClick(liveLinkUser);
                }
            }

            @Override // com.quaronia.live.live.view.adapter.LiveLinkAnchorListAdapter.AnchorClickListener
            public void onAnchorActionClick(int i, LiveLinkAnchorItem liveLinkAnchorItem) {
                // The tap is logged with source "mutual_follow" before the invite request starts.
                LiveLogger.logLinkLive(LinkMicFollowedAnchorsFragment.this.getContext(), "mutual_follow", liveLinkAnchorItem.inviteeUid, null, null, "link");
                inviteAnchor(i, liveLinkAnchorItem);
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Adds 24dp of padding above and below the list.
        recyclerView.setPadding(0, DensityUtils.dp2px(24.0f), 0, DensityUtils.dp2px(24.0f));
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        // The base's empty content is replaced by the invite-specific layout; its search button
        // notifies emptyDataListener just as an empty first page does.
        blankTipContainer.removeAllViews();
        View inflate = LayoutInflater.from(activityRef.get()).inflate(R.layout.empty_invite_list, null);
        inflate.findViewById(R.id.search_invitation).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                if (emptyDataListener != null) {
                    emptyDataListener.onEmptyData();
                }
            }
        });
        // The view was inflated with no parent, so it gets explicit match-parent params for its
        // RelativeLayout container.
        inflate.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        blankTipContainer.addView(inflate);
    }

    @Override
    public void onRefresh() {
        // Only the paging state is reset here; firstPage stays false after the first response.
        pageCursor = "";
        lastPage = false;
        loading = false;
    }

    public void setOnAnchorItemClickListener(LinkMicDialog.OnAnchorItemClickListener anchorItemClickListener2) {
        anchorItemClickListener = anchorItemClickListener2;
    }

    public void setEmptyDataListener(EmptyDataListener emptyDataListener2) {
        emptyDataListener = emptyDataListener2;
    }

    /**
     * Notified when the first page comes back empty and when the empty view's search button is
     * tapped.
     */
    public interface EmptyDataListener {
        void onEmptyData();
    }
}
