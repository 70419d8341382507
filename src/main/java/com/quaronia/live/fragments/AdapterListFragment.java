/*
 * A base fragment for paged lists, built on ListFragment. The subclass supplies listAdapter and
 * implements onRefresh, hasMore and loadMore, and the base calls them from lifecycle and scroll
 * events. When the activity is created with an empty adapter, startRefresh marks the fragment as
 * refreshing and calls onRefresh and then loadMore. Later pages come from the endless scroll
 * listener through onLoadMoreInternal, which does nothing while a refresh is running. Subclasses
 * call onLoadEnd to clear the refreshing flag and hide the NiceListView footer. Header views are
 * held in fields with "added" flags, so each is added once per created view and removed when that
 * view is destroyed. The base also reports page names to an AbsActivity host, saves and restores
 * the scroll position, and asks for the permissions declared with RequirePermissions.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.live.R;
import com.quaronia.live.views.listview.NiceListView;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.ListEndlessScrollListener;
import unnamed.Logger;

public abstract class AdapterListFragment<Adapter extends BaseAdapter> extends ListFragment implements ReloadableFragment {

    /**
     * Must be set by the subclass before onActivityCreated. If it is null there, getCount throws,
     * the exception is caught and printed, and no first refresh happens.
     */
    public Adapter listAdapter;
    /**
     * Set to true by setPrimary only when the fragment is resumed and primary, and cleared in
     * onPause. updateCurrentPage skips reporting while this is true and the fragment is no longer
     * primary.
     */
    public boolean isCurrentIndex = false;
    /**
     * Stops a header from being added twice to the same ListView. onDestroyView resets it, so a
     * recreated view gets the header again in onViewCreated.
     */
    public boolean headerViewAdded = false;
    public boolean extraHeaderViewAdded = false;
    public View headerView;
    public View extraHeaderView;
    public View inflatedView;
    /**
     * True from startRefresh, or from an accepted load-more, until onLoadEnd. While it is true,
     * onLoadMoreInternal refuses to start another load.
     */
    public boolean refreshing = false;
    /**
     * Starts as true and is flipped only by a change in scroll direction or by enableLoadMore, so
     * its hooks fire once per change of state.
     */
    public boolean loadEnabled = true;
    /**
     * Created lazily by addDisposable and disposed in onDestroy, not in onDestroyView.
     */
    public CompositeDisposable disposables;
    public final ListEndlessScrollListener endlessScrollListener = new ListEndlessScrollListener() {
        @Override
        public void onScrollDirectionChanged(boolean isScrollingUp) {
            // Scrolling up while loading is enabled turns it off and calls onLoadEnabled.
            // Scrolling down while it is off turns it back on and calls onLoadStart.
            if (loadEnabled && isScrollingUp) {
                loadEnabled = false;
                onLoadEnabled();
            }
            if (!loadEnabled && !isScrollingUp) {
                loadEnabled = true;
                onLoadStart();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // Calls the base listener first so its own paging bookkeeping runs, then forwards the
            // positions to the onScrolled hook.
            AdapterListFragment.this.onScrolled(firstVisibleItem, visibleItemCount, totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
            // Only a touch drag counts. A fling or a return to idle does not call
            // onScrollDragging.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                onScrollDragging();
            }
        }

        @Override
        public void onLoadMore(int currentPage, int totalItemsCount) {
            onLoadMoreInternal();
        }
    };

    public boolean primary = false;

    /**
     * A subclass's own blank tip, shown as a list header in place of the list_blank_container;
     * null unless the subclass inflates one.
     */
    public View blankTipView;

    /**
     * Request code that tells this fragment's permission request apart in the int-based
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_REQUIRED_PERMISSIONS = 0x4C4F;

    /** Asks for the permissions of {@link RequirePermissions} that are not granted yet. */
    public void requestRequiredPermissions() {
        // The annotation is read from the runtime subclass. If it is absent, or the fragment is
        // not attached to a context, nothing is asked.
        RequirePermissions required = getClass().getAnnotation(RequirePermissions.class);
        if (required == null || getContext() == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        List<Pair<String, Boolean>> granted = new ArrayList<>();
        for (String permission : required.value()) {
            if (requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(new Pair<>(permission, true));
            } else {
                missing.add(permission);
            }
        }
        // If nothing is missing, no system dialog is shown and the subclass gets the all-granted
        // list at once. An empty annotation value gives an empty list.
        if (missing.isEmpty()) {
            onRequestPermissionsResult(granted);
        } else {
            // Only the missing permissions are asked for. The list that comes back through the
            // overload below therefore leaves out those already granted: with A granted and B
            // missing, the result holds only B.
            requestPermissions(missing.toArray(new String[0]), REQUEST_REQUIRED_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are left to the superclass.
        if (requestCode != REQUEST_REQUIRED_PERMISSIONS) {
            return;
        }
        List<Pair<String, Boolean>> results = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A grantResults array shorter than permissions counts the unmatched entries as
            // denied, so the index never runs out of bounds.
            results.add(new Pair<>(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
        onRequestPermissionsResult(results);
    }

    /** Each asked permission with whether it is granted; subclasses act on it, this logs denials. */
    protected void onRequestPermissionsResult(List<Pair<String, Boolean>> results) {
        for (Pair<String, Boolean> result : results) {
            if (!result.second) {
                Logger.log(getClass().getSimpleName(), "permission denied: " + result.first);
            }
        }
    }

    public void onScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public void onScrollDragging() {

    }

    /**
     * A load runs only when no refresh is in progress, the subclass reports more data, and the
     * adapter already has items; an empty list is left to startRefresh. In any other case
     * onLoadEnd runs. For example, when hasMore is false, the refreshing flag is cleared and the
     * footer is hidden.
     */
    private void onLoadMoreInternal() {
        if (!isRefreshing() && hasMore() && listAdapter != null && listAdapter.getCount() > 0) {
            setRefreshing(true);
            loadMore();
        } else {
            onLoadEnd();
        }
    }

    /**
     * Called once from onActivityCreated, just before the first startRefresh, when the adapter is
     * empty.
     */
    public void onInitialEmpty() {

    }

    public void disposeRequests() {
        if (disposables != null) {
            // After this, addDisposable sees a disposed composite and creates a new one, so later
            // requests can still be tracked.
            disposables.dispose();
        }
    }

    public void hideBlankTip() {
        // getView returns null before the view exists or after it is gone. The resulting exception
        // is caught and printed.
        try {
            View blank = getView().findViewById(R.id.list_blank_container);
            if (blank != null) {
                blank.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onLoadStart() {

    }

    public void onLoadEnd() {
        // updateRefreshing logs and then calls setRefreshing, so the flag and the listener's
        // loading state both end up false. This allows the next onLoadMoreInternal to run.
        updateRefreshing(false);
        setRefreshing(false);
        if (getListView() instanceof NiceListView) {
            ((NiceListView) getListView()).setFooterViewShow(false);
        }
    }

    /**
     * Called from onCreateView and from startRefresh. On an empty first start it is called in both
     * places.
     */
    public abstract void onRefresh();

    public abstract boolean hasMore();

    /**
     * Called by startRefresh and by onLoadMoreInternal. Both have already set refreshing to true
     * before the call.
     */
    public abstract void loadMore();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debug("AdapterListFragment", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        try {
            setListAdapter(listAdapter);
            // A refresh starts only for an empty adapter, so an adapter that kept its items across
            // a view recreation keeps showing them.
            if (listAdapter.getCount() == 0) {
                onInitialEmpty();
                startRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Logger.info("AdapterListFragment", "onAttach");
        super.onAttach(context);
        // Reports this fragment's page name as soon as it attaches, before any view exists.
        updateCurrentPage();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onRefresh runs before the view is returned, so subclass state is reset before
        // onActivityCreated checks whether the adapter is empty.
        View view = inflateContentView(R.layout.fragment_list_base, inflater, container, savedInstanceState);
        onRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are disposed with the fragment, not with its view, so they survive a view
        // recreation.
        disposeRequests();
    }

    @Override
    public void onDestroyView() {
        try {
            // Headers are detached and their flags reset so that onViewCreated adds them to the
            // next ListView. getListView may return null here; the resulting exception is caught.
            if (headerView != null) {
                Logger.info("AdapterListFragment", "going to remove headerView real2");
                headerViewAdded = false;
                getListView().removeHeaderView(headerView);
            }
            if (extraHeaderView != null) {
                extraHeaderViewAdded = false;
                getListView().removeHeaderView(extraHeaderView);
            }
            getListView().setOnScrollListener(null);
            setListAdapter(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        isCurrentIndex = false;
        if (getActivity() instanceof AbsActivity) {
            // The simple name loses its underscores before it is reported: a class named
            // "HomeFragment_" is reported as "HomeFragment".
            String currentName = getClass().getSimpleName().replace("_", "");
            ((AbsActivity) getActivity()).setPreviousPage(currentName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCurrentPage();
        Logger.verbose("AdapterListFragment", "Fragment onResume " + getClass().getCanonicalName());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // getListView returns null instead of throwing, so no scroll position is saved before
            // the list exists. With item 12 first visible and its top 30px above the edge, this
            // stores index 12 and top -30.
            if (getListView() != null) {
                int index = getListView().getFirstVisiblePosition();
                View v = getListView().getChildAt(0);
                int top = (v == null) ? 0 : v.getTop();
                outState.putInt("index", index);
                outState.putInt("top", top);
                Logger.debug("AdapterListFragment", "onSaveInstanceState " + index + " " + top);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Logger.info("AdapterListFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        try {
            // The same listener instance is set each time a view is created. onDestroyView clears
            // it again.
            getListView().setOnScrollListener(getEndlessScrollListener());
            // The loading footer is shown only while the subclass reports more pages.
            if (getListView() instanceof NiceListView) {
                ((NiceListView) getListView()).setFooterViewShow(hasMore());
            }
            if (headerView != null && !headerViewAdded) {
                Logger.info("AdapterListFragment", "going to add headerView real");
                headerViewAdded = true;
                getListView().addHeaderView(headerView);
            }
            if (extraHeaderView != null && !extraHeaderViewAdded) {
                extraHeaderViewAdded = true;
                getListView().addHeaderView(extraHeaderView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs before super so the position is applied to the restored list. Missing keys read as
        // 0, which means the top of the list.
        if (savedInstanceState != null) {
            try {
                int index = savedInstanceState.getInt("index");
                int top = savedInstanceState.getInt("top");
                Logger.debug("AdapterListFragment", "onViewStateRestored " + index + " " + top);
                getListView().setSelectionFromTop(index, top);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }


    /**
     * Sets the list header. It is added to the list at once when the view exists, otherwise
     * onViewCreated adds it.
     */
    public void addHeaderView(View view) {
        headerView = view;
        // Once headerViewAdded is true, a later call only replaces the field and does not add the
        // new view.
        if (getView() != null && !headerViewAdded) {
            headerViewAdded = true;
            getListView().addHeaderView(view);
        }
    }

    @Override
    public void reload() {
        // The interface reload counts as user-triggered, so it scrolls to the top and then
        // refreshes.
        reload(true);
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
        // onPrimary runs only when the fragment is resumed. Otherwise only the flag is stored.
        if (isResumed() && primary) {
            isCurrentIndex = true;
            onPrimary();
        }
    }

    public void showBlankTip(Fragment fragment) {
        Logger.verbose("AdapterListFragment", "showBlankTip");
        if (fragment == null) {
            return;
        }
        try {
            // The container's views are cleared and its contents replaced by the given child
            // fragment on the back stack. A null getView or a missing container is caught and
            // printed.
            ViewGroup blankContainer = (ViewGroup) getView().findViewById(R.id.list_blank_container);
            blankContainer.setVisibility(View.VISIBLE);
            blankContainer.removeAllViews();
            FragmentTransaction fragmentTransaction = getChildFragmentManager()
                    .beginTransaction();
            fragmentTransaction.replace(R.id.list_blank_container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction.commit();
            Logger.verbose("AdapterListFragment", "showBlankTip commit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Starts from the host activity when attached, otherwise falls back to the Fragment
        // implementation.
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    public void onPrimary() {

    }

    public void setActivityCurrentPage(String pageName, boolean needJump) {
        if (getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).setCurrentPage(pageName, needJump);
        }
    }

    public void setActivityPreviousPage(String pageName, boolean needJump) {
        if (getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).setPreviousPage(pageName, needJump);
        }
    }

    public void onLoadEnabled() {

    }

    public ListEndlessScrollListener getEndlessScrollListener() {
        return endlessScrollListener;
    }

    @Override
    @NonNull
    public ListView getListView() {
        ListView listView = null;
        try {
            // Returns null instead of throwing when the content view has no list yet. Callers
            // handle this with null checks or try/catch.
            listView = super.getListView();
        } catch (Exception e) {
        }
        return listView;
    }

    private void startRefresh() {
        // Sets refreshing so scroll-triggered loads are blocked, lets the subclass reset through
        // onRefresh, fetches the first page with loadMore, then turns loading back on and calls
        // onLoadStart only if scrolling had turned it off.
        updateRefreshing(true);
        setRefreshing(true);
        onRefresh();
        loadMore();
        enableLoadMore();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Also sets the scroll listener's loading state, so the listener and the field always
        // agree.
        endlessScrollListener.setLoading(refreshing);
    }

    public void updateRefreshing(boolean refreshing) {
        Logger.debug("AdapterListFragment", "setRefreshing " + refreshing);
        setRefreshing(refreshing);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public final void enableLoadMore() {
        // Does nothing when loading is already enabled, so onLoadStart is not called twice in a
        // row.
        if (!loadEnabled) {
            loadEnabled = true;
            onLoadStart();
        }
    }

    public boolean isPrimary() {
        return primary;
    }

    public View inflateContentView(int contentId, LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view. A reference is kept in inflatedView.
        inflatedView = inflater.inflate(contentId, container, false);
        return inflatedView;
    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it, so a fresh one replaces it
        // before the new request is added.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    public final void updateCurrentPage() {
        // Skips reporting when the fragment was made current but is no longer primary. An example
        // is setPrimary(false) after setPrimary(true), before the next onPause.
        if (isCurrentIndex && !isPrimary()) {
            return;
        }
        if (getActivity() instanceof AbsActivity) {
            String currentName = getClass().getSimpleName().replace("_", "");
            ((AbsActivity) getActivity()).setCurrentPage(currentName);
        }
    }

    public void reload(boolean fromClick) {
        Logger.info("AdapterListFragment", "reload " + fromClick);
        try {
            if (fromClick) {
                // The scroll is posted so it runs after the current message, and the refresh
                // starts right away.
                getListView().post(this::scrollToTop);
            }
            startRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onRefreshStarted(View view) {
        startRefresh();
    }

    private void scrollToTop() {
        try {
            // Selects position 0 with its top placed 100px below the top of the list.
            getListView().setSelectionFromTop(0, 100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
