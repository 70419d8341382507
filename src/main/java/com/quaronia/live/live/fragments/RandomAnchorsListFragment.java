/*
 * Shows a list of randomly matched anchors for the live room whose id arrives as the "lid"
 * argument, and sends invites to them. onViewCreated builds the adapter, wires clicks and starts
 * the first load. getAnchorList fetches on the io scheduler and delivers to showAnchors or
 * onLoadError on the main thread. An invite tap calls inviteAnchor and ends in handleInviteResult
 * or onInviteError. The loading and requesting flags allow one list request and one invite at a
 * time.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.live.adapter.LiveMultisAnchorListAdapter;
import com.quaronia.live.live.data.AnchorListData;
import com.quaronia.live.live.data.LinkList;
import com.quaronia.live.live.data.LiveInviteResultData;

import unnamed.LiveMixHelper;
import unnamed.Analytics;
import io.reactivex.schedulers.Schedulers;
import unnamed.LiveApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.OnViewClickListener;

public class RandomAnchorsListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ImageView circleImage;
    private RelativeLayout emptyView;
    private TextView refreshView;
    private LiveMultisAnchorListAdapter adapter;

    /**
     * This room's id, sent to getRandomAnchors and as the inviting room in inviteAnchor.
     */
    private String lid;
    /**
     * True from the start of a list request until showAnchors or onLoadError; while set,
     * getAnchorList returns at once.
     */
    private boolean loading = false;
    /**
     * True while an invite is in flight; handleInviteResult and onInviteError reset it, and taps
     * in between are ignored.
     */
    private boolean requesting;
    /**
     * May be null, in which case row clicks and successful invites go nowhere.
     */
    private LiveMultisAnchorListAdapter.AnchorClickListener itemClickListener;

    public static RandomAnchorsListFragment newInstance(String lid) {
        RandomAnchorsListFragment fragment = new RandomAnchorsListFragment();
        Bundle args = new Bundle();
        args.putString("lid", lid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lid = getArguments().getString("lid");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_random_anchors_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new LiveMultisAnchorListAdapter();
        // Row clicks are forwarded straight away, but invite clicks go through the API first, and
        // only a successful result reaches the outside listener.
        adapter.setItemClickListener(new LiveMultisAnchorListAdapter.AnchorClickListener() {
            @Override
            public void onAnchorClick(AnchorListData data) {
                if(itemClickListener != null) {
                    itemClickListener.onAnchorClick(data);
                }
            }

            @Override
            public void onInviteClick(final int position, final AnchorListData data, String lid) {
                // The event is logged on every tap, including taps ignored because an invite is
                // still in flight.
                Analytics.logEvent(getContext(), "random_match", String.valueOf(User.valueOf(data.userInfo).uid), null);
                if (!requesting) {
                    requesting = true;
                    // The arguments are the anchor's uid, this fragment's room id (qualified
                    // because the callback parameter is also named lid) and the anchor's own room
                    // id.
                    addSubscription(LiveApi.inviteAnchor(String.valueOf(User.valueOf(data.userInfo).uid), RandomAnchorsListFragment.this.lid, data.lid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(liveInviteResultData -> handleInviteResult(position, data, liveInviteResultData)
                                    , throwable -> onInviteError(throwable)));
                }
            }
        });

        LiveMultisAnchorListAdapter.AnchorItemDecoration mItemDecoration = new LiveMultisAnchorListAdapter.AnchorItemDecoration();
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(mItemDecoration);
        recyclerView.setAdapter(adapter);

        circleImage = view.findViewById(R.id.iv_circle);
        emptyView = view.findViewById(R.id.empty_view);
        refreshView = view.findViewById(R.id.tv_refresh);
        refreshView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Passing false starts the rotating circle animation for a manual refresh.
                getAnchorList(false);
            }
        });

        // The first load runs without the spin animation.
        if(adapter.getItemCount() == 0) {
            getAnchorList(true);
        }
    }

    public void getAnchorList(boolean isFirst) {
        if (loading) {
            return;
        }
        // For example, the initial call with true shows no animation, while a refresh tap with
        // false spins the circle until showAnchors or onLoadError clears it.
        if(!isFirst) {
            Animation circleAnim = LiveMixHelper.createRotateAnimation();
            circleImage.startAnimation(circleAnim);
        }

        loading = true;
        // The request runs on the io scheduler, and results come back on the main thread because
        // the handlers touch views.
        addSubscription(
                LiveApi.getRandomAnchors("random", lid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(linkList -> showAnchors(linkList)
                                , throwable -> onLoadError(throwable)));

    }

    private void showAnchors(LinkList anchorData) throws Exception {
        loading = false;
        circleImage.clearAnimation();

        // A null or empty list shows the empty view and hides the list, leaving the adapter's old
        // rows in place; otherwise the new rows replace the adapter data.
        if (anchorData.userInfos != null && !anchorData.userInfos.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.updateData(anchorData.userInfos);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * A failed load only resets the flag and stops the animation, so the list or empty view stays
     * as it was.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        loading = false;
        circleImage.clearAnimation();
    }

    /**
     * Receives row clicks and successful invites; on success the channel passed on comes from the
     * invite result.
     */
    public void setOnAnchorItemClickListener(LiveMultisAnchorListAdapter.AnchorClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void handleInviteResult(int itemIndex, AnchorListData item, LiveInviteResultData data) throws Exception {
        // Both flags are reset on any answer, so a new invite can follow at once.
        circleImage.clearAnimation();
        requesting = false;

        // Only the exact value "yes" counts as success, and anything else, including null, is
        // treated as a failure; the channel handed on comes from the result's multisInfo.
        if(!TextUtils.isEmpty(data.success) && "yes".equals(data.success)) {
            if (itemClickListener != null) {
                itemClickListener.onInviteClick(itemIndex, item, data.multisInfo.channel);
            }
        } else {
            // Every failure shows the server's reason, then failType decides whether the row
            // changes.
            showCentreToast(data.failReason);
            if (!TextUtils.isEmpty(data.failType)) {
                String reason = data.failType;
                switch (reason) {
                    // For "multising" the row is kept, marked not invitable ("no") and its invite
                    // button text replaced with the returned one.
                    case "multising":
                        item.ableMultis = "no";
                        item.multisContent = data.btnContent;
                        adapter.updataItem(itemIndex, item);
                        break;
                    // The anchor's live room has closed, so its row is removed; any other failType
                    // leaves the row untouched.
                    case "close_live":
                        adapter.removeItem(itemIndex);
                        break;
                }
            }
        }
    }

    /**
     * A network error resets only requesting and shows a generic message, leaving the row
     * unchanged.
     */
    private void onInviteError(Throwable throwable) throws Exception {
        requesting = false;
        showCentreToast(R.string.operate_failed);
    }
}
