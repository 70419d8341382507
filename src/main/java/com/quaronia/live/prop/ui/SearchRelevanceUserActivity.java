/*
 * Lets the user search for users, pick one to receive a prop, and then send the give request.
 * onCreate reads the prop and price from the launch bundle, builds the list and listeners, and
 * fetches the first page. Each edit of the search box resets the page key and queries again,
 * cancelling any request still in flight. Scrolling to the bottom fetches the next page with the
 * key the previous response returned. Tapping an item's cancel_btn opens a confirm dialog whose
 * callback calls giveProp and hands the result to GiveResultCallback.
 */
package com.quaronia.live.prop.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.SearchRelevanceUserData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ActivitySearchRelevanceUserBinding;
import com.quaronia.live.prop.adapter.SearchRelevanceUserAdapter;
import com.quaronia.live.prop.data.PropPriceItem;
import com.quaronia.live.prop.data.PropShopItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LanguageUtils;
import unnamed.PropRepository;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RxTransformers;
import unnamed.SimpleTextWatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchRelevanceUserActivity extends KtBaseVBActivity<ActivitySearchRelevanceUserBinding> {
    @NotNull
    public static final String TAG = "SearchRelevanceUserActivity";
    /**
     * The one Launcher through which callers start this screen; its bundle keys must match the
     * ones onCreate reads.
     */
    @NotNull
    public static final Launcher Companion = new Launcher(null);

    /**
     * The prop being given, read from the launch bundle in onCreate. It stays null when the extra
     * is absent, and each use below guards for that.
     */
    @Nullable
    public PropShopItem propShopItem;

    /**
     * The chosen price option: its coin supplies the amount in the confirm text and its id is sent
     * with giveProp.
     */
    @Nullable
    public PropPriceItem propPriceItem;

    public SearchRelevanceUserAdapter userAdapter;

    /**
     * Paging cursor for searchUsers. Empty means the first page is wanted; otherwise it holds the
     * nextKey from the last successful response. showUsers uses the empty case to decide between
     * replacing and appending the list.
     */
    @NotNull
    public String pageKey = "";

    /**
     * Runs on every edit, including the programmatic clear from clearSearchText, so each change
     * both toggles the clear button and restarts the search from page one.
     */
    @NotNull
    public SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (!TextUtils.isEmpty(SearchRelevanceUserActivity.this.getSearchText())) {
                SearchRelevanceUserActivity.this.getBinding().searchButton.setVisibility(View.VISIBLE);
            } else {
                SearchRelevanceUserActivity.this.getBinding().searchButton.setVisibility(View.GONE);
            }
            SearchRelevanceUserActivity.this.onSearchTextChanged();
        }
    };

    /**
     * The search currently running, stored in onStart of each request so that the next
     * requestUsers can cancel it.
     */
    @Nullable
    public Disposable searchDisposable;

    @Override
    @NotNull
    public ActivitySearchRelevanceUserBinding getViewBinding() {
        ActivitySearchRelevanceUserBinding inflate = ActivitySearchRelevanceUserBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * Must run before any request completes, because showUsers and updateEmptyView read
     * userAdapter and would throw while it is unset.
     */
    public final void initRecyclerView() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.userAdapter = new SearchRelevanceUserAdapter();
        getBinding().recyclerView.setAdapter(this.userAdapter);
        SearchRelevanceUserAdapter searchRelevanceUserAdapter = this.userAdapter;
        // Kotlin lateinit check: throwUninitializedPropertyAccessException throws, so the null
        // assignment after it never takes effect.
        if (searchRelevanceUserAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
            searchRelevanceUserAdapter = null;
        }
        searchRelevanceUserAdapter.setOnItemChildClickListener((adapter, view, position) -> handleItemChildClick$lambda$0(this, adapter, view, position));
        // Pull-to-refresh is off, so paging happens only through load-more. showUsers turns
        // load-more on for a first page, and finishLoading turns it off when no next key is left.
        getBinding().refreshLayout.setEnableRefresh(false);
        getBinding().refreshLayout.setOnLoadMoreListener(it -> onLoadMore$lambda$3(this, it));
    }

    /**
     * Only a click on the child view with id cancel_btn opens the confirm dialog, passing the item
     * at the clicked adapter position; other child clicks are ignored.
     */
    public static final void handleItemChildClick$lambda$0(SearchRelevanceUserActivity this$0, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "view");
        if (view.getId() == R.id.cancel_btn) {
            SearchRelevanceUserAdapter searchRelevanceUserAdapter = this$0.userAdapter;
            if (searchRelevanceUserAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
                searchRelevanceUserAdapter = null;
            }
            this$0.showConfirmGiveDialog(searchRelevanceUserAdapter.getItem(position));
        }
    }

    public final void initListeners() {
        getBinding().textView.setOnClickListener(view -> onBackClick$lambda$1(this, view));
        // searchButton acts as the clear button: it empties the input, which fires textWatcher and
        // starts a fresh search with an empty query.
        getBinding().searchButton.setOnClickListener(view -> onSearchClearClick$lambda$2(this, view));
        getBinding().searchInput.addTextChangedListener(this.textWatcher);
    }

    @Nullable
    public final Disposable getSearchDisposable() {
        return this.searchDisposable;
    }

    public final void setSearchDisposable(@Nullable Disposable disposable) {
        this.searchDisposable = disposable;
    }

    public final void initView() {
        initRecyclerView();
        initListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        PropPriceItem propPriceItem;
        super.onCreate(savedInstanceState);
        // Launcher.start nests both parcelables inside an "extra_bundle" Bundle, so the outer
        // extras are unwrapped first. A missing outer or inner bundle leaves both items null.
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            bundleExtra = bundleExtra.getBundle("extra_bundle");
        }
        this.propShopItem = bundleExtra == null ? null : (PropShopItem) bundleExtra.getParcelable("extra_prop_info");
        if (bundleExtra == null) {
            propPriceItem = null;
        } else {
            propPriceItem = (PropPriceItem) bundleExtra.getParcelable("extra_sale_info");
        }
        this.propPriceItem = propPriceItem;
        // initView comes first so that userAdapter exists before the first search result arrives.
        initView();
        resetAndRequestUsers();
    }

    public static final void onBackClick$lambda$1(SearchRelevanceUserActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    public static final void onSearchClearClick$lambda$2(SearchRelevanceUserActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.clearSearchText();
    }

    public static final void onLoadMore$lambda$3(SearchRelevanceUserActivity this$0, RefreshLayout it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.loadMore();
    }

    public final void clearSearchText() {
        getBinding().searchInput.setText("");
    }

    // Loads the next page with the current page key
    public final void loadMore() {
        requestUsers();
    }

    public final void onSearchTextChanged() {
        resetAndRequestUsers();
    }

    /**
     * Never returns null: a missing Editable gives an empty string, which the watcher, the request
     * and updateEmptyView all treat as no query.
     */
    public final String getSearchText() {
        Editable text = getBinding().searchInput.getText();
        String obj = text == null ? null : text.toString();
        return obj == null ? "" : obj;
    }

    /**
     * Sends searchUsers with the current text and pageKey. Any earlier request that has not
     * finished is disposed of first so that its late result cannot overwrite the new one.
     * finishLoading is also called for it, because that request was cut short.
     */
    public final void requestUsers() {
        Disposable disposable = this.searchDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            finishLoading();
        }
        PropRepository.getInstance().searchUsers(getSearchText(), this.pageKey).compose(RxTransformers.io()).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<SearchRelevanceUserData>() {
            @Override
            public void onSuccess(@Nullable SearchRelevanceUserData data) {
                // showUsers must run before finishLoading, because it stores the new nextKey,
                // which finishLoading checks to decide whether more pages remain. Example: a first
                // page with nextKey "k2" leaves load-more on, and a later page whose nextKey is
                // empty turns it off.
                SearchRelevanceUserActivity.this.showUsers(data);
                SearchRelevanceUserActivity.this.finishLoading();
            }

            @Override
            public void onStart(@NotNull Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
                super.onStart(d);
                // Kept so that the next requestUsers can dispose of this request while it is still
                // running.
                SearchRelevanceUserActivity.this.setSearchDisposable(d);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Stops the load-more spinner and refreshes the hint text before the base class
                // handles the error.
                SearchRelevanceUserActivity.this.finishLoading();
                super.onFailed(e);
                e.printStackTrace();
            }
        });
    }

    /**
     * Clearing pageKey makes the next response replace the list instead of appending to it.
     */
    public final void resetAndRequestUsers() {
        this.pageKey = "";
        requestUsers();
    }

    /**
     * Ends the load-more animation. An empty pageKey here means the last response had no next
     * page, or a new search was just reset, so load-more stays off until showUsers turns it back
     * on for a first page.
     */
    public final void finishLoading() {
        getBinding().refreshLayout.finishLoadMore();
        if (TextUtils.isEmpty(this.pageKey)) {
            getBinding().refreshLayout.setEnableLoadMore(false);
        }
        updateEmptyView();
    }

    /**
     * Chooses the hint text. The no-results message shows only when the list is empty and a query
     * is typed; with no query, or with results, the input prompt shows.
     */
    public final void updateEmptyView() {
        SearchRelevanceUserAdapter searchRelevanceUserAdapter = this.userAdapter;
        if (searchRelevanceUserAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
            searchRelevanceUserAdapter = null;
        }
        Collection collection = searchRelevanceUserAdapter.getData();
        if ((collection == null || collection.isEmpty()) && !TextUtils.isEmpty(getSearchText())) {
            getBinding().textView2.setText(getString(R.string.commonRelevantResultsEmpty));
        } else {
            getBinding().textView2.setText(getString(R.string.propSearchEmptyPropInputPrompt));
        }
    }

    /**
     * A null response leaves the list and pageKey unchanged. With an empty pageKey the data is the
     * first page, so load-more is turned back on and the list is replaced; otherwise the page is
     * appended. Either way, pageKey then becomes nextKey.
     */
    public final void showUsers(SearchRelevanceUserData searchRelevanceUserData) {
        if (searchRelevanceUserData != null) {
            SearchRelevanceUserAdapter searchRelevanceUserAdapter = null;
            if (TextUtils.isEmpty(this.pageKey)) {
                getBinding().refreshLayout.setEnableLoadMore(true);
                SearchRelevanceUserAdapter searchRelevanceUserAdapter2 = this.userAdapter;
                if (searchRelevanceUserAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
                } else {
                    searchRelevanceUserAdapter = searchRelevanceUserAdapter2;
                }
                searchRelevanceUserAdapter.setList(searchRelevanceUserData.userList);
            } else {
                SearchRelevanceUserAdapter searchRelevanceUserAdapter3 = this.userAdapter;
                if (searchRelevanceUserAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
                } else {
                    searchRelevanceUserAdapter = searchRelevanceUserAdapter3;
                }
                List<SearchRelevanceUserData.RelevanceUserInfo> list = searchRelevanceUserData.userList;
                Intrinsics.checkNotNullExpressionValue(list, "userList");
                searchRelevanceUserAdapter.addData((Collection) list);
            }
            String str = searchRelevanceUserData.nextKey;
            Intrinsics.checkNotNullExpressionValue(str, "nextKey");
            this.pageKey = str;
        }
    }

    /**
     * Builds the dialog message from the price's coin and the prop's name. Chinese gets a spanned
     * sentence built by hand, and other languages get the confirmGiveProp2 format string. It then
     * shows ConfirmGiveUserDialog with a callback that performs the give.
     */
    public final void showConfirmGiveDialog(final SearchRelevanceUserData.RelevanceUserInfo userInfo) {
        String string = getString(R.string.confirmGiveProp);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        CharSequence text = null;
        if (LanguageUtils.isChinese()) {
            StringBuilder stringBuilder = new StringBuilder();
            PropPriceItem propPriceItem = this.propPriceItem;
            stringBuilder.append(propPriceItem == null ? null : Integer.valueOf(propPriceItem.coin));
            stringBuilder.append("星币,");
            String sb2 = stringBuilder.toString();
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("将「");
            PropShopItem propShopItem = this.propShopItem;
            stringBuilder2.append(propShopItem == null ? null : propShopItem.name);
            stringBuilder2.append("」赠送给");
            String sb3 = stringBuilder2.toString();
            // sb2 is the coin digits plus a three-character suffix. For coin 50 it has length 5,
            // so the span below covers indices 4 up to 9.
            SpannableString spannableString = new SpannableString("即将扣除" + sb2 + sb3);
            // Bold the coin amount that follows the four-character prefix
            spannableString.setSpan(new StyleSpan(1), 4, sb2.length() + 4, 17);
            text = spannableString;
        } else {
            String string2 = getString(R.string.confirmGiveProp2);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            Object[] objArr = new Object[2];
            PropPriceItem propPriceItem2 = this.propPriceItem;
            objArr[0] = propPriceItem2 == null ? null : Integer.valueOf(propPriceItem2.coin);
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append('「');
            PropShopItem propShopItem2 = this.propShopItem;
            stringBuilder3.append((Object) (propShopItem2 == null ? null : propShopItem2.name));
            stringBuilder3.append('」');
            objArr[1] = stringBuilder3.toString();
            // Arrays.copyOf only passes the two values as varargs: the first is the coin, and the
            // second is the prop name wrapped in 「」 brackets.
            String formatString = String.format(string2, Arrays.copyOf(objArr, 2));
            Intrinsics.checkNotNullExpressionValue(formatString, "format(...)");
            text = formatString;
        }

        // Sends the prop to the chosen user once the dialog is confirmed
        final class ConfirmGiveListener extends Lambda implements Function1 {

            /**
             * Builds the giveProp arguments from the activity's current prop and price items and
             * the chosen user. A missing prop id becomes an empty string, and the price id and
             * user id go through String.valueOf. The response goes to GiveResultCallback, which
             * closes this activity on success.
             */
            public final void sendProp(@Nullable SearchRelevanceUserData.RelevanceUserInfo relevanceUserInfo) {
                PropRepository repository = PropRepository.getInstance();
                PropShopItem propShopItem3 = SearchRelevanceUserActivity.this.propShopItem;
                Long userId = null;
                String propId = null;
                if (propShopItem3 != null) {
                    propId = propShopItem3.propId;
                }
                if (propId == null) {
                    propId = "";
                }
                PropPriceItem propPriceItem3 = SearchRelevanceUserActivity.this.propPriceItem;
                String valueOf = String.valueOf(propPriceItem3 == null ? null : Integer.valueOf(propPriceItem3.id));
                if (relevanceUserInfo != null) {
                    User user = relevanceUserInfo.user;
                    if (user != null) {
                        userId = user.getId();
                    }
                }
                String valueOf2 = String.valueOf(userId);
                repository.giveProp(propId, valueOf, valueOf2).compose(RxTransformers.io()).as(RxTransformers.bindToLifecycle(SearchRelevanceUserActivity.this)).subscribe(new GiveResultCallback(SearchRelevanceUserActivity.this));
            }

            public ConfirmGiveListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                // The cast expects the argument to be a RelevanceUserInfo, and Unit is returned to
                // satisfy Function1.
                sendProp((SearchRelevanceUserData.RelevanceUserInfo) obj);
                return Unit.INSTANCE;
            }
        }

        // The dialog receives the title string, the built message, the selected user, a fixed tag
        // and the listener; the give request itself is sent from the listener, not here.
        ConfirmGiveUserDialog.companion.show(getSupportFragmentManager(), string, text, userInfo, "SearchRelevanceUserActivity", new ConfirmGiveListener());
    }

    /**
     * Starts this activity with the prop and price wrapped in a nested bundle; either one may be
     * null.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public /* synthetic */ Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(@NotNull Context context, @Nullable PropShopItem propShopItem, @Nullable PropPriceItem priceItem) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, SearchRelevanceUserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_prop_info", propShopItem);
            bundle.putParcelable("extra_sale_info", priceItem);
            intent.putExtra("extra_bundle", bundle);
            context.startActivity(intent);
        }
    }
}
