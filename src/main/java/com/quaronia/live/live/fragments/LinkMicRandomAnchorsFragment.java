/*
 * Shows a batch of anchors for random matching and lets the host invite one, without the
 * pull-to-refresh base: the fragment inflates its own layout, wires the RecyclerView and drives
 * its own empty view and spinning refresh icon. onViewCreated loads a first batch without the spin
 * when the adapter is empty, and the refresh text loads another batch with it. Each request sends
 * the cursor from the previous success, and a loading flag drops calls made while one is pending.
 * Invite taps go through inviteAnchor, which uses the PK invite request and forwards a successful
 * result to the listener given to setOnAnchorItemClickListener.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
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
import unnamed.LiveMixHelper;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;

public class LinkMicRandomAnchorsFragment extends BaseFragment {
    private static final String TAG = LinkMicRandomAnchorsFragment.class.getSimpleName();
    
    private LinkMicDialog.OnAnchorItemClickListener anchorItemClickListener;

    private RecyclerView recyclerView;

    private LiveLinkAnchorListAdapter adapter;

    /**
     * Set when a batch request starts and cleared by both callbacks, so a refresh tap during a
     * request does nothing.
     */
    private boolean loading = false;

    /**
     * Only a successful response changes it, to that response's nextKey; nothing resets it, so
     * every refresh sends the cursor the previous batch returned.
     */
    private String pageCursor = null;

    private String liveId;

    private RelativeLayout emptyView;

    private ImageView refreshImage;

    /**
     * Drops further invite taps while one invite request is pending.
     */
    private boolean inviting;

    public static LinkMicRandomAnchorsFragment newInstance(String liveId) {
        LinkMicRandomAnchorsFragment fragment = new LinkMicRandomAnchorsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lid", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * skip set to true loads without spinning the refresh icon, as for the automatic first load;
     * both callbacks clear the animation either way.
     */
    private void loadRandomAnchors(boolean skip) {
        if (loading) {
            return;
        }
        if (!skip) {
            startRefreshAnimation();
        }
        loading = true;
        LiveRepository.getInstance().getLinkAnchors(liveId, pageCursor).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<LiveLinkAnchorListData>() {
            @Override // unnamed.ApiCallback
            public void onSuccess(@NonNull LiveLinkAnchorListData liveLinkAnchorListData) {
                loading = false;
                stopRefreshAnimation();
                if (liveLinkAnchorListData.list != null && !liveLinkAnchorListData.list.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.updateData(liveLinkAnchorListData.list);
                } else if (TextUtils.isEmpty(pageCursor)) {
                    emptyView.setVisibility(View.VISIBLE);
                    adapter.removeAll();
                } else {
                    // An empty later batch hides the empty help and keeps the items already shown.
                    emptyView.setVisibility(View.GONE);
                }
                // Stored even when empty, so after a batch without nextKey the following refresh
                // sends an empty cursor and an empty reply shows the empty help.
                pageCursor = liveLinkAnchorListData.nextKey;
            }

            @Override // unnamed.ApiCallback
            public void onFailed(@NonNull ApiException apiException) {
                // A failure leaves the list and cursor unchanged and shows no message.
                loading = false;
                stopRefreshAnimation();
            }
        });
    }

    private void inviteAnchor(final int i, final LiveLinkAnchorItem liveLinkAnchorItem) {
        if (inviting) {
            return;
        }
        inviting = true;
        // Same flow as the followed-anchors invite but through the PK invite request: code 0
        // forwards the result with the tapped item's userInfo and position i, a null result only
        // clears the flag.
        LiveRepository.getInstance().getLinkInviteInfoPk(liveId, liveLinkAnchorItem.inviteeUid, liveLinkAnchorItem.inviteeLid).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<LiveLinkInviteInfo>() {
            @Override // unnamed.ApiCallback
            public void onSuccess(@Nullable LiveLinkInviteInfo liveLinkInviteInfo) {
                stopRefreshAnimation();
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

                // Other codes toast the server message only when it is not empty.
                if (!TextUtils.isEmpty(liveLinkInviteInfo.msg)) {
                    Toaster.show(liveLinkInviteInfo.msg);
                }
            }

            @Override // unnamed.ApiCallback
            public void onFailed(@NonNull ApiException apiException) {
                super.onFailed(apiException);
                inviting = false;
                // Only recoverable failures are shown, with the exception's message or the
                // fallback invite-failed string.
                if (apiException.isRecoverable()) {
                    Toaster.show(TextUtils.isEmpty(apiException.getMsg()) ? getString(R.string.invite_link_live_failed) : apiException.getMsg());
                }
            }
        });
    }

    private void startRefreshAnimation() {
        // A new rotate animation is created on every start and replaces any running one on the
        // icon.
        Animation createRotateAnimation = LiveMixHelper.createRotateAnimation();
        refreshImage.startAnimation(createRotateAnimation);
    }

    private void stopRefreshAnimation() {
        refreshImage.clearAnimation();
    }

    @Override // com.quaronia.live.fragments.BaseFragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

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
                // The tap is logged with source "random_match" before the invite request starts.
                LiveLogger.logLinkLive(LinkMicRandomAnchorsFragment.this.getContext(), "random_match", liveLinkAnchorItem.inviteeUid, null, null, "link");
                inviteAnchor(i, liveLinkAnchorItem);
            }
        });
    }

    @Nullable
    @Override // com.quaronia.live.fragments.BaseFragment
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_random_anchor, viewGroup, false);
    }

    @Override // com.quaronia.live.fragments.BaseFragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        final SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
        // These lookups must precede the first load below, because its callbacks use recyclerView,
        // emptyView and refreshImage.
        recyclerView = view.findViewById(R.id.live_random_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setAdapter(adapter);

        refreshImage = view.findViewById(R.id.live_refresh_button);

        emptyView = view.findViewById(R.id.live_empty_help_view);

        TextView refreshView = view.findViewById(R.id.live_refresh_view);
        refreshView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                // The tap is logged as "change_batch" and the next batch loads with the icon
                // spinning.
                LiveLogger.logLinkLive(LinkMicRandomAnchorsFragment.this.getContext(), "change_batch", null, null, null, "link");
                loadRandomAnchors(false);
            }
        });

        final TextView titleView = view.findViewById(R.id.live_follow_english_help);
        // The adapter is created in onCreate and outlives the view, so a recreated view keeps the
        // earlier items and loads only when the adapter is empty.
        if (adapter.getItemCount() == 0) {
            loadRandomAnchors(true);
        }

        titleView.setText(getString(R.string.random_matching));
    }

    public void setOnAnchorItemClickListener(LinkMicDialog.OnAnchorItemClickListener anchorItemClickListener2) {
        anchorItemClickListener = anchorItemClickListener2;
    }
}
