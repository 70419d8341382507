/*
 * Shows the current user's liked shows in a three-column grid, paged by a key string returned from
 * the server. onCreate wires the title bar, the refresh layout and the grid, then starts the first
 * load. loadShows runs one request at a time, guarded by isRequesting. A null or empty key means a
 * first page that replaces the list, and any other key appends rows. The stored nextKey is shared
 * by load-more and by item clicks, which pass it to the router.
 */
package com.quaronia.live.show.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.UserLikeShows;
import com.quaronia.live.databinding.ActivityPraisedBinding;
import com.quaronia.live.live.view.itemdecoration.GridItemDecoration;
import com.quaronia.live.show.adapter.ShowGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.DensityUtils;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.RxTransformers;
import unnamed.ShowHttpClient;
import unnamed.PageType;
import unnamed.ApiCallback;
import unnamed.Router;

public final class PraisedActivity extends KtBaseVBActivity<ActivityPraisedBinding> {

    /**
     * Holds every loaded row in display order, and its whole data list is handed to the router on
     * click.
     */
    @NotNull
    public ShowGridAdapter showAdapter = new ShowGridAdapter();
    /**
     * Paging cursor from the latest successful response; null until the first page arrives and
     * overwritten on every success, even with null.
     */
    @Nullable
    public String nextKey;

    /**
     * Set before a request and cleared in both callbacks, so a refresh or load-more fired
     * mid-request is refused instead of overlapping.
     */
    public boolean isRequesting;

    /**
     * Builds a show-list URI from all adapter rows, the clicked position, PageType.PRAISE and a
     * JSON object holding the current key. JSONObject.put with a null value stores nothing, so
     * before any key exists the object is empty. Any exception is printed and the click has no
     * effect.
     */
    public static final void onShowItemClick(PraisedActivity praisedActivity, BaseQuickAdapter adapter, View view, int position) {
        try {
            JSONObject statObject = new JSONObject();
            statObject.put("nextkey", praisedActivity.nextKey);
            Router.routeUriWithContext(Router.buildShowListUri(praisedActivity.showAdapter.getData(), position, statObject, PageType.PRAISE), praisedActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new empty list for null or empty input, otherwise converts each Pojo in order with
     * Show.valueOf.
     */
    public final List<Show> convertPojos(ArrayList<Show.Pojo> collection) {
        if ((collection != null) && !collection.isEmpty()) {
            List<Show> showList = new ArrayList<Show>();
            for (final Show.Pojo pojo : collection) {
                showList.add(Show.valueOf(pojo));
            }
            return showList;
        }
        return new ArrayList<>();
    }

    public final void loadShows(final String nextKey) {
        if (this.isRequesting) {
            // The caller may be either refresh or load-more, so both indicators are stopped as
            // failed.
            getBinding().refreshLayout.finishRefresh(false);
            getBinding().refreshLayout.finishLoadMore(false);
            return;
        }
        this.isRequesting = true;
        ShowHttpClient showHttpClient = ShowHttpClient.getInstance();
        // A null key is sent as "", so null and "" both request the first page. The subscription
        // is bound to this activity's lifecycle.
        showHttpClient.getUserLikedShows(nextKey == null ? "" : nextKey).compose(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<UserLikeShows>() {
            @Override
            public void onFailed(@NotNull ApiException apiException) {
                PraisedActivity.this.isRequesting = false;
                // The key this call was made with decides which indicator to stop.
                if ((nextKey == null) || nextKey.isEmpty()) {
                    PraisedActivity.this.getBinding().refreshLayout.finishRefresh(false);

                } else {
                    PraisedActivity.this.getBinding().refreshLayout.finishLoadMore(false);
                }
            }


            @Override
            public void onSuccess(@NotNull UserLikeShows userLikeShows) {
                PraisedActivity.this.isRequesting = false;
                boolean has_more = true;
                // No more pages if the response lacks a key or lacks shows, e.g. key "k" with an
                // empty list still ends paging.
                if ((userLikeShows.nextkey == null) || userLikeShows.nextkey.isEmpty() || (userLikeShows.shows == null) || userLikeShows.shows.isEmpty()) {
                    has_more = false;
                }
                List data = PraisedActivity.this.convertPojos(userLikeShows.shows);
                // The first page replaces the list and later pages append rows; each stores the
                // returned key.
                if ((nextKey == null) || nextKey.isEmpty()) {
                    PraisedActivity.this.nextKey = userLikeShows.nextkey;
                    PraisedActivity.this.showAdapter.setList(data);
                    PraisedActivity.this.getBinding().refreshLayout.finishRefresh();
                    // On a last first page load-more is disabled and marked finished, and the
                    // empty tip appears only when no shows came back.
                    PraisedActivity.this.getBinding().refreshLayout.setEnableLoadMore(has_more);
                    PraisedActivity.this.getBinding().refreshLayout.setNoMoreData(!has_more);
                    View emptyTipContainer = PraisedActivity.this.getBinding().emptyTipBinding.emptyTipContainer;
                    emptyTipContainer.setVisibility(userLikeShows.shows != null && !userLikeShows.shows.isEmpty() ? View.GONE : View.VISIBLE);

                } else {
                    PraisedActivity.this.nextKey = userLikeShows.nextkey;
                    // An empty later page leaves the rows untouched but still replaces the stored
                    // key.
                    if (!data.isEmpty()) {
                        PraisedActivity.this.showAdapter.addData(data);
                    }
                    if (has_more) {
                        PraisedActivity.this.getBinding().refreshLayout.finishLoadMore();
                    } else {
                        // Ends paging and shows the no-more-data footer.
                        PraisedActivity.this.getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = getBinding().titleBarBinding.titlebarReturn;
        // Kotlin Function1 wrapper that forwards the clicked view to onBackPressed and returns
        // Unit.
        final class BackClickListener extends Lambda implements Function1 {
            public BackClickListener() {
                super(1);
            }

            public final void onBackClick(@NotNull View it) {
                PraisedActivity.this.onBackPressed();
            }

            @Override
            public Object invoke(Object o) {
                onBackClick((View) o);
                return Unit.INSTANCE;
            }
        }
        // Mask 1 leaves the second parameter at its default.
        ViewExtensionsKt.setOnSingleClick$default(linearLayout, 0, new BackClickListener(), 1, (Object) null);
        getBinding().titleBarBinding.titlebarTitle.setText(R.string.see_my_likes);
        getBinding().header.setColorSchemeResources(R.color.col_kkk22);
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                PraisedActivity.this.loadShows((String) null);
            }

            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                PraisedActivity.this.loadShows(PraisedActivity.this.nextKey);
            }
        });
        // Clears any no-more-data state before the first load.
        getBinding().refreshLayout.setNoMoreData(false);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().recyclerView.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(2)));
        // Without an item animator, setList and addData redraw rows with no change animations.
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.setAdapter(showAdapter);
        showAdapter.setOnItemClickListener((adapter, view, position) -> onShowItemClick(PraisedActivity.this, adapter, view, position));
        getBinding().emptyTipBinding.emptyTipText.setText(R.string.no_data_hint);
        // Initial load without a pull gesture; the first-page branch still calls finishRefresh.
        loadShowsWithDefault(this, (String) null, 1, (Object) null);
    }

    // Loads from the first page unless bit 0 of the mask is cleared.
    public static void loadShowsWithDefault(PraisedActivity praisedActivity, String s, int i, Object obj) {
        // With mask 1 the passed key is discarded: (null, 1) becomes loadShows(""), which takes
        // the first-page path.
        if ((i & 1) != 0) {
            s = "";
        }
        praisedActivity.loadShows(s);
    }

    @Override
    @NotNull
    public ActivityPraisedBinding getViewBinding() {
        // Supplies the binding that the base class returns from getBinding.
        return ActivityPraisedBinding.inflate(getLayoutInflater());
    }
}
