/*
 * Shows a search screen for one page type ("tag", "user" or another value), first listing saved
 * search history and then search results. The query text comes from an EditText the host hands in
 * through setEditText, so that must happen before any load method runs. searchType tracks the
 * mode: history (0) after loadHistory, new (1) after loadData or loadUser, and search (2) after
 * loadSearchData. Only search mode lets the endless scroll listener fetch further pages, using
 * nextOffset. Each loader's callback checks the fragment is still attached, replaces
 * searchResults, passes it to searchAdapter with pageType, keyword and extras, and switches the
 * header row at list position 0.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.mobile.auth.R;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.SearchCommonView;
import com.quaronia.live.views.SearchUserView;

import java.util.List;
import java.util.Map;

import unnamed.CommonDialog;
import unnamed.CrashReporter;
import unnamed.ListEndlessScrollListener;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.SearchAdapter;
import unnamed.SearchHistoryHelper;
import unnamed.SearchItem;
import unnamed.ShowDataProvider;
import unnamed.ViewUserListener;
import unnamed.WorkerPool;

public class SearchFragment extends Fragment implements AdapterView.OnItemClickListener,
                                                        AdapterView.OnItemLongClickListener {
    /**
     * These values match the "tag" and "user" literals that pageType is compared with throughout
     * the class.
     */
    public static final String TYPE_TAG = "tag";
    public static final String TAG_USER = "user";

    /**
     * The bundle should carry the "pageType" string, which both onCreate and onResume read.
     */
    public static SearchFragment newInstance(Bundle bundle) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public View footerView;
    /**
     * Returning false leaves the touch unconsumed, so the list still scrolls and handles clicks
     * after the keyboard is hidden.
     */
    public final View.OnTouchListener touchListener = (v, event) -> {
        hideKeyboardOnTouch(v, event);
        return false;
    };

    private static boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        KeyboardUtils.hideSoftInput(v);
        return false;
    }
    /**
     * Every load method reads its query straight from this field, so the host must call
     * setEditText before any load is triggered.
     */
    public EditText searchInput;

    public SearchAdapter searchAdapter;
    public SearchAdapter getAdapter() {
        return searchAdapter;
    }

    /**
     * Chooses the history type, the header wording and the provider query; onResume reads it again
     * from the arguments.
     */
    public String pageType;
    /**
     * Holds one of the SEARCH_TYPE_* constants; onLoadMore and onItemClick branch on it.
     */
    public int searchType;
    /**
     * Consulted only by onItemLongClick; if it is unset, the resulting exception is caught there
     * and the long click is not consumed.
     */
    public Listener listener;

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        Bundle bundle = getArguments();
        if (bundle == null) {
            CrashReporter.logError("SearchFragment", "Error getting arguments from SearchFragment");
            return;
        }
        this.pageType = bundle.getString("pageType");
        Logger.debug("SearchFragment", "onAttach " + this.pageType);
        try {
            // host is public and may already have been set by the caller; an activity that does
            // not implement ViewUserListener throws ClassCastException, which is caught and leaves
            // host null.
            if (host == null) {
                host = (ViewUserListener) getActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchAdapter = new SearchAdapter(getActivity());
        searchAdapter.setViewUserListener(host);
        loadHistory();
    }

    public ListView listView;
    public View headerView;
    public ProgressBar progressBar;
    public View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        // The header and footer are inflated without a parent so that the ListView supplies their
        // layout params when they are added.
        headerView = inflater.inflate(R.layout.search_loyout_head, null);
        footerView = inflater.inflate(R.layout.global_loading_layout, null);
        listView = rootView.findViewById(R.id.listView);
        // The header takes adapter position 0, so every list position is one more than its index
        // in searchResults; the delete path subtracts 1 for this reason.
        listView.addHeaderView(headerView);
        // The footer holds the paging spinner that showContainer and hideContainer toggle; passing
        // false makes it unselectable.
        listView.addFooterView(footerView, null, false);
        listView.setOnTouchListener(touchListener);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnScrollListener(scrollListener);
        progressBar = rootView.findViewById(R.id.progress_bar);
        return rootView;
    }

    /**
     * Set by loadData and loadUser, then used for the header text and passed to the adapter;
     * loadSearchData uses its own local copy of the input instead.
     */
    public String keyword;
    /**
     * Offset returned with the last non-empty page; onLoadMore passes it to loadSearchData.
     */
    public int nextOffset;
    /**
     * Replaced by history loads, new searches and first pages; later pages are appended to it in
     * place.
     */
    public List<SearchItem> searchResults;

    /**
     * Taken from the latest provider callback and passed along on every setData, so a history load
     * reuses the extras of the previous search, which are null before any search.
     */
    public Map<String, String> extras;

    /**
     * Hides the header and both of its text views; the header stays in the list, so the position
     * shift of one still applies.
     */
    public void removeHeaderView() {
        Logger.debug("SearchFragment", "hide head view");
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
            headerView.findViewById(R.id.seach_title).setVisibility(View.GONE);
            headerView.findViewById(R.id.search_subtitle).setVisibility(View.GONE);
        }
    }

    /**
     * Used when history is not empty: only the title is shown, and the subtitle stays hidden.
     */
    public final void showDefaultHeader() {
        removeHeaderView();
        Logger.debug("SearchFragment", "set head view 1");
        if (headerView != null) {
            NiceEmojiTextView header_title = headerView.findViewById(R.id.seach_title);
            NiceEmojiTextView header_subtitle = headerView.findViewById(R.id.search_subtitle);
            header_title.setText(getString(R.string.title_activity_search));
            headerView.setVisibility(View.VISIBLE);
            header_title.setVisibility(View.VISIBLE);
            header_subtitle.setVisibility(View.GONE);
        }
    }

    /**
     * For example, with tag "user" and query "ann", the subtitle becomes the user highlight string
     * formatted with "ann" and the title is hidden; any other tag leaves the subtitle text
     * unchanged.
     */
    public final void showSearchHeader(String tag, String query) {
        Logger.debug("SearchFragment", "set head view 2");
        removeHeaderView();
        NiceEmojiTextView header_title = headerView.findViewById(R.id.seach_title);
        NiceEmojiTextView header_subtitle = headerView.findViewById(R.id.search_subtitle);
        if ("tag".equals(tag)) {
            header_subtitle.setText(String.format(getString(R.string.search_result_highlight_tag)
                    , query));
        } else if ("user".equals(tag)) {
            header_subtitle.setText(String.format(getString(R.string.search_result_highlight_user),
                    query));
        }
        headerView.setVisibility(View.VISIBLE);
        header_subtitle.setVisibility(View.VISIBLE);
        header_title.setVisibility(View.GONE);
    }

    /**
     * On confirm, the row is removed from the shown list and the history entry with the given id
     * is deleted.
     */
    public final void showDeleteDialog(final long id, int position, String tag) {
        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getChildFragmentManager());
        builder.setTitle(getString(R.string.delete_title)).setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list positions are shifted by one for the header view
                searchResults.remove(position - 1);
                searchAdapter.notifyDataSetChanged();
                // For example, a long press at list position 3 removes searchResults index 2 and
                // then deletes the stored entry.
                SearchHistoryHelper.delete(id);
            }
        }).setOnNegativeClickListener(new CommonDialog.DialogCallback()).show();
    }

    /**
     * Only loadData checks this flag; both of its callbacks reset it.
     */
    public boolean loading = false;

    /**
     * Runs a brand search for the current input through ShowDataProvider and shows the results in
     * new mode with the highlight header.
     */
    public void loadData() {
        searchType = SEARCH_TYPE_NEW;
        Logger.debug("SearchFragment", "pageType is: " + this.pageType);
        keyword = searchInput.getText().toString();
        Logger.debug("SearchFragment", "name is:" + this.keyword);
        // The mode has already switched to new before this check, so empty input still changes
        // searchType.
        if (TextUtils.isEmpty(this.keyword)) {
            return;
        }

        // A second call while a request is outstanding is dropped rather than queued.
        if (loading) {
            return;
        }

        loading = true;

        // The spinner appears only when the list is empty; otherwise the old rows stay visible
        // until the results arrive.
        if (progressBar != null && searchAdapter.getCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }

        ShowDataProvider provider = new ShowDataProvider();
        provider.setListener(new LoadCallback() {
            @Override
            public void onError(Throwable throwable) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                loading = false;
            }

            @Override
            public void onItems(List<SearchItem> items, Map<String, String> extra) {
                if (getActivity() == null) {
                    return;
                }
                Logger.debug("SearchFragment", "search data loaded");
                searchResults = items;
                extras = extra;
                searchAdapter.setData(searchResults, pageType, false, SEARCH_TYPE_NEW, keyword, extras);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                showSearchHeader(pageType, keyword);
                loading = false;
            }
        });
        provider.searchBrands(keyword, this.pageType);
    }

    /**
     * Loads saved searches of the type that matches pageType and resets the mode to history.
     */
    public void loadHistory() {
        searchType = 0;
        if (progressBar != null && searchAdapter.getCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // history type: 1 for users, 0 for tags and everything else
        int type = "tag".equals(pageType) ? 0 : "user".equals(pageType) ? 1 : 0;
        SearchHistoryHelper.load(type, new SearchHistoryHelper.HistoryCallback() {
            @Override
            public void onLoaded(List<SearchItem> items) {
                if (getActivity() == null) {
                    return;
                }
                searchResults = items;
                searchAdapter.setData(searchResults, pageType, true, SEARCH_TYPE_HISTORY, "",
                        extras);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // A non-empty history shows the title header; an empty or null one hides the
                // header entirely.
                if (items != null && items.size() > 0) {
                    showDefaultHeader();
                } else if (items == null || items.size() == 0) {
                    removeHeaderView();
                }
            }
        });
    }

    /**
     * Pages are fetched only in search mode. The listener is marked loading and the footer spinner
     * is shown before the next page is requested at nextOffset.
     */
    public final ListEndlessScrollListener scrollListener = new ListEndlessScrollListener() {
        @Override
        public void onLoadMore(int position, int count) {
            if (searchType == SEARCH_TYPE_SEARCH) {
                setLoading(true);
                showContainer();
                loadSearchData(nextOffset);
            }
        }
    } ;

    public final void showContainer() {
        if (footerView != null) {
            footerView.findViewById(R.id.container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offset 0 replaces the list and puts the adapter in search mode, while a larger offset
     * appends. For example, offset 0 returns 20 items with nextOff 20, and the next scroll then
     * calls loadSearchData(20) and appends that page.
     */
    public void loadSearchData(final int offset) {
        // The local keyword shadows the field, so the query is the input text at the moment of the
        // call.
        String keyword = searchInput.getText().toString();
        searchType = SEARCH_TYPE_SEARCH;
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        ShowDataProvider provider = new ShowDataProvider();
        provider.setListener(new LoadCallback() {
            @Override
            public void onSearchResult(List<SearchItem> items, int nextOff, Map<String, String> extra) {
                if (getActivity() == null) {
                    return;
                }
                extras = extra;
                Logger.debug("SearchFragment", "onSearchDataLoaded " + items.size());
                if (items.size() == 0) {
                    // A toast is shown only when an empty page arrives and nothing is listed yet;
                    // nextOffset is not advanced, so the next scroll asks for the same offset
                    // again.
                    if (searchResults.size() == 0) {
                        Toaster.show(R.string.no_search_results);
                    }
                } else {
                    if (offset == 0) {
                        searchAdapter.setSearchType(SEARCH_TYPE_SEARCH);
                        searchResults = items;
                        searchAdapter.setData(searchResults, pageType, false,
                                SEARCH_TYPE_SEARCH, keyword, extras);
                    } else {
                        searchResults.addAll(items);
                        searchAdapter.notifyDataSetChanged();
                    }
                    nextOffset = nextOff;
                }
                // Every outcome, including an empty page or an error, hides the footer spinner and
                // clears the scroll listener's loading state.
                hideContainer();
                scrollListener.setLoading(false);
            }

            @Override
            public void onError(Throwable throwable) {
                scrollListener.setLoading(false);
                hideContainer();
            }
        });
        provider.searchTagsOrUsers(keyword, this.pageType, offset);
    }

    public final void hideContainer() {
        if (footerView != null) {
            footerView.findViewById(R.id.container).setVisibility(View.GONE);
        }
    }

    /**
     * The values are not in order: history is 0, new is 1 and paged search is 2.
     */
    static final int SEARCH_TYPE_HISTORY = 0;
    static final int SEARCH_TYPE_SEARCH = 2;
    static final int SEARCH_TYPE_NEW = 1;

    /**
     * Filters followed users on a worker thread instead of calling the server; unlike loadData, it
     * does not check or set the loading flag.
     */
    public void loadUser() {
        searchType = SEARCH_TYPE_NEW;
        keyword = searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        if (progressBar != null && this.searchAdapter.getCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // SearchUserTask runs on WorkerPool and hands its matches to SearchUserPoster, which fills
        // the list.
        WorkerPool.execute(new SearchUserTask(this, keyword));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.info("SearchFragment", "mSearchType " + searchType);
        if (position == 0 && searchType == SEARCH_TYPE_NEW) {
            removeHeaderView();
            loadSearchData(0);
        }
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (listener.isFirstLoad()) {
                if (searchResults != null && position - 1 <= searchResults.size()) {
                    SearchItem item = getAdapter().getItem(position - 1);
                    if (view instanceof SearchUserView) {
                        showDeleteDialog(((User) item.item).uid, position, TAG_USER);
                    } else if (view instanceof SearchCommonView) {
                        showDeleteDialog(((Brand) item.item).id, position, TYPE_TAG);
                    }
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public ViewUserListener host;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            KeyboardUtils.hideSoftInput(searchInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageType = getArguments().getString("pageType");
    }

    public void setEditText(EditText editText) {
        searchInput = editText;
    }

    public void setSearchFragmentListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host; isFirstLoad decides whether a long press offers deletion.
     */
    public interface Listener {
        boolean isFirstLoad();
    }
}
