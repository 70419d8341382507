/*
 * A frame view for choosing a followed user to link to a tag. Construction inflates the layout and
 * loads the followed users on an RxJava io thread, and setupList then wires the adapters and
 * listeners on the main thread. Typing filters those users locally by name or pinyin. A search
 * action or the search-tag row starts a paged remote search, and scrolling fetches further pages.
 * The page, isSearching, isRequesting, hasMore and isEmpty fields are shared by the search
 * callback, the text watcher and the scroll listener. Picking a user, back or cancel posts an
 * AddTagEvent on EventBus carrying a copied tag.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.editor.event.AddTagEvent;
import com.quaronia.live.views.ChooseUserView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ListEndlessScrollListener;
import unnamed.LoadCallback;
import unnamed.PinyinHelper2;
import unnamed.SearchItem;
import unnamed.SearchResultAdapter;
import unnamed.ShowDataProvider;
import unnamed.UserListAdapter;
import unnamed.UserManager;
import unnamed.WorkerPool;

public class ConnectUserView extends FrameLayout implements View.OnClickListener {
    public EditText searchInput;
    public ImageButton clearButton;
    public TextView emptyHint;
    public IndexableListView userList;
    public ListView searchResultList;
    public RelativeLayout panel;
    public ImageView loadingView;

    public UserListAdapter adapter;
    public SearchResultAdapter searchResultAdapter;
    public List<User> users;
    public boolean isSearching = false;
    public int page = 0;
    public boolean hasMore = false;
    public boolean isRequesting = false;
    public boolean isEmpty = false;
    public Tag tag = new ClassicTag();

    public ConnectUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConnectUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public ConnectUserView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Any exception here is logged and swallowed, for example if users or adapter has not been set
     * yet.
     */
    public final void refreshViews() {
        try {
            emptyHint.setVisibility(users.size() > 0 ? GONE : VISIBLE);
            adapter.update(tag, users);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Page 0 makes the search callback replace the result list and put the add-user row first,
     * rather than append.
     */
    public final void resetSearch(String key) {
        this.page = 0;
        searchResultList.setSelection(0);
        loadUsers(key, page);
    }

    /**
     * isSearching is set before the guard, so an empty key or a request in flight still leaves it
     * true, which blocks scroll loading until a callback or filterLocalUsers clears it.
     */
    public final void loadUsers(String key, int page) {
        this.isSearching = true;
        if (TextUtils.isEmpty(key) || isRequesting) {
            return;
        }
        ShowDataProvider provider = new ShowDataProvider();
        provider.setListener(new LoadCallback() {
            @Override
            public void onSearchResult(List<SearchItem> searchItems, int page,  Map<String, String> map) {
                // An empty page stops further scroll loads until the next text edit clears
                // isEmpty.
                if (searchItems == null || searchItems.size() == 0) {
                    isEmpty = true;
                }
                List<SearchResult> items = new ArrayList<>();
                if (searchItems != null) {
                    for (SearchItem searchItem : searchItems) {
                        // Every search item is expected to hold a User; the cast throws otherwise.
                        items.add((User) searchItem.item);
                    }
                }
                // The field still holds the page that was requested, so a first-page result
                // replaces the list and later pages append.
                if (ConnectUserView.this.page == 0) {
                    items.add(0, createAddUserBrand());
                    searchResultAdapter.setItems(items);
                } else {
                    searchResultAdapter.addItems(items);
                }
                // The next scroll request asks for whatever page number this callback reported.
                ConnectUserView.this.page = page;
                // hasMore becomes true on any result; only isEmpty stops paging.
                hasMore = true;
                isRequesting = false;
                isSearching = false;
            }

            @Override
            public void onError(Throwable e) {
                // Only the request flags are cleared, so page, hasMore and isEmpty keep their
                // values and scrolling may retry.
                isRequesting = false;
                isSearching = false;
            }
        });
        // Set before the request so a second call returns early until a callback arrives.
        isRequesting = true;
        provider.searchTagsOrUsers(key, "user", page);
    }

    public final void addUserTag(SearchResult result) {
        Brand brand = null;
        // A null or non-User result leaves brand null, so the event carries an unchanged tag copy
        // and a null title.
        if (result == null || !(result instanceof User)) {
        } else {
            final User user = (User) result;
            // The recent contact is saved on the worker pool, off the calling thread.
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    UserManager.getInstance().saveRecentContact(user);
                }
            });

            brand = new Brand();
            brand.id = user.uid;
            brand.title = user.name;
            brand.pic = user.avatar;
            brand.type = Brand.PoiType.USER;
        }
        EventBus.getDefault().post(new AddTagEvent(buildTag(tag, brand), brand == null ? null : brand.title));
    }

    public final void filterLocalUsers(final String keyNolock) {
        this.isSearching = false;
        // Built on the calling thread because its title reads the current query from the EditText.
        final Brand searchTagBrand = createSearchTagBrand();
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                List<User> allUsers = UserManager.getInstance().getFollowUsers();
                final List<SearchResult> items = new ArrayList<>();
                items.add(createAddUserBrand());
                // Names and query are lowercased with Locale.US, so matching ignores case; an
                // empty key matches every user, since contains("") is true.
                String key = keyNolock.toLowerCase(Locale.US);
                for (User user : allUsers) {
                    String displayName = user.name.toLowerCase(Locale.US);
                    // a user matches by the name itself or by its pinyin
                    String pinyin = PinyinHelper2.getInstance().toPinyin(displayName);
                    if (pinyin.contains(key) || displayName.contains(key)) {
                        items.add(user);
                    }
                }
                // The list ends up as the add-user row, the matching users, then the search-tag
                // row.
                items.add(searchTagBrand);
                // The finished list is handed back through WorkerPool.post before it replaces the
                // adapter contents.
                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        searchResultAdapter.setItems(items);
                    }
                });
            }
        });
    }

    public final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only action id 3 starts a remote search; returning true consumes every editor
            // action.
            if (actionId == 3) {
                resetSearch(getQuery());
            }
            return true;
        }
    };

    public final AdapterView.OnItemClickListener userItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows rendered as ChooseUserView yield a user; other rows are ignored.
            if (view instanceof ChooseUserView) {
                ChooseUserView userView = (ChooseUserView) view;
                User user = userView.getData();
                addUserTag(user);
            }
        }
    };
    public final AdapterView.OnItemClickListener searchItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // A NORMAL row adds a tag and a SEARCH_TAG row starts a remote search; other
                // types, such as the add-user row, do nothing here.
                SearchResult brand = (SearchResult) parent.getAdapter().getItem(position);
                if (brand.getSearchResultType() == SearchResult.SearchResultType.NORMAL) {
                    addUserTag(brand);
                } else if (brand.getSearchResultType() == SearchResult.SearchResultType.SEARCH_TAG) {
                    resetSearch(getQuery());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    // loads the next page of remote results while scrolling
    public final ListEndlessScrollListener scrollListener = new ListEndlessScrollListener() {
        @Override
        public void onLoadMore(int firstVisibleItem, int visibleItemCount) {
            // All four guards must pass: no search running, more pages, no request in flight, and
            // no empty page seen.
            if (!isSearching && hasMore && !isRequesting && !isEmpty) {
                loadUsers(getQuery(), page);
            }
        }
    };
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit resets the remote paging state and reruns local filtering. An empty query
            // switches back to the full followed-user list.
            isEmpty = false;
            page = 0;
            hasMore = false;
            // filterLocalUsers also clears isSearching, so scroll paging can resume after the
            // edit.
            filterLocalUsers(getQuery());
            if (getQuery().isEmpty()) {
                userList.setVisibility(VISIBLE);
                searchResultList.setVisibility(GONE);
                clearButton.setVisibility(GONE);
            } else {
                userList.setVisibility(GONE);
                searchResultList.setVisibility(VISIBLE);
                clearButton.setVisibility(VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Whitespace is trimmed, so a query of only spaces counts as empty.
     */
    private String getQuery() {
        return searchInput.getText().toString().trim();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editor_btn_back:
                // Back goes through addUserTag(null), which posts the unchanged tag copy with a
                // null title.
                addUserTag(null);
                break;
            case R.id.tag_connect_btn_cancel:
            case R.id.editor_btn_cancel:
                // Cancel posts the unchanged tag copy without a title argument.
                EventBus.getDefault().post(new AddTagEvent(buildTag(tag, null)));
                break;
            case R.id.tag_connect_search_clear_button:
                // Clearing the text fires the text watcher once it is attached, which shows the
                // full user list again.
                searchInput.setText("");
                break;
        }
    }

    /**
     * A null tag is ignored; otherwise the input is reset to its idle state.
     */
    public void setData(Tag tag) {
        if (tag == null) {
            return;
        }
        this.tag = tag;
        resetInputViews();
    }

    public final Brand createSearchTagBrand() {
        Brand.PoiType customType = Brand.PoiType.CUSTOM;
        Brand brand = new Brand();
        brand.searchResultType = SearchResult.SearchResultType.SEARCH_TAG;
        brand.type = customType;
        // The row title embeds the current trimmed query in the string template.
        brand.title = String.format(getContext().getString(R.string.tag_template_search_tag), getQuery());
        return brand;
    }

    public final Brand createAddUserBrand() {
        Brand.PoiType customType = Brand.PoiType.CUSTOM;
        Brand brand = new Brand();
        brand.searchResultType = SearchResult.SearchResultType.USER_ADD;
        brand.type = customType;
        // tag.brand must be non-null here, or this throws a NullPointerException.
        String keyword = tag.brand.title;
        brand.title = String.format(getContext().getString(R.string.tag_template_add_user), keyword);
        return brand;
    }

    /**
     * The old tag is copied through a JSON round trip so it is not changed. If the copy already
     * has a brand, only the new brand's id is taken and its title, pic and type stay; with no
     * brand the new one is used whole; a null brand leaves the copy as it is.
     */
    public final ClassicTag buildTag(Tag oldTag, Brand brand) {
        ClassicTag tag;
        if (oldTag == null) {
            tag = new ClassicTag();
        } else {
            tag = ClassicTag.fromJson(oldTag.toJson());
        }
        if (tag.brand != null && brand != null) {
            tag.brand.id = brand.id;
        } else if (brand != null) {
            tag.brand = brand;
        }
        return tag;
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.view_connect_user, this);
        searchInput = (EditText)findViewById(R.id.tag_connect_search_input);
        clearButton = (ImageButton)findViewById(R.id.tag_connect_search_clear_button);
        emptyHint = (TextView)findViewById(R.id.tag_connect_empty_text);
        userList = (IndexableListView)findViewById(2131362576);
        searchResultList = (ListView)findViewById(2131363845);
        panel = (RelativeLayout)findViewById(R.id.editor_battle_panel);
        loadingView = (ImageView)findViewById(R.id.loadingView);
        // Focus hides the panel, sets the hint through WorkerPool.post and shows the loading view.
        searchInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    panel.setVisibility(GONE);
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            searchInput.setHint(getResources().getString(R.string.tag_connect_input_hint));
                        }
                    });
                    loadingView.setVisibility(VISIBLE);
                }
            }
        });
        findViewById(R.id.editor_btn_back).setOnClickListener(this);
        findViewById(R.id.tag_connect_btn_cancel).setOnClickListener(this);
        findViewById(R.id.tag_connect_search_clear_button).setOnClickListener(this);
        findViewById(R.id.editor_btn_cancel).setOnClickListener(this);
        // The input listeners are attached only later in setupList, so clearing the text here does
        // not reach the text watcher.
        resetInputViews();
        loadLocalUsers();
    }

    /**
     * A null list becomes an empty one, so refreshViews shows the empty hint.
     */
    public final void setupList(List<User> user) {
        if (user == null) {
            users = new ArrayList<>();
        } else {
            users = user;
        }
        searchInput.setOnEditorActionListener(editorActionListener);
        searchInput.addTextChangedListener(textWatcher);
        adapter = new UserListAdapter(getContext(), UserListAdapter.buildIndexedList(users));
        searchResultAdapter = new SearchResultAdapter(getContext(), Brand.PoiType.USER);
        userList.setAdapter(adapter);
        userList.setFastScrollEnabled(true);
        userList.setOnItemClickListener(userItemClickListener);
        searchResultList.setOnItemClickListener(searchItemClickListener);
        searchResultList.setOnScrollListener(scrollListener);
        searchResultList.setAdapter(searchResultAdapter);
        refreshViews();
    }

    /**
     * Either outcome reaches setupList on the main thread; an error gives an empty list, so the
     * views are always wired.
     */
    public void loadLocalUsers() {
        Single.create(new SingleOnSubscribe<List<User>>() {
            @Override
            public void subscribe(SingleEmitter<List<User>> e) throws Exception {
                try {
                    List<User> users = UserManager.getInstance().getFollowUsers();
                    e.onSuccess(users);
                } catch (Exception e1) {
                    e.onError(e1);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<User>>() {
                    @Override
                    public void accept(List<User> t) {
                        setupList(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        setupList(new ArrayList<>());
                    }
                });
    }

    /**
     * Returns the input to its idle look: panel shown, loading hidden, no hint, empty text, no
     * clear button.
     */
    public void resetInputViews() {
        panel.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        searchInput.setHint(null);
        searchInput.setText("");
        clearButton.setVisibility(GONE);
    }

}
