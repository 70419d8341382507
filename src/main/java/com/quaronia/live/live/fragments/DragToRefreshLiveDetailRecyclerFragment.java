/*
 * Abstract base for live lists that can be pulled to refresh. onCreateView picks the home or
 * discovery layout from layoutMode, saves rootView and calls onRefresh. onViewCreated then binds
 * the list, the FAB, the refresh layout and the mini program share view. The pull gesture calls
 * refreshData, and a scroll listener allows pulls only while the list is idle. prepareRefresh
 * shows the spinner and triggers one automatic pull. shareLive builds share data for a Live. It
 * either shows the share popup at once or first renders the mini program view to a PNG and then
 * shows the popup.
 */
package com.quaronia.live.live.fragments;

import android.net.Uri;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.fragments.AdapterNiceVerticalRecyclerFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveShareData;
import com.quaronia.live.live.view.NiceLiveShareMiniProgramView;
import com.quaronia.live.router.routers.RouteStartPublish;
import com.quaronia.live.share.popups.PopupShareWindowHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.DiskCache;
import unnamed.FileUtils;
import unnamed.Analytics;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PageType;
import unnamed.ShareChannel;
import unnamed.UriHelper;

public abstract class DragToRefreshLiveDetailRecyclerFragment extends AdapterNiceVerticalRecyclerFragment implements ReloadableFragment {

    private static final String TAG = "DragToRefreshLiveDetailRecyclerFragment";
    /**
     * View that is drawn into an image file for WeChat mini program shares. It is bound in
     * onViewCreated.
     */
    protected NiceLiveShareMiniProgramView miniProgramShareView;
    protected NiceSwipeRefreshLayout refreshLayout;
    /**
     * Read only in onViewCreated, and only when layoutMode is 0. It must be set before the view is
     * created.
     */
    protected boolean showFab = false;
    // 1 = home page layout, otherwise discovery layout
    protected int layoutMode = 0;
    protected ViewGroup rootView;
    protected FloatingActionButton fab;
    // Cleared once the first refresh has pulled the layout down by itself.
    protected boolean isNeedAutoRefresh = true;
    // Set by subclasses when the last page had no next cursor.
    protected boolean isLoadEnd = false;
    // Pull-to-refresh only works while the list is at rest.
    protected final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            enableDisableSwipeRefresh(newState == RecyclerView.SCROLL_STATE_IDLE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        // layoutMode has to be set before onCreateView. Changing it later does not swap the
        // layout, although onViewCreated also reads it for the FAB.
        if (layoutMode == 1) {
            view = inflateView(R.layout.fragment_home_live_detail_recycler_base, layoutInflater, viewGroup);
        } else {
            view = inflateView(R.layout.fragment_discovery_live_detail_recycler_base, layoutInflater, viewGroup);
        }
        rootView = (ViewGroup) view;
        // onRefresh is called before onViewCreated has bound recyclerView and refreshLayout.
        onRefresh();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // If any lookup or cast below fails, the exception is only printed and the remaining steps
        // are skipped, leaving later fields unbound.
        try {
            this.recyclerView = (RecyclerView) view.findViewById(R.id.list);
            this.fab = (FloatingActionButton) view.findViewById(R.id.fab);
            this.recyclerView.setLayoutManager(this.createLayoutManager());
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLongClickable(false);
            // Two listeners are added. The first toggles pull-to-refresh by scroll state, and the
            // second comes from the parent's getEndlessScrollListener.
            this.recyclerView.addOnScrollListener(this.scrollListener);
            this.recyclerView.addOnScrollListener(this.getEndlessScrollListener());
            this.refreshLayout = (NiceSwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
            this.refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            // A user pull routes to refreshData, which subclasses implement.
            this.refreshLayout.setOnRefreshListener(this::refreshData);
            miniProgramShareView = (NiceLiveShareMiniProgramView) view.findViewById(R.id.shareMiniProgView);

            // Any non-zero layoutMode, for example 1 for the home layout, hides the FAB regardless
            // of showFab.
            if (layoutMode != 0) {
                fab.setVisibility(View.GONE);
            } else {
                if (showFab) {
                    fab.setVisibility(View.VISIBLE);
                    fab.setOnClickListener(this::handleFabClick);
                } else {
                    // Removing the coordinator behavior stops CoordinatorLayout from applying it
                    // to the hidden FAB. requestLayout makes the change take effect.
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
                    params.setBehavior(null);
                    fab.requestLayout();
                    fab.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handleFabClick(View view) {
        onFABClick();
    }

    @Override
    public void prepareRefresh() {
        // Reads refreshLayout, so this may only be called after onViewCreated has bound it.
        Logger.d(TAG, " onLayoutRefresh  isRefreshing=" + refreshLayout.isRefreshing() + ";\tisNeedAutoRefresh=" + isNeedAutoRefresh);
        setRefreshing(true);
        if (isNeedAutoRefresh) {
            // Cleared first: autoRefresh runs refreshData, which comes back here.
            isNeedAutoRefresh = false;
            // Only the first call pulls the layout down by itself. Later calls only show the
            // spinner.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Needs refreshLayout to be bound, unlike enableDisableSwipeRefresh, which checks for null.
     */
    public final void setRefreshing(boolean refreshing) {
        Logger.d(TAG, "setRefreshing ==>" + refreshing + ";\tisRefreshing=" + refreshLayout.isRefreshing());
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.recyclerView != null) {
            // Removes both scroll listeners added in onViewCreated.
            this.recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Uses the activity held by the parent's activityRef at the time of the call.
        return new LinearLayoutManager(this.activityRef.get());
    }

    public final void enableDisableSwipeRefresh(boolean enable) {
        // Scroll events can arrive while refreshLayout is still unbound, so a null layout is
        // ignored.
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(enable);
        }
    }

    /**
     * Default FAB action that subclasses may override. It logs the stored "live_access" preference
     * (default "no") as status, records "discover_enter", and opens the publish screen in
     * live-only mode with the source "discover". The screen slides in from the bottom.
     */
    protected void onFABClick() {
        String access = PreferenceUtils.getString("live_access", "no");
        HashMap<String, String> map = new HashMap<>();
        map.put("status", access);
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "live_icon_tapped", map);
        Analytics.onEvent(getContext(), "discover_enter");
        startActivity(RouteStartPublish.onStartPublishOnlyLive(getActivity(), "discover"));
        getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no);
    }

    public final void shareLive(Live live) {
        // Any exception while building the share data is printed, and no popup is shown.
        try {
            LiveShareData params = new LiveShareData(live);
            params.platforms = new ShareChannel[]{
                    ShareChannel.NICE,
                    ShareChannel.WECHAT_CONTACTS,
                    ShareChannel.WECHAT_MOMENT,
                    ShareChannel.WEIBO,
                    ShareChannel.QQ,
                    ShareChannel.QZONE,
            };

            // An ended live loses the NICE channel, leaving five platforms instead of six.
            if (live.status == Live.LiveStatus2.END) {
                params.platforms = new ShareChannel[]{
                        ShareChannel.WECHAT_CONTACTS,
                        ShareChannel.WECHAT_MOMENT,
                        ShareChannel.WEIBO,
                        ShareChannel.QQ,
                        ShareChannel.QZONE,
                };
            }
            // Share image URI built from live.pic. It is given to the Instagram and VK requests
            // when those channels are present.
            Uri uri = UriHelper.toShareUri(getActivity(), Uri.parse(live.pic), "");
            Map<ShareChannel, ShareRequest> requests = params.shareRequests;
            if (requests.containsKey(ShareChannel.INSTAGRAM)) {
                requests.get(ShareChannel.INSTAGRAM).image = uri.toString();
            }

            if (requests.containsKey(ShareChannel.VK)) {
                requests.get(ShareChannel.VK).image = uri.toString();
            }
            if (requests.containsKey(ShareChannel.WECHAT_CONTACTS)) {
                ShareRequest request = requests.get(ShareChannel.WECHAT_CONTACTS);
                // A WeChat contacts request of mini program type needs a rendered image. The popup
                // then opens from the callback chain instead of below, and the return skips the
                // direct call.
                if (request.type == ShareRequest.MediaType2.MINI_PROG) {
                    // Target file: a uniquely named PNG in the "photo" cache directory.
                    File file = new File(DiskCache.getOrCreateDir(NiceApplication.getApplication(), "photo"), FileUtils.generateUniqueName(".png"));
                    Uri iconUri = Uri.parse(AppConfig.Holder.getInstance().getMiniProgram().userName);
                    // Once setImages calls back, shareFile captures the view into the file.
                    miniProgramShareView.setImages(iconUri, Uri.parse(live.getCover()), () -> shareFile(file, params, request));
                    return;
                }
            }

            showShareWindow(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the view to the file on an IO thread and handles the result on the main thread. On
     * success, setImageUri points the request's image at the captured file. doFinally opens the
     * popup once the save ends, whether it succeeded or failed.
     */
    private void shareFile(File file, LiveShareData params, ShareRequest request) {
        addSubscription(UriHelper.saveViewToFile(miniProgramShareView, file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> this.retryShare(params)).subscribe(capturedFile -> setImageUri(request, capturedFile)));
    }

    /**
     * Called from doFinally. It shows the popup with params whose WeChat contacts request may now
     * carry the captured image.
     */
    private void retryShare(LiveShareData params) throws Exception {
        showShareWindow(params);
    }

    private static void setImageUri(ShareRequest request, File file) throws Exception {
        request.image = Uri.fromFile(file).toString();
    }

    private void showShareWindow(LiveShareData params) {
        // Opens the simple share popup with PageType.NONE. The listener only logs successful
        // shares; cancel, error and start are ignored.
        PopupShareWindowHelper.createHelper(getActivity()).showPopupShareWindowSimple(params, PageType.NONE, new PopupShareWindowHelper.ShareResultListener() {
            @Override
            public final void onSuccess(ShareChannel platform, ShareRequest request) {
                Logger.e(TAG, "onSuccess " + platform);
            }

            @Override
            public final void onCancelled(ShareChannel platform, ShareRequest request, Throwable error) {
            }

            @Override
            public final void onError(ShareChannel platform, ShareRequest request, Throwable error) {
            }

            @Override
            public final void onStart(ShareChannel platform, ShareRequest request) {
            }
        });
    }
}
