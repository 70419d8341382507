/*
 * Shows a pull-to-refresh list of shows whose source is chosen from the fragment arguments.
 * onCreate reads a PageType under "type", and setPageType builds the matching provider, makes this
 * fragment its listener and turns the refresh indicator on. loadMore asks the provider for pages,
 * and the provider answers through onResponse, onError and onLoadEnd, which stop the indicators
 * and hand lists to the ShowListAdapter. The fragment is on the EventBus from onAttach to
 * onDestroy, so show deletions and like changes posted elsewhere edit the adapter in place, and an
 * empty list makes updateBlankTip show a blank state that depends on the type.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.R;
import com.quaronia.live.activities.StickerDetailActivity;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.ShowDeletedEvent;
import com.quaronia.live.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.live.views.listview.NiceListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.BaseShowListProvider;
import unnamed.BrandShowListProvider;
import unnamed.HotStickerShowListProvider;
import unnamed.HotTopicShowListProvider;
import unnamed.Logger;
import unnamed.PageType;
import unnamed.PraiseShowListProvider;
import unnamed.PreferenceUtils;
import unnamed.ShowListAdapter;
import unnamed.ShowListListener;
import unnamed.ShowListProvider;
import unnamed.StickerShowListProvider;
import unnamed.TopicShowListProvider;
import unnamed.UserShowListProvider;

public class BaseShowListFragment<T extends BaseAdapter> extends PullToRefreshListFragment<T> implements ShowListListener {
    /**
     * Null until setPageType meets a type that has a provider; types without one leave it
     * unchanged.
     */
    public ShowListProvider pageLoader;
    /**
     * Set only when the host is StickerDetailActivity; otherwise it stays null.
     */
    public List<Show> shows;
    /**
     * True until the first loadMore; the "freshLoad" argument can set it in onCreate.
     */
    public boolean freshLoad = true;
    /**
     * Stays NONE when the arguments carry no "type".
     */
    public PageType pageType = PageType.NONE;
    /**
     * This and the other tip views are filled only by findTipViews and are null until then, or if
     * the layout lacks the id.
     */
    public TextView subtitleTextView;
    public RelativeLayout topTipLayout;
    public RelativeLayout bottomTipLayout;
    public TextView titleTextView;
    public TextView tipTextView;

    @Override // com.quaronia.live.fragments.PullToRefreshListFragment
    public boolean hasMore() {
        Logger.d("BaseShowListFragment", "onLoadMore " + this.pageType);
        ShowListProvider provider = this.pageLoader;
        return provider == null || provider.hasMore();
    }

    /**
     * The throwable is printed only if stopping the indicators throws; onError has already printed
     * it before calling here.
     */
    public final void handleLoadError(Throwable th) {
        try {
            updateRefreshing(false);
            setRefreshing(false);
        } catch (Exception e) {
            th.printStackTrace();
        }
    }

    /**
     * When the list or adapter is null the indicators are still stopped, but the rows and the
     * blank tip are left as they were.
     */
    public final void handleShowList(List list) {
        updateRefreshing(false);
        setRefreshing(false);
        if (list == null || this.listAdapter == null) {
            return;
        }
        Logger.log("BaseShowListFragment", "handleShowListResultByEndId: " + list.size());
        Logger.log("BaseShowListFragment", "update shows");
        ((ShowListAdapter) this.listAdapter).update(list);
        setRefreshing(false);
        // Re-checks the blank state against the updated row count.
        updateBlankTip();
    }

    public void findTipViews(View view) {
        this.titleTextView = (TextView) view.findViewById(R.id.tv_top_tip_main);
        this.subtitleTextView = (TextView) view.findViewById(R.id.tv_top_tip_sub);
        this.tipTextView = (TextView) view.findViewById(R.id.empty_tip);
        this.topTipLayout = (RelativeLayout) view.findViewById(R.id.top_tip);
        this.bottomTipLayout = (RelativeLayout) view.findViewById(R.id.bottom_container);
    }

    /**
     * Checked in order: any rows hide the tip; COLLECT shows a blank page fragment; USER depends
     * on whether the uid is the current user's; other types change nothing. Any exception, e.g.
     * missing arguments, is printed and swallowed.
     */
    public void updateBlankTip() {
        try {
            if (this.listAdapter != null && this.listAdapter.getCount() > 0) {
                hideBlankTip();
            } else if (this.pageType == PageType.COLLECT) {
                showBlankTip(CollectNoResultFragment2_.builder().build());
            } else if (this.pageType == PageType.USER) {
                // Bundle.getLong gives 0 when "uid" is absent; the User is built only to ask
                // isMe().
                long uid = getArguments().getLong("uid");
                User user = new User();
                user.setUid(uid);
                if (!user.isMe()) {
                    ((TextView) this.inflatedView.findViewById(2131362374)).setText(R.string.no_other_show);
                    this.inflatedView.findViewById(R.id.show_empty_container).setVisibility(View.VISIBLE);
                } else {
                    // When the preference is not "yes" a view is made visible; the preference is
                    // then cleared to "", so a "yes" suppresses that view for one pass only.
                    if (!PreferenceUtils.getString("web_to_user_profile", "").equals("yes")) {
                        this.inflatedView.findViewById(2131362378).setVisibility(View.VISIBLE);
                    }
                    PreferenceUtils.putString("web_to_user_profile", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets the provider and listener; it does not start a load itself.
     */
    public void attachLoader(ShowListProvider provider) {
        setRefreshing(true);
        this.pageLoader = provider;
        provider.setListener(this);
    }

    /**
     * The first call loads with freshLoad, usually true, and every later call with false, e.g.
     * load(true) then load(false), load(false). The refresh indicator is turned off right after
     * the request, whether or not a provider exists.
     */
    @Override
    public void loadMore() {
        Logger.log("BaseShowListFragment", "loadMore");
        ShowListProvider provider = this.pageLoader;
        if (provider != null) {
            provider.load(this.freshLoad);
        }
        updateRefreshing(false);
        this.freshLoad = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments it logs and returns before setPageType, so no provider is attached.
        Bundle arguments = getArguments();
        PageType pageType = this.pageType;
        if (arguments == null) {
            Analytics.log("BaseShowListFragment", "Error getting arguments from BaseShowListFragment");
            return;
        }
        try {
            if (arguments.containsKey("type")) {
                // A bad value throws a ClassCastException, which is caught, and the current
                // pageType is kept.
                pageType = (PageType) arguments.getSerializable("type");
            }
            // freshLoad changes only when the key is present.
            this.freshLoad = arguments.containsKey("freshLoad") ? arguments.getBoolean("freshLoad", true) : this.freshLoad;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("BaseShowListFragment", "onCreate " + pageType);
        // Runs even when reading the arguments failed, using whatever pageType was found.
        setPageType(pageType);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override // unnamed.ShowListListener
    public void onError(Throwable th) {
        th.printStackTrace();
        handleLoadError(th);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowDeletedEvent showDeletedEvent) {
        Show show = showDeletedEvent.getShow();
        // Both the log and the check look the show up by indexOf.
        Logger.d("BaseShowListFragment", "onEvent showDeletedEvent " + show.id + " " + ((ShowListAdapter) this.listAdapter).indexOf(show));
        try {
            // Only a show that is in this list is removed, followed by reload().
            if (((ShowListAdapter) this.listAdapter).indexOf(show) != -1) {
                ((ShowListAdapter) this.listAdapter).remove(show);
                reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // unnamed.ShowListListener
    public void onLoadEnd() {
        updateRefreshing(false);
        setRefreshing(false);
        // Once the provider reports the end, the list footer is hidden.
        if (getListView() instanceof NiceListView) {
            ((NiceListView) getListView()).setFooterViewShow(false);
        }
    }

    @Override
    public void onRefresh() {
        // The indicator is turned off at once and the provider handles the refresh; freshLoad is
        // not reset.
        setRefreshing(false);
        ShowListProvider provider = this.pageLoader;
        if (provider != null) {
            provider.onRefresh();
        }
    }

    @Override // unnamed.ShowListListener
    public void onResponse(List list) {
        // Keeps the list reference only for the sticker detail host.
        if (getActivity() != null && (getActivity() instanceof StickerDetailActivity)) {
            this.shows = list;
        }
        handleShowList(list);
    }

    /**
     * PRAISE needs no arguments. The STICKER and TOPIC types read "id" as a long (0 when absent),
     * BRAND reads the Parcelable "brand", and USER reads "uid" and "name". Types with no case
     * leave the provider null, so pageLoader keeps its previous value.
     */
    public void setPageType(PageType pageType) {
        Bundle arguments = getArguments();
        this.pageType = pageType;
        Logger.log("BaseShowListFragment", " pageType is: " + pageType);
        BaseShowListProvider provider = null;
        switch (pageType) {
            case STICKER:
                Sticker sticker = new Sticker();
                sticker.id = arguments.getLong("id");
                provider = new StickerShowListProvider(sticker);
                break;
            case STICKER_HOT:
                Sticker sticker2 = new Sticker();
                sticker2.id = arguments.getLong("id");
                provider = new HotStickerShowListProvider(sticker2);
                break;
            case TOPIC:
                provider = new TopicShowListProvider(arguments.getLong("id"));
                break;
            case TOPIC_HOT:
                provider = new HotTopicShowListProvider(arguments.getLong("id"));
                break;
            case BRAND:
                Brand brand = (Brand) arguments.getParcelable("brand");
                provider = new BrandShowListProvider(brand);
                break;
            case PRAISE:
                provider = new PraiseShowListProvider();
                break;
            case USER:
                User user = new User();
                user.setUid(arguments.getLong("uid"));
                user.name = arguments.getString("name");
                provider = new UserShowListProvider(user);
                break;
        }
        // Attaching also turns the refresh indicator on.
        if (provider != null) {
            attachLoader(provider);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLikeStatusUpdateEvent showLikeStatusUpdateEvent) {
        // Removes the sticky copy so subscribers that register later do not receive the same
        // change again.
        EventBus.getDefault().removeStickyEvent(showLikeStatusUpdateEvent);
        Show show = showLikeStatusUpdateEvent.show;
        try {
            Logger.i("BaseShowListFragment", "onEvent ShowLikeStatusUpdateEvent " + show.id + " " + ((ShowListAdapter) this.listAdapter).indexOf(show));
            int position = ((ShowListAdapter) this.listAdapter).indexOf(show);
            // Updates the row at the position found.
            if (position != -1) {
                ((ShowListAdapter) this.listAdapter).updateItem(position, show);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShowListProvider getPageLoader() {
        return this.pageLoader;
    }

    public PageType getPageType() {
        return this.pageType;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }
}
