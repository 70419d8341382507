/*
 * Lets the user pick a followed user to link to a tag and posts the choice as a
 * TagConnectBrandEvent carrying the tag and a Brand built from the user. initViews lists followed
 * users in an index list. Typing switches to a result list filled first by a local filter: an
 * add-user row, matching users, then a search-tag row. An IME search or a tap on the search-tag
 * row starts a paged remote search that replaces or extends that list. The flags loading, loaded,
 * requesting and noResults, plus page, are shared by the text watcher, the search callback and the
 * endless scroll listener to decide when another page may be fetched.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.annotation.Nullable;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.TagConnectBrandEvent;
import com.quaronia.live.helpers.events.TagContactEvent;
import com.quaronia.live.views.ChooseUserView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.IndexAdapter;
import unnamed.ListEndlessScrollListener;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PinyinHelper2;
import unnamed.SearchItem;
import unnamed.SearchResultAdapter;
import unnamed.ShowDataProvider;
import unnamed.UserManager;
import unnamed.WorkerPool;

@EFragment
public class TagConnectUserFragment extends BaseFragment {
    static final String TAG = "TagConnectUserFragment";
    @ViewById(R.id.searchEdit)
    EditText searchEdit;
    @ViewById(R.id.btn_clear)
    ImageButton clearButton;
    @ViewById(R.id.emptyView)
    TextView emptyView;
    @ViewById(R.id.indexializehListView)
    IndexableListView indexableList;
    @ViewById(R.id.resultListView)
    ListView resultList;
    @FragmentArg
    Tag tag;

    @Click(R.id.btn_tag_contact_user)
    public void onBtnTagContactUser() {
        this.selectItem(null);
    }

    private SearchResultAdapter resultAdapter;
    /**
     * loading is set by searchUsers and cleared by its callbacks or by filterLocalUsers; loaded
     * becomes true when a remote page arrives and false on each text change; requesting blocks a
     * second remote call while one is in flight; noResults stops paging after an empty page.
     */
    protected boolean loading = false;
    /**
     * Next page to request; resetSearch sets it to 0 and the search callback replaces it with
     * nextPage.
     */
    private int page = 0;
    protected boolean loaded = false;
    protected boolean requesting = false;
    protected boolean noResults = false;
    private IndexAdapter indexAdapter;
    private List<User> users;

    /*
     * 联系人排序item点击事件
     */
    private OnItemClickListener onUserItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.debug(TAG, "onItemClick " + position);
            // Only ChooseUserView rows carry a user to select; clicks on any other row view are
            // ignored.
            if (view instanceof ChooseUserView) {
                ChooseUserView chooseUserView = (ChooseUserView) view;
                selectItem(chooseUserView.getData());
            }
        }
    };

    /*-------------------------------------------------------------
     * 以下是搜索
     -------------------------------------------------------------*/
    private OnEditorActionListener editorActionListener = new OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Logger.debug(TAG, "search " + v.getText());
                resetSearch(getQueryText());
            }
            // Returns true for every action, so all IME actions count as handled, not only search.
            return true;
        }
    };

    private OnItemClickListener resultItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.debug(TAG, "onResultItemClickListener " + position);

            try {
                // A failing cast or lookup is caught and printed, so a bad row does not crash the
                // click handler.
                SearchResult result = (SearchResult) parent.getAdapter().getItem(position);
                // NORMAL rows are selected and SEARCH_TAG rows start a remote search from page 0;
                // USER_ADD rows match neither branch and do nothing here.
                if (result.getSearchResultType() == SearchResult.SearchResultType.NORMAL) {
                    selectItem(result);
                } else if (result.getSearchResultType() == SearchResult.SearchResultType.SEARCH_TAG) {
                    resetSearch(getQueryText());
                }
            } catch (Exception expcetion) {
                expcetion.printStackTrace();
            }
        }
    };

    private ListEndlessScrollListener scrollListener = new ListEndlessScrollListener() {
        @Override
        public void onLoadMore(int firstVisibleItem, int visibleItemCount) {
            // Paging needs a remote page already loaded, no call in flight and a non-empty last
            // page; the local filter never sets loaded, so a local-only list is never paged.
            if (!loading && loaded && !requesting && !noResults) {
                searchUsers(getQueryText(), page);
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A new query clears noResults and loaded, so paging waits for a fresh remote search.
            // An empty query shows the index list; anything else shows the result list and the
            // clear button.
            noResults = false;
            loaded = false;
            // The local filter runs on every change, including an empty query, and replaces the
            // result adapter's items each time.
            filterLocalUsers(getQueryText());
            if (getQueryText().isEmpty()) {
                indexableList.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
            } else {
                indexableList.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_tag_connectuser, inflater, container, savedInstanceState);
    }

    /**
     * The title formats tag.brand.title into a string resource, so tag and its brand must be set
     * before either the filter or a search builds this row.
     */
    private Brand createAddUserItem() {
        final Brand.PoiType poiType = Brand.PoiType.CUSTOM;
        final Brand item = new Brand();
        item.searchResultType = SearchResult.SearchResultType.USER_ADD;
        item.type = poiType;
        item.title = String.format(
                getActivity().getString(R.string.nice_add_user), tag.brand.title);

        return item;
    }

    /**
     * The title embeds the query as it is at call time.
     */
    private Brand createSearchTagItem() {
        final Brand.PoiType poiType = Brand.PoiType.CUSTOM;
        final Brand item = new Brand();
        item.searchResultType = SearchResult.SearchResultType.SEARCH_TAG;
        item.type = poiType;
        item.title = String.format(
                getActivity().getString(R.string.nice_search_tag), getQueryText());
        return item;
    }

    private void refreshEmptyView() {
        // users is read once in initViews, so the empty view reflects the followed list as loaded
        // then.
        emptyView.setVisibility(users.size() > 0 ? View.GONE : View.VISIBLE);
        indexAdapter.setData(tag, users);
    }

    public void resetSearch(final String query) {
        // 重置分页信息
        page = 0;
        // Scrolls back to the top so the replaced first page is shown from its start.
        resultList.setSelection(0);
        // page is already 0, so the callback replaces the adapter items instead of appending.
        searchUsers(query, 0);
    }

    private void searchUsers(final String query, final int curPage) {
        Logger.debug(TAG, "search " + query);
        // loading is set even when no request goes out (empty query or one already in flight) and
        // then stays true until filterLocalUsers clears it, which keeps onLoadMore from firing.
        loading = true;
        if (!TextUtils.isEmpty(query) && !requesting) {
            ShowDataProvider dataProvider = new ShowDataProvider();
            dataProvider.setListener(new LoadCallback() {

                @Override
                public void onError(Throwable exception) {
                    requesting = false;
                    loading = false;
                }

                @Override
                public void onSearchResult(List<SearchItem> items, int nextPage, Map<String, String> bundle) {
                    // An empty page sets noResults so the scroll listener stops asking for more.
                    if (items == null || items.size() == 0) {
                        noResults = true;
                    }

                    List<SearchResult> itemsSearch = new ArrayList<SearchResult>();

                    for (final SearchItem searchItem : items) {
                        // Each item's payload is cast to User before it is shown.
                        itemsSearch.add((User) searchItem.item);
                    }
                    // The field page, not curPage, chooses between replacing and appending; the
                    // first page is rebuilt with the add-user row at index 0.
                    if (page == 0) {
                        itemsSearch.add(0, createAddUserItem());
                        resultAdapter.setItems(itemsSearch);
                    } else {
                        resultAdapter.addItems(itemsSearch);
                    }

                    // Example: page 0 comes back with nextPage 1, so the next onLoadMore asks for
                    // page 1.
                    page = nextPage;
                    loaded = true;
                    requesting = false;
                    loading = false;
                }
            });
            // requesting is set before the call, so a callback that runs during it still leaves
            // the flag cleared afterward.
            requesting = true;
            dataProvider.searchTagsOrUsers(query, "user", curPage);
        }
    }

    private void selectItem(SearchResult result) {
        Brand item = null;
        if (result != null) {
            // Only User results become a Brand; any other result, or null, posts the event with a
            // null item.
            if (result instanceof User) {
                final User user = (User) result;
                // Saving the recent contact runs on the worker pool instead of the calling thread.
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        UserManager.getInstance().saveRecentContact(user);
                    }
                });

                item = new Brand();
                // Maps uid to id, name to title and avatar to pic, with type USER.
                item.id = user.uid;
                item.title = user.name;
                item.pic = user.avatar;
                item.type = Brand.PoiType.USER;
            }
        }
        EventBus.getDefault().post(new TagConnectBrandEvent(this.tag, item));
    }

    private String getQueryText() {
        // Trimmed, so a query made only of spaces counts as empty.
        return searchEdit.getText().toString().trim();
    }

    private void filterLocalUsers(final String filter) {
        loading = false;
        // Both extra rows are built here because they read the activity and the search field; the
        // worker only uses the finished objects.
        final SearchResult addUserItem = createAddUserItem();
        final SearchResult searchTagItem = createSearchTagItem();
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                // Followed users are fetched again on each call, so this list can differ from the
                // one the index list was built from.
                List<User> userList = UserManager.getInstance().getFollowUsers();
                final List<SearchResult> results = new ArrayList<SearchResult>();

                // 添加 邀请好友
                SearchResult item = addUserItem;
                results.add(item);
                // 本地过滤
                String queryFilter = filter.toLowerCase(Locale.US);

                for (User user : userList) {
                    // A user matches when the lowercased name, or toPinyin applied to it, contains
                    // the lowercased filter; an empty filter matches every user.
                    String searchValue = user.name.toLowerCase(Locale.US);
                    if (PinyinHelper2.getInstance().toPinyin(searchValue).contains(queryFilter)
                            || searchValue.contains(queryFilter)) {
                        results.add(user);
                    }
                }
                // 添加 搜更多商家
                item = searchTagItem;
                results.add(item);
                // The adapter is updated through WorkerPool.post instead of directly from the
                // worker.
                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        resultAdapter.setItems(results);
                    }
                });
            }
        });
    }

    @AfterViews
    public void initViews() {
        // Followed users are loaded once here and feed both the index adapter and
        // refreshEmptyView.
        users = UserManager.getInstance().getFollowUsers();
        searchEdit.setOnEditorActionListener(editorActionListener);
        searchEdit.addTextChangedListener(textWatcher);

        indexAdapter = new IndexAdapter(this.getActivity(), IndexAdapter.buildIndexItems(users));
        resultAdapter = new SearchResultAdapter(getActivity(), Brand.PoiType.USER);

        indexableList.setAdapter(indexAdapter);
        indexableList.setFastScrollEnabled(true);
        indexableList.setOnItemClickListener(onUserItemClickListener);
        resultList.setOnItemClickListener(resultItemClickListener);
        resultList.setOnScrollListener(scrollListener);
        resultList.setAdapter(resultAdapter);
        // Also passes the tag and users to indexAdapter.setData after the adapter is built from
        // the same list.
        refreshEmptyView();

    }


    @Click({R.id.btn_cancel, R.id.btn_clear, R.id.btn_skip})
    void onBtnClick(View view) {
        // Cancel and skip both post a TagContactEvent with null; clear empties the field, which
        // fires the text watcher and brings back the index list.
        switch (view.getId()) {
            case R.id.btn_cancel:
                Logger.debug(TAG, "btnCancel");
                EventBus.getDefault().post(new TagContactEvent(null));
                break;
            case R.id.btn_clear:
                searchEdit.setText("");
                break;
            case R.id.btn_skip:
                Logger.debug(TAG, "btn_skip");
                EventBus.getDefault().post(new TagContactEvent(null));
                break;
        }
    }
}
