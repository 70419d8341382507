/*
 * Shows a list for one of two page types, users or tags, that starts as a hot list followed by the
 * saved search history and switches to paged remote search results once a query is given.
 * initViews wires the adapter's callbacks and the endless-scroll listener, and loadData(key,
 * recent) resets the paging state and chooses a hot load or a search from pageType and whether the
 * key is empty. The searching flag lets only one searchTag or searchUser request run at a time. A
 * reply for a key that is no longer currentQuery makes reloadIfStale restart loading for the
 * newest query. Failures fall back to loadSearchHistory, and taps are logged on WorkerPool with a
 * position that depends on the row type.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.common.data.enumerable.Brand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import io.reactivex.BackpressureStrategy;
import unnamed.CommonDialog;
import unnamed.DensityUtils;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import unnamed.ListEndlessScrollListener;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.CrashReporter;
import unnamed.SearchAdapter;
import unnamed.SearchApi;
import unnamed.SearchHistoryDb;
import unnamed.SearchItem;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.WorkerPool;
import unnamed.ContextCallback;
import unnamed.Router;
import unnamed.ViewUserListener;

@EFragment
public class NewSearchFragment extends BaseFragment {

    /**
     * Values of pageType; most branches treat any value other than PAGETYPE_TAG as the user page,
     * but initViews only auto-loads for PAGETYPE_USER.
     */
    public static final int PAGETYPE_USER = 0;
    public static final int PAGETYPE_TAG = 1;

    @ViewById(R.id.listView)
    public ListView listView;

    @ViewById(R.id.progressBar)
    public ProgressBar progressBar;

    @FragmentArg
    public int pageType;

    @FragmentArg
    public boolean isBlockHotUser;

    /**
     * True while a searchTag or searchUser request is outstanding; both callback paths clear it so
     * a later search can start.
     */
    public boolean searching;
    /**
     * Text last passed to loadData(String); it is logged as the "Prefix" of a tap, so it can
     * differ from the full text tapped.
     */
    public String keyword;
    /**
     * Query the visible results should belong to; search callbacks compare their own key against
     * it to detect stale replies.
     */
    public String currentQuery = "";
    /**
     * Whether endless scroll may request another page; set true when a search starts, false for
     * hot lists or after an empty page.
     */
    public boolean hasMore = false;
    public SearchAdapter adapter;
    /**
     * Set when a suggestion row is chosen, so that the host echoing the same text back into
     * loadData(String) is swallowed once.
     */
    public String pendingQuery;
    public List<User> users = new ArrayList<>();

    /**
     * Request id of the latest reply, attached to tap logs.
     */
    public String requestId;

    public NewSearchListener listener;

    /**
     * Offset returned by the last search reply, passed back as the offset of the next page on load
     * more.
     */
    public int page;

    /**
     * Key of the last loadData(key, recent) call; loadData(String) ignores a non-empty repeat of
     * it.
     */
    public String lastLoadedQuery = "";

    /**
     * Host callback that receives the chosen text, for example to put it in its search box.
     */
    public interface NewSearchListener {
        void changeContent(String key);
    }

    @AfterViews
    public void initViews() {

        adapter = new SearchAdapter(getActivity());
        // A tapped user row opens the user's page; a tapped tag row opens its page itself.
        adapter.setViewUserListener(new ViewUserListener() {
            @Override
            public void onViewUser(User user) {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(getActivity()));
            }

            @Override
            public void onViewBrandDetail(Brand brand) {
            }
        });
        adapter.setActionListener(new SearchAdapter.ActionListener() {
            @Override
            public void onItemSelected(String item) {
                DensityUtils.hideKeyboard(activityRef.get());

                // Recorded before the listener is called, because the listener may call
                // loadData(item) back; that call then sees pendingQuery and returns, leaving the
                // explicit loadData(item, true) below as the only load, which also saves the item
                // to history.
                pendingQuery = item;
                if(listener != null && !TextUtils.isEmpty(item)) {
                    listener.changeContent(item);
                }

                loadData(item, true);
            }

            @Override
            public void onItemTapped(final String item, final int position, final int type) {

                // Logging can query the history table through findPositionOf, so it runs on
                // WorkerPool instead of the calling thread.
                WorkerPool.execute(() -> logTap(item, position, type));
            }

            private void logTap(String item, int position, int type) {
                logSearchTap(item, position, type);
            }

            @Override
            public void onClearRequested(String item) {
                showClearHistoryDialog(item);

            }
        });


        listView.setOnScrollListener(new ListEndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                // The scroll listener's own page counter is ignored; the next request uses the
                // offset stored from the last reply.
                if(hasMore) {
                    searchByMode(currentQuery, NewSearchFragment.this.page);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Hides the keyboard as soon as the user starts dragging the list.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    DensityUtils.hideKeyboard(activityRef.get());
                }


                super.onScrollStateChanged(view, scrollState);
            }
        });
        listView.setAdapter(adapter);
        // A tag page does not load its hot list here; it waits for an outside loadData call.
        if(pageType == PAGETYPE_USER) loadData("");

    }

    public void loadData(String key) {

        // Example: choosing "cat" sets pendingQuery to "cat"; when the host echoes
        // loadData("cat"), this branch resets pendingQuery and returns so the search is not
        // started twice.
        if (!TextUtils.isEmpty(pendingQuery) && pendingQuery.length() > 0 && pendingQuery.equals(key) ) {
            pendingQuery = "";
            return;
        }

        // Updated even when the load below is skipped, so the logged prefix follows the latest
        // text.
        keyword = key;

        // Repeating the same non-empty key does nothing; an empty key always reloads the hot list.
        if (!TextUtils.isEmpty(lastLoadedQuery) && !TextUtils.isEmpty(key) && lastLoadedQuery.equals(key)) {
            return;
        }

        loadData(key, false);

    }

    /**
     * Resets paging and starts either a hot-list load (empty key) or a first page at offset 0;
     * recent set to true also saves the key to history on a worker thread.
     */
    public void  loadData( String key,boolean recent) {

        if(recent) {
            WorkerPool.execute(() -> saveHistory(key));
        }

        lastLoadedQuery = key;

        currentQuery = key;

        // Hot lists are not paged, so load more stays off unless a search branch below turns it
        // back on.
        hasMore = false;

        if (TextUtils.isEmpty(key)) {
            // hot page

            if(pageType == PAGETYPE_TAG) {

                loadHotTags();
            } else {

                loadHotUsers();
            }
        } else {
            // search page

            if (pageType == PAGETYPE_TAG) {
                hasMore = true;

                searchTag(key, 0);
            } else {
                hasMore = true;
                searchUser(key, 0);
            }
        }
    }
    /**
     * Used by load more to fetch the next page for the current page type.
     */
    public final void searchByMode(final String key, final int page) {

        if(pageType == PAGETYPE_TAG) {
            searchTag(key, page);
        } else {
            searchUser(key, page);

        }

    }
    public final void searchTag(final String key, final int offset) {

        // A call made while another search is in flight is dropped; the newer key is not lost,
        // because loadData has already set currentQuery and the running reply's reloadIfStale
        // picks it up.
        if (searching) {
            return;
        }
        searching = true;

        SearchApi.searchTags(key, offset, new SearchApi.PagedSearchCallback(){

            @Override
            public void onPageResult(List<SearchItem> items, int pagination, int offset, String requestId) {

                // Replies that arrive after the fragment has left its activity are dropped.
                if (getActivity() == null) {
                    return;
                }
                NewSearchFragment.this.requestId = requestId;
                NewSearchFragment.this.page = offset;

                // A pagination of 0 replaces the whole list through postListUpdate; any other
                // value appends to the adapter's list in place and redraws.
                if (pagination == 0) {
                    postListUpdate(items);
                } else {
                    adapter.getItems().addAll(items);
                    adapter.notifyDataSetChanged();
                }
                // Cleared before reloadIfStale, because the reload starts a new search that the
                // guard at the top would otherwise reject.
                searching = false;
                // Example: a reply for "ca" arrives after the user typed "cat"; "ca" differs from
                // currentQuery "cat", so "cat" is loaded from offset 0 and hasMore is left to that
                // load.
                if (reloadIfStale(key)) return;
                // An empty page ends paging for this query.
                if(items.size() == 0) {
                    hasMore = false;
                }
            }
            @Override
            public void error(String keyword) {
                searching = false;
                if (reloadIfStale(key)) return;

                // On failure the tag page replaces whatever is shown with the history list.
                loadSearchHistory();
            }
        });
    }

    public final void searchUser(final String key, final int offset) {

        Logger.debug("NewSearchFragment", "searchUser " + key);


        if(searching) {
            return;
        }
        searching = true;

        SearchApi.searchUsers(key, offset, new SearchApi.PagedSearchCallback(){

            @Override
            public void onPageResult(List<SearchItem> items, int pagination, int offset, String requestId) {

                NewSearchFragment.this.page = offset;
                NewSearchFragment.this.requestId = requestId;
                if(pagination == 0) {
                    postListUpdate(items);
                } else {
                    adapter.getItems().addAll(items);
                    adapter.notifyDataSetChanged();
                }
                searching = false;
                if (reloadIfStale(key)) return;
                if(items.size() == 0) {
                    hasMore = false;
                }
            }
            @Override
            public void error(String keyword) {
                searching = false;
                if (reloadIfStale(key)) return;
                // The user page falls back to history only when the list is empty, so earlier
                // pages stay visible after a failed load more.
                if(adapter.getCount() == 0) {
                    loadSearchHistory();
                }
            }
        });
    }

    /**
     * Returns the index in this page type's stored history whose text equals item, or 0 when there
     * is none, so a miss and the first entry log the same position.
     */
    @WorkerThread
    public final int findPositionOf(String item) {
        List<SearchItem> history = SearchHistoryDb.getInstance().queryByKey(pageType);
        if(history != null && history.size() > 0) {
            int size = history.size();
            for(int i=0; i < size; i++) {
                SearchItem searchItem = history.get(i);
                if(((String)searchItem.item).equals(item)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns true and restarts loading for currentQuery when key is no longer current, telling
     * the caller to stop handling its reply.
     */
    private boolean reloadIfStale(String key) {
        if (key.equals(currentQuery)) return false;
        loadData(currentQuery, false);
        return true;
    }

    private void saveHistory(String keyword) {
        // History is stored under the page type, so the user and tag pages keep separate lists.
        SearchHistoryDb.getInstance().saveEntry(String.valueOf(pageType), keyword);
    }

    private void deleteHistory(String keyword) {
       SearchHistoryDb.getInstance().deleteEntry(keyword, String.valueOf(pageType));
    }

    public final void showHotList(List<SearchItem> items) {
        Logger.debug("NewSearchFragment", "updateHotUi");
        WorkerPool.execute(() -> applyHotList(items));
    }

    /**
     * Prepends a title row of type 4 with a page-specific text, then shows the hot items followed
     * by the history rows as one list. This mutates the list it is given.
     */
    private void applyHotList(List<SearchItem> items) {
        try {
            // A null or empty hot list leaves the current list untouched and shows no history
            // either.
            if(items != null) {
                if (items.size() > 0) {
                    SearchItem hotTitleItem = new SearchItem();
                    hotTitleItem.type = 4;
                    if (pageType == PAGETYPE_TAG) {
                        hotTitleItem.item = this.getString(R.string.search_hot_tag_title);
                    } else {
                        hotTitleItem.item = this.getString(R.string.search_hot_topic_title);
                    }

                    // Example: a user page with isBlockHotUser set and ten hot users clears all
                    // ten and adds no title, so only the history rows follow.
                    if(pageType != PAGETYPE_TAG && isBlockHotUser) {
                        items.clear();
                    } else {
                        items.add(0, hotTitleItem);
                    }

                    Flowable<SearchItem> hotTagItemFlowable = Flowable.fromIterable(items).subscribeOn(Schedulers.io());
                    subscribeToList(hotTagItemFlowable.concatWith(createHistoryObservable()));
                }
            }
        } catch (Throwable e) {
            // Any failure here, such as getString after the fragment has detached, is printed and
            // leaves the list as it was.
            e.printStackTrace();
        }
    }
    /**
     * Shows the history rows alone; errors are sent to CrashReporter.
     */
    public final void loadSearchHistory() {
       Logger.debug("NewSearchFragment", "updateSearchHistory");
       addSubscription(createHistoryObservable()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(this::onHistoryLoaded, CrashReporter::report));
    }

    private void onHistoryLoaded(List<SearchItem> items) throws Exception {
        // Empty history leaves the current list in place.
        if(items != null && items.size() > 0) {
            postListUpdate(items);
        }

    }
    public final void postListUpdate(List<SearchItem> items) {
        // Skipped when initViews has not yet set the list and adapter; otherwise replaces the
        // adapter's items and scrolls back to the top.
        WorkerPool.post(() -> refreshAdapterListSafe(items));
    }
    private void refreshAdapterListSafe(List<SearchItem> items) {
        if (listView != null && adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
        }
    }
    /**
     * Collects the whole flowable into one list on the computation scheduler and hands it to
     * refreshAdapterList on the main thread, replacing the list and scrolling to the top.
     */
    public final void subscribeToList(Flowable<SearchItem> itemFlowable) {
        addSubscription(itemFlowable
                .subscribeOn(Schedulers.computation())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshAdapterList));
    }
    private void refreshAdapterList(List<SearchItem> items) throws Exception {
        if (listView != null && adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
        }
    }
    /**
     * Each subscription runs a new history query and emits its rows one by one, with BUFFER
     * holding rows the subscriber has not yet requested.
     */
    public final Flowable<SearchItem> createHistoryObservable() {
       return Flowable.create(this::loadHistoryList, BackpressureStrategy.BUFFER)
                .flatMapIterable(list -> list)
                .subscribeOn(Schedulers.computation());
    }
    public final void loadHotTags() {
        SearchApi.searchHotTags(new SearchApi.SearchCallback(){

            @Override
            public void onResult(List<SearchItem> items, String requestId) {
                NewSearchFragment.this.requestId = requestId;

                showHotList(items);
            }


            @Override
            public void error(String keyword) {
                loadSearchHistory();
            }
        });
    }
    public final void loadHotUsers() {
        SearchApi.searchHotUsers(new SearchApi.SearchCallback(){

            @Override
            public void onResult(List<SearchItem> items, String requestId) {
                NewSearchFragment.this.requestId = requestId;
                showHotList(items);
            }
            @Override
            public void error(String keyword) {
                loadSearchHistory();
            }
        });
    }

    /**
     * Prepends a title row of type 4 with the recent-title text only when history is non-empty and
     * an activity is attached, then emits the list once and completes; any failure is passed to
     * onError.
     */
    private void loadHistoryList(FlowableEmitter<List<SearchItem>> emitter) throws Exception {
        try {
            List<SearchItem> history = SearchHistoryDb.getInstance().queryByKey(pageType);
            if (history != null && history.size() > 0 && getActivity() != null) {
                SearchItem titleItem = new SearchItem();
                titleItem.type = 4;
                titleItem.item = getActivity().getResources().getString(R.string.search_recent_title);
                history.add(0, titleItem);
            }
            emitter.onNext(history);
            emitter.onComplete();
        } catch (Throwable e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
    public final void  showClearHistoryDialog(final String keyword) {

        // The negative button gets a plain DialogCallback; only the positive button removes the
        // entry.
        new CommonDialog.ConfirmDialogBuilder(getChildFragmentManager())
                .setTitle(getString(R.string.history_clear))
                .setOnPositiveClickListener(view -> onClearHistoryConfirmed(keyword, view))
                .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                .show();
    }

    /**
     * The visible row is removed right away while the database delete runs on a worker thread.
     */
    private void onClearHistoryConfirmed(String keyword, View view) {
        adapter.notifyDataSetChanged();

       WorkerPool.execute(() -> deleteHistory(keyword));
        removeHistoryEntry(keyword);
    }

    /**
     * Removes the first row of type 5 whose text equals keyword, then removes a recent-title row
     * left at the end of the list. Example: with [..., title, "cat"], removing "cat" leaves the
     * title last, so it is removed too.
     */
    public final void removeHistoryEntry(String keyword) {
        List<SearchItem> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            for(int i=0;i<items.size();i++) {
                SearchItem item = items.get(i);
                if(item.type == 5) {
                    if(((String)item.item).equals(keyword)) {
                        items.remove(item);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        if (items != null && items.size() > 0) {
            SearchItem lastItem = items.get(items.size() - 1);
            if (lastItem != null && lastItem.type == 4 && lastItem.item.equals(getActivity().getResources().getString(R.string.search_recent_title))) {
                items.remove(items.size() - 1);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onDestroy() {
        try {

            // Errors from release are only logged so super.onDestroy still runs.
            if(adapter != null) {
                adapter.release();
            }
        } catch(Exception e) {
            Logger.error("NewSearchFragment", e);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_search_f, inflater, container, savedInstanceState);
    }

    /**
     * Picks the label and click position for each row type; types not listed here log nothing.
     * Types 6 and 7 subtract one from any position above 0, offsetting the title row that
     * applyHotList puts first: position 3 logs 2, position 0 stays 0. Type 5 logs the entry's
     * index in stored history and an empty request id.
     */
    @WorkerThread
    public final void logSearchTap(String key, int position, int eventType) {

        String type = pageType == PAGETYPE_TAG ? "Tag" : "User";

        if (eventType == 5) {

            logSearchEvent(keyword, key, findPositionOf(key), "History", type, "");

        } else if (eventType == 6) {

            int clickPos = position == 0 ? 0 : position - 1;
            logSearchEvent(keyword, key, clickPos, "Hot", type, requestId);

        } else if (eventType == 7) {

            int clickPos = position == 0 ? 0 : position - 1;
            logSearchEvent(keyword, key, clickPos, "Hot", type, requestId);

        } else if (eventType == 0) {

            logSearchEvent(keyword, key, position, "Search", type, requestId);

        } else if (eventType == 1) {

            logSearchEvent(keyword, key, position, "Search", type, requestId);

        } else if (eventType == 8) {

            logSearchEvent(keyword, key, position, "Local_Sug", type, requestId);
        } else if (eventType == 3) {

            logSearchEvent(keyword, key, position, "Sug", type, requestId);
        }

    }

    /**
     * Packs the six values into string fields, with the position as a decimal string, and sends
     * them to NiceLogAgent as one "Rec_Search_Tapped" event.
     */
    public final void logSearchEvent(String prefix, String key, int pos, String function, String type, String requestId) {
        Map<String,String> map = new HashMap<>();
        map.put("Prefix", prefix);
        map.put("Full_Text", key);
        map.put("Click_Pos", "" + pos );
        map.put("Function_Tapped", function);
        map.put("Search_Type", type);
        map.put("Request_ID", requestId);

        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Rec_Search_Tapped", map);
    }

    public void setNewSearchListener(NewSearchListener l) {
        listener = l;
    }


}
