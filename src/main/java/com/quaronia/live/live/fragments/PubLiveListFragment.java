/*
 * Lists a user's ended lives, fetched with LiveApi.getUserLives and the "end" filter, in a
 * DiscoverLiveDetailAdapter paged by cursor. onRefresh only clears the cursor. loadMore sends one
 * request at a time: it replaces the adapter's items for a first page and appends for later ones,
 * and sets isLoadEnd when no next key comes back. While resumed, the fragment is registered on
 * EventBus and removes lives whose replay was deleted, logging the action. Tapping a user routes
 * to that user's page, and sharing goes through shareLive.
 */
package com.quaronia.live.live.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.ReplayDeletedEvent;
import com.quaronia.live.live.adapter.DiscoverLiveDetailAdapter;
import com.quaronia.live.live.data.Live;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import unnamed.DiscoverLiveViewListener;
import unnamed.LiveApi;
import unnamed.LoadResult;
import unnamed.PagedUserList;
import unnamed.SlideItem;
import unnamed.ToastUtils2;
import unnamed.Router;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class PubLiveListFragment extends DragToRefreshLiveDetailRecyclerFragment {
    @FragmentArg
    protected User user;

    private DiscoverLiveViewListener liveListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter and its listener are created here; onItemSelected is left empty, so
        // selecting an item does nothing in this fragment.
        adapter = new DiscoverLiveDetailAdapter();
        liveListener = new DiscoverLiveViewListener() {
            @Override
            public void onItemSelected(int position) {

            }

            @Override
            public void onShareLive(Live live) {
                shareLive(live);
            }

            @Override
            public void onUserClick(User user) {
                try {
                    Uri uri = Router.buildUserUri(user);
                    Router.routeUri(uri, new ContextCallback(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ((DiscoverLiveDetailAdapter) adapter).setDiscoverLiveViewListener(liveListener);

        ((DiscoverLiveDetailAdapter) adapter).setViewFrom("profile_live_list");

        isNeedAutoRefresh = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            contextRef = new WeakReference<>(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean loadingMore = false;
    private String nextCursor = "";
    private Disposable loadDisposable;

    /**
     * Only resets the cursor, so the next loadMore asks for the first page, whose empty key then
     * makes it replace the adapter's items.
     */
    @Override
    public final void onRefresh() {
        nextCursor = "";
    }

    @Override
    public final boolean canLoadMore() {
        return !isLoadEnd;
    }

    @Override
    public final void loadMore() {
        // One request at a time; the flag is cleared on success and on error.
        if (loadingMore) return;

        loadingMore = true;
        // Needs the user argument to be set; only the latest subscription is kept for disposal.
        loadDisposable = LiveApi.getUserLives(user.uid, nextCursor, "end")
                                                            .subscribe(new Consumer() {
                                                                @Override
                                                                public void accept(Object o) throws Exception {
                                                                    PagedUserList lists = (PagedUserList) o;
                                                                    // The first element of the page's items is read as a
                                                                    // LoadResult holding the lives.
                                                                    LoadResult loadResult = (LoadResult) lists.items.get(0);
                                                                    String prevCursor = lists.key;
                                                                    String nextCursorI = lists.nextKey;
                                                                    // An empty first page leaves the adapter and cursor
                                                                    // as they are. A non-empty first page replaces the
                                                                    // items, and any later page is appended and advances
                                                                    // the cursor.
                                                                    if (loadResult.items.size() != 0 || !TextUtils.isEmpty(prevCursor)) {
                                                                        if (TextUtils.isEmpty(prevCursor)) {
                                                                            ((DiscoverLiveDetailAdapter) adapter).update(loadResult.items);
                                                                        } else {
                                                                            ((DiscoverLiveDetailAdapter) adapter).append(loadResult.items);
                                                                        }

                                                                        nextCursor = nextCursorI;
                                                                    }
                                                                    setRefreshing(false);
                                                                    // Set from the next key on every response, so an
                                                                    // empty or null key stops canLoadMore.
                                                                    isLoadEnd = TextUtils.isEmpty(nextCursorI);
                                                                    loadingMore = false;
                                                                }
                                                            }, new Consumer() {
                                                                    @Override
                                                                    public void accept(Object o) throws Exception {
                                                                        Throwable throwable = (Throwable) o;
                                                                        // The error message is parsed as a number; a
                                                                        // non-numeric message keeps 0, so no notice is
                                                                        // shown.
                                                                        int errorCode = 0;
                                                                        try {
                                                                            errorCode = Integer.parseInt(throwable.getMessage());
                                                                        } catch (Throwable e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        // the server reports a private profile with this code
                                                                        if (errorCode == 200710 && getActivity() != null) {
                                                                            ToastUtils2.makeText(getActivity(), R.string.private_access_notice, Toast.LENGTH_LONG).show();
                                                                        }
                                                                        loadingMore = false;
                                                                        setRefreshing(false);
                                                                    }
                                                                }
                                                            );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so deletions are handled only while this
        // fragment is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Disposes only the most recent load, if one was started.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplayDeletedEvent event) {
        try {
            Map<String, String> extra = new HashMap<>();
            extra.put("from", "profile");
            extra.put("live_id", String.valueOf(event.live.liveId));
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "live_remove_tapped", extra);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<SlideItem> slideItems = ((DiscoverLiveDetailAdapter) adapter).getSlideLiveDiscoverItemList();
        for (int i = 0; i < slideItems.size(); i++) {
            SlideItem item = slideItems.get(i);
            if (item.data instanceof Live) {
                if(((Live) item.data).liveId == event.live.liveId) {
                    ((DiscoverLiveDetailAdapter) adapter).delete(i);
                    // Steps the index back after each delete so the next element is not skipped if
                    // the list has shrunk.
                    i--;
                }
            }
        }
    }
}
