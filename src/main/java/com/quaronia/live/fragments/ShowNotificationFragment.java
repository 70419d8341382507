/*
 * Shows a pull-to-refresh list of notices for one page type, praise or notification, loaded page
 * by page with a server key. loadMore asks NoticeApi for the page at nextKey. The result's
 * requestKey tells applyData whether to replace or append, and an empty next key ends paging so
 * hasMore turns false. refreshContent puts a blank-page child fragment in R.id.container when the
 * list is empty and removes it once items exist. onAttach must find a "pageType" argument, since
 * pageType and listAdapter are set only there.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mobile.auth.R;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.live.data.enumerable.Notice;

import java.util.List;

import unnamed.Logger;
import io.reactivex.functions.Consumer;
import unnamed.NoticeAdapter;
import unnamed.NoticeApi;
import unnamed.NoticePageType;
import unnamed.NoticeSync;
import unnamed.PagedResult;

public class ShowNotificationFragment extends PullToRefreshListFragment<NoticeAdapter> {
    public static final String TAG = ShowNotificationFragment.class.getSimpleName();
    public NoticePageType pageType;
    public Fragment praiseBlankFragment;
    public Fragment notificationBlankFragment;
    public RefreshListener refreshListener;
    /**
     * Paging cursor passed to NoticeApi.loadNotices; onRefresh resets it to an empty string and
     * each successful load stores the next key from the result.
     */
    public String nextKey;
    public View rootView;
    /**
     * Set when a page comes back with an empty next key; hasMore reports its negation and
     * onRefresh clears it.
     */
    public boolean loadEnded = false;
    public DataLoadedListener dataLoadedListener;
    public static ShowNotificationFragment newInstance(Bundle bundle) {
        ShowNotificationFragment fragment = new ShowNotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean hasMore() {
        Logger.debug(TAG, "onLoadMore----------------");
        return !loadEnded;
    }
    /**
     * Highest list position already reported to AdLogAgent; -1 means none, and applyData resets it
     * when the list is replaced so positions are reported again from the top.
     */
    public int lastPosition = -1;

    // Logs an ad impression the first time a position further down the list is reached
    @Override
    public void onScrolled(int position, int visibleCount, int totalCount) {
        try {
            // Example: reaching position 3 reports item 3 and stores 3; scrolling back to 2
            // reports nothing. Any Throwable, such as from getItem, is only printed so scrolling
            // is not interrupted.
            if (position > lastPosition && listAdapter.getCount() > 0) {
                lastPosition = position;
                AdLogAgent.getInstance().reportDisplay(listAdapter.getItem(position));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // An empty key means the first page: replace the list, otherwise append to it
    public final void applyData(List<Notice> list, String partialFlag) {
        // Only a replacement resets lastPosition and calls refreshContent to show or hide the
        // blank page; an append leaves both alone.
        if (partialFlag.isEmpty()) {
            Logger.debug(TAG, "update data");
            Logger.info(TAG, "--- notice -->" + list.size());
            lastPosition = -1;
            listAdapter.setNotices(list);
            refreshContent();
        } else {
            Logger.debug(TAG, "append data");
            listAdapter.appendNotices(list);
        }
        // The refresh indicators are cleared on both paths.
        setRefreshing(false);
        updateRefreshing(false);
    }

    public final void refreshContent() {
        Logger.debug(TAG, "refreshUI");
        // Returns early before the view exists or when onAttach found no arguments and left
        // listAdapter null.
        if (getListView() == null || listAdapter == null) {
            return;
        }
        Logger.debug(TAG, "refreshUI begin " + listAdapter.getCount());
        try {
            // With items present, the blank page of the current type is removed and the method
            // stops; otherwise a new blank page is built below.
            if (listAdapter != null && listAdapter.getCount() > 0) {
                switch (pageType) {
                    case praise:
                        removeFragment(praiseBlankFragment);
                        break;
                    case notification:
                        removeFragment(notificationBlankFragment);
                        break;
                }
                return;
            }
            // A fresh BlankPageFragment is built on each empty refresh and kept in its field so a
            // later non-empty load can remove it.
            switch (pageType) {
                case praise:
                    praiseBlankFragment = BlankPageFragment_.builder().picResId(2131231502).text1(getActivity().getString(2131822310)).text2(getActivity().getString(2131821282)).build();
                    showFragment(praiseBlankFragment);
                    break;
                case notification:
                    notificationBlankFragment = BlankPageFragment_.builder().picResId(2131231503).text1(getActivity().getString(2131822309)).text2(getActivity().getString(2131821282)).build();
                    showFragment(notificationBlankFragment);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null fragment is ignored; an exception from the transaction, such as committing after
     * state is saved, is only printed.
     */
    public final void removeFragment(Fragment fragment) {
        if (fragment != null) {
            try {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces whatever is in R.id.container and adds the change to the back stack, so Back pops
     * the blank page.
     */
    public final void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.setTransition(0);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMore() {
        Logger.debug(TAG, "loadMore");
        // On success, an empty next key marks the end and notifies dataLoadedListener before the
        // items are applied. On error, only the refresh indicators stop; nextKey and loadEnded
        // stay as they were, so another call requests the same page again.
        NoticeApi.loadNotices(pageType, nextKey).subscribe(new Consumer<PagedResult<Notice>>() {
            @Override
            public void accept(PagedResult<Notice> result) throws Exception {
                String nextKey = result.nextKey;
                String partialFlag = result.requestKey;
                List<Notice> list = result.items;
                // Example: a result whose nextKey is "" sets loadEnded, so hasMore returns false
                // from then on.
                if (nextKey.isEmpty()) {
                    loadEnded = true;
                    onLoadEnd();
                    if (dataLoadedListener != null) {
                        dataLoadedListener.loaded(pageType);
                    }
                }
                applyData(list, partialFlag);
                // The local nextKey shadows the field, so the field is set through the qualified
                // this.
                ShowNotificationFragment.this.nextKey = nextKey;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                try {
                    setRefreshing(false);
                    updateRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Logger.verbose(TAG, "setFreshLoad");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug(TAG, "onAttach");
        Bundle arguments = getArguments();
        // Without arguments, pageType and listAdapter stay null.
        if (arguments == null) {
            Logger.error(TAG, "Error getting argument from ShowNotificationFragment");
            return;
        }
        // A bundle without the "pageType" key leaves pageType null.
        pageType = (NoticePageType) arguments.getSerializable("pageType");
        // A new adapter is made on each attach and bound to the attaching context.
        listAdapter = new NoticeAdapter();
        listAdapter.setContext(context);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflateContentView(2131558711, layoutInflater, viewGroup, bundle);
        return rootView;
    }

    /**
     * Only resets paging state and hands the page type to refreshListener; with no listener set,
     * nothing is requested here.
     */
    public void onRefresh() {
        Logger.debug(TAG, "onRefresh-----------------");
        nextKey = "";
        loadEnded = false;
        updateRefreshing(false);
        if (refreshListener != null) {
            refreshListener.refresh(pageType);
        }
    }

    public void onResume() {
        // Set before super.onResume() runs, so it already holds true while the base class resumes.
        isCurrentIndex = true;
        super.onResume();
    }

    /**
     * NoticeSync.run follows the base reload; its failures are printed and do not undo the reload.
     */
    public void reload() {
        super.reload();
        try {
            NoticeSync.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the enum constant's name, for example "praise", as the current page id with false as
     * the second argument.
     */
    public void setCurrentPageId() {
        switch (this.pageType) {
            case praise:
                setActivityCurrentPage(NoticePageType.praise.name(), false);
                break;
            case notification:
                setActivityCurrentPage(NoticePageType.notification.name(), false);
                break;
        }
    }

    public void setDataLoadedListener(DataLoadedListener listener) {
        dataLoadedListener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    /**
     * Called on a load whose next key is empty, before that page's items are applied.
     */
    public interface DataLoadedListener {
        void loaded(NoticePageType type);
    }

    /**
     * Receives the page type when the list is pulled to refresh.
     */
    public interface RefreshListener {
        void refresh(NoticePageType type);
    }
}
