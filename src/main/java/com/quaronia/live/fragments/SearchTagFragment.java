/*
 * Runs a tag-search screen where the user types a keyword and picks a brand, location, user or
 * custom tag from either a suggestion list or a history list. Keystrokes go through the text
 * watcher, which rebuilds local suggestions and, for non-user searches, calls refreshSearch.
 * refreshSearch asks TagDataProvider for location tags or suggest tags, and the callbacks fill the
 * result adapter. A tapped item is saved to TagHistoryRepository on a worker and announced as an
 * AddTagEvent on EventBus. contextRef is set in onAttach and views are injected before initViews,
 * so most methods depend on both; the header views exist only after initHeaderView.
 */
package com.quaronia.live.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.KeyboardUtils;
import com.mobile.auth.R;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.PoiSearchResult;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.enumerable.SearchResult.SearchResultType;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.emoji.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.helpers.events.AddTagEvent;
import com.quaronia.live.views.SearchBrandHistoryItemView;
import com.quaronia.live.views.SearchBrandItemView;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.BrandSearchResultAdapter;
import io.reactivex.functions.Consumer;
import unnamed.CroutonStyles;
import unnamed.HotUsersCallback;
import unnamed.Logger;
import unnamed.TextLengthUtils;
import unnamed.DensityUtils;
import unnamed.SearchBrandHistoryAdapter;
import unnamed.SearchRequestTask;
import unnamed.TagDataProvider;
import unnamed.TagHistoryRepository;
import unnamed.WorkerPool;

@EFragment
public class SearchTagFragment extends BaseFragment {
    public static final String TAG = SearchTagFragment.class.getSimpleName();

    /**
     * Chooses the hint text, which history loadBrands shows, which request refreshSearch makes and
     * which PoiType a typed custom tag gets.
     */
    @FragmentArg
    public Brand.PoiType searchType;
    @FragmentArg
    public double latitude;
    @FragmentArg
    public double longitude;
    /**
     * Sent as "imgid" when a tap is tracked; null becomes an empty string.
     */
    @FragmentArg
    public String imageId;
    /**
     * Each entry is turned into a selected CUSTOM Brand and placed ahead of the saved history in
     * BRAND searches, which is why low history positions count as "recommend" taps.
     */
    @FragmentArg
    public ArrayList<IntelligentTag> intelligentTags = new ArrayList<>();
    @ViewById(R.id.search_container)
    public ViewGroup container;
    @ViewById(R.id.tag_search_input)
    public NiceEmojiEditText editText;
    @ViewById(R.id.tag_search_empty)
    public ImageButton clearButton;
    @ViewById(R.id.tag_search_result)
    public ListView resultList;
    @ViewById(R.id.tag_history)
    public ListView historyList;
    @ViewById(R.id.tv_tip)
    public TextView tipView;
    @ViewById(R.id.emoji_panel)
    public FrameLayout emojiPanel;
    @ViewById(R.id.btn_emoji)
    public ImageButton emojiToggle;
    /**
     * Weak reference set in onAttach; adapters, the header inflater and the hint lookup all call
     * get() on it, so they must run after attach.
     */
    public WeakReference<Context> contextRef;
    /**
     * Backs resultList; updateSuggestions, onSearchResult and onSearchResultList each replace its
     * whole item list.
     */
    public BrandSearchResultAdapter adapter;
    /**
     * Slides the emoji toggle from 400 px below its bottom up to its top; built in initViews and
     * restarted when the input gains focus or is clicked.
     */
    public ObjectAnimator animator;
    /**
     * Cancelled in onDestroyView when it is non-null.
     */
    public SearchRequestTask requestTask;
    /**
     * headerView and the four text views below are set only by initHeaderView; showErrorState,
     * restoreSearchHeader and hideLoadingHeader dereference them without null checks.
     */
    public View headerView;
    public TextView cancelView;
    public TextView statusView;
    public TextView hintView;
    public TextView clearView;
    /**
     * Exclamation drawable shown at the right end of clearView by restoreSearchHeader; its bounds
     * are set in initHeaderView because setCompoundDrawables draws nothing without bounds.
     */
    public Drawable icon;
    /**
     * Holds the latest non-empty stat id from a search reply; trackBrandTap sends it and then sets
     * it to null, so each id goes out with at most one tap.
     */
    public String statId;
    /**
     * Last JSON reply from a suggest-tag request, stored by both suggest callbacks.
     */
    public JSONObject response;
    /**
     * Handles taps in historyList whether or not the ListView has wrapped its adapter in a
     * HeaderViewListAdapter. In the wrapped case position 0 is the header and is ignored, and
     * getItem(i) on the wrapper already accounts for the header offset. A history row gives its
     * Brand through its item view; a result row gives it through SearchResult.getResult().
     * saveBrand runs before tracking, so if it throws for an unsupported result type the catch
     * below skips tracking. Example: with 3 intelligent tags in a BRAND search, a tap at i = 2 is
     * tracked as "recommend" and one at i = 3 as "default".
     */
    public final AdapterView.OnItemClickListener historyItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Logger.log(TAG, "view is: " + view + " i is: " + i + " l is: " + l);
            Brand brand = null;
            try {
                if (adapterView.getAdapter() instanceof HeaderViewListAdapter) {
                    if (i == 0) {
                        return;
                    }
                    HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapterView.getAdapter();
                    if (headerViewListAdapter.getWrappedAdapter() instanceof SearchBrandHistoryAdapter) {
                        brand = ((SearchBrandHistoryItemView) view).getData();
                    } else if (headerViewListAdapter.getWrappedAdapter() instanceof BrandSearchResultAdapter) {
                        brand = (Brand) ((SearchResult) adapterView.getAdapter().getItem(i)).getResult();
                    }
                } else if (adapterView.getAdapter() instanceof SearchBrandHistoryAdapter) {
                    brand = ((SearchBrandHistoryItemView) view).getData();
                } else if (adapterView.getAdapter() instanceof BrandSearchResultAdapter) {
                    brand = (Brand) ((SearchResult) adapterView.getAdapter().getItem(i)).getResult();
                }
                if (brand != null) {
                    saveBrand(brand);
                    if (intelligentTags.size() > 0) {
                        if (i >= 0 && i < intelligentTags.size() && searchType.equals(Brand.PoiType.BRAND)) {
                            trackBrandTap(brand, i, "recommend");
                        } else {
                            trackBrandTap(brand, i, "default");
                        }
                    } else {
                        trackBrandTap(brand, i, "default");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Type-1 results from onSearchResultList accumulate here; requestSearchPoint resets the list
     * before each location request.
     */
    public List<SearchResult> dianpingResults = new ArrayList<>();
    /**
     * While true, new type-1 results are still stored but are not pushed into historyList.
     */
    public boolean isDianping = false;
    /**
     * Handles the three header text views: the cancel view switches to the error header, sets the
     * flag and reloads the history, the status view shows the history list, and the clear view
     * restores the header, clears the flag and shows the stored type-1 results.
     */
    public final View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.i(TAG, "onClick");
            switch (v.getId()) {
                case R.id.tv_do_not_overlay:
                    showErrorState();
                    isDianping = true;
                    loadBrands();
                    break;
                case R.id.tv_vistor:
                    showHistoryList();
                    break;
                case R.id.tv_clean:
                    restoreSearchHeader();
                    isDianping = false;
                    if (dianpingResults != null) {
                        showDianpingResults();
                    }
                    break;
            }
        }
    };

    /**
     * Maps the search type to an index into the search_tag_hint string array: USER uses 2, either
     * geolocation type uses 1, and BRAND, INTEREST and CUSTOM use 0. An unlisted type throws
     * inside the try, and a null type fails in the switch; both are caught and the method returns
     * an empty hint.
     */
    public static String getHintForType(Context context, Brand.PoiType poiType) {
        String str = "";
        try {
            int index;
            switch (poiType) {
                case USER:
                    index = 2;
                    break;
                case CUSTOM_GEOLOCATION:
                case OFFICIAL_GEOLOCATION:
                    index = 1;
                    break;
                case BRAND:
                case INTEREST:
                case CUSTOM:
                    index = 0;
                    break;
                default:
                    throw new Exception("unknown type " + poiType);
            }
            str = context.getResources().getStringArray(R.array.search_tag_hint)[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static SearchTagFragment newInstance(Bundle arguments) {
        SearchTagFragment searchTagFragment = new SearchTagFragment();
        searchTagFragment.setArguments(arguments);
        return searchTagFragment;
    }

    /**
     * Accepts only results whose type is NORMAL or ADD_CUSTOM_TAG; any other type throws before
     * anything is saved or posted. When accepted, the history write is queued on a worker and the
     * AddTagEvent is posted right away on the caller's thread.
     */
    public static void saveBrand(SearchResult searchResult) throws Exception {
        Brand brand = (Brand) searchResult.getResult();
        Logger.log(TAG, "saveBrand " + brand.title + " " + brand.type + " " + brand.id + " " + brand.getSearchResultType());
        if (searchResult.getSearchResultType() != SearchResultType.NORMAL && searchResult.getSearchResultType() != SearchResultType.ADD_CUSTOM_TAG) {
            throw new Exception("ERROR SAVING BRAND");
        }
        saveBrandInBackground(brand);
        postAddTag(brand);
    }


    /**
     * cancelAllCroutons first ensures only one message is visible. The duration of 3,600,000 ms is
     * one hour, so the message stays up until that time runs out or a later call cancels it.
     * Nothing is shown while activityRef is null, and any failure is printed and ignored.
     */
    public final void showCroutonText(int i) {
        try {
            Crouton.cancelAllCroutons();
            Configuration build = new Configuration.Builder()
                    .setDuration(3600000).setInAnimation(R.anim.abc_slide_in_top)
                    .setOutAnimation(R.anim.abc_slide_out_top).build();
            if (activityRef != null) {
                Crouton.showText(activityRef.get(), getString(i), CroutonStyles.infoStyle, R.id.top_parent, build);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the result list with the typed keyword as an ADD_CUSTOM_TAG item at position 0,
     * plus a user-tips row at position 1 for USER searches. Earlier results disappear on every
     * keystroke until a reply arrives.
     */
    public final void updateSuggestions(String keyword) {
        List<SearchResult> items = new ArrayList<>();
        items.add(0, createCustomTagItem(keyword, null));
        if (isUserSearch()) {
            items.add(1, createUserTipBrand(keyword));
        }
        adapter.setItems(items);
    }

    /**
     * Builds a new adapter in its third mode over the stored type-1 results and puts it in
     * historyList, replacing the history rows.
     */
    public final void showDianpingResults() {
        BrandSearchResultAdapter dianpingAdapter = new BrandSearchResultAdapter(contextRef.get(), searchType, true);
        dianpingAdapter.setItems(dianpingResults);
        historyList.setAdapter(dianpingAdapter);
    }

    /**
     * Hides the header's tab layout, separators, progress area, status and description, and turns
     * clearView into a plain error message with no icon; restoreSearchHeader undoes each of these
     * steps.
     */
    public final void showErrorState() {
        clearView.setCompoundDrawables(null, null, null, null);
        clearView.setText(getString(R.string.search_error_state));
        clearView.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        headerView.findViewById(R.id.tab_layout).setVisibility(View.GONE);
        headerView.findViewById(com.alipay.sdk.R.id.line1).setVisibility(View.GONE);
        headerView.findViewById(R.id.progress_container).setVisibility(View.GONE);
        headerView.findViewById(com.alipay.sdk.R.id.line3).setVisibility(View.GONE);
    }

    /**
     * If the panel is open, closes it, slides the toggle to 400 px below its bottom over 300 ms
     * and hides it; otherwise opens the panel, which also hides the soft keyboard.
     */
    @Click({R.id.btn_emoji})
    public void onEmojiToggle() {
        if (isEmojiPanelShown()) {
            hideEmojiPanel();
            ObjectAnimator.ofFloat(emojiToggle, "translationY", emojiToggle.getTop(),
                    emojiToggle.getBottom() + 400)
                    .setDuration(300).start();
            emojiToggle.setVisibility(View.GONE);
        } else {
            showEmojiPanel();
        }
    }

    /**
     * Empties the result list and gives historyList a new empty history adapter.
     */
    public final void refreshAdapters() {
        clearAdapterItems();
        resetHistoryAdapter();
    }


    public final void resetHistoryAdapter() {
        if (historyList != null) {
            historyList.setAdapter(new SearchBrandHistoryAdapter(contextRef.get(),
                    new ArrayList<>()));
        }
    }


    public final void loadBrands() {
        hideTipView();
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                final List<Brand> localBrands = queryLocalBrands();
                final List<Brand> intelligentBrands = buildIntelligentBrands();
                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        if (searchType == Brand.PoiType.BRAND) {
                            TagDataProvider.fetchBrandList(0L).subscribe(new Consumer<List<Brand>>() {
                                @Override
                                public void accept(List<Brand> list) throws Exception {
                                    final List<Brand> brands = new ArrayList<>();
                                    brands.addAll(intelligentBrands);
                                    brands.addAll(localBrands);
                                    // append fetched brands whose title is not already in the local history
                                    for (Brand brand : list) {
                                        // Scans backwards; n ends at -1 only when no local title
                                        // equals this brand's title.
                                        int n = localBrands.size() - 1;
                                        while (n >= 0) {
                                            if (localBrands.get(n).title.equals(brand.title)) {
                                                break;
                                            }
                                            --n;
                                        }
                                        if (n == -1) {
                                            brands.add(brand);
                                        }
                                    }


                                    if (historyList != null) {
                                        historyList.setAdapter(new SearchBrandHistoryAdapter(contextRef.get(),
                                                brands));
                                    }
                                }
                            });
                        }
                        if (historyList != null) {
                            List<Brand> list = new ArrayList<>();
                            if (searchType == Brand.PoiType.BRAND) {
                                list.addAll(intelligentBrands);
                            }
                            list.addAll(localBrands);
                            historyList.setAdapter(new SearchBrandHistoryAdapter(contextRef.get(),
                                    list));
                        }
                    }
                });
            }
        });
    }

    /**
     * Hides the tip and resets historyList to an empty history adapter before refreshHistory runs;
     * it does nothing when historyList is null.
     */
    public final void showHistoryList() {
        hideTipView();

        if (historyList != null) {
            resetHistoryAdapter();
            refreshHistory();
        }
    }

    public void hideEmojiPanel() {
        emojiPanel.setVisibility(View.GONE);
        emojiToggle.setImageResource(R.drawable.nim_message_button_bottom_emoji_selector);
    }

    /**
     * The event carries the chosen brand; postEmptyAddTag below posts the same event with a null
     * brand when btn_clear is tapped.
     */
    public static void postAddTag(Brand brand) {
        EventBus.getDefault().post(new AddTagEvent(brand));
    }

    public final void postEmptyAddTag() {
        EventBus.getDefault().post(new AddTagEvent(null));
    }

    /**
     * Uses a new provider and callback for each request. Only location-tag replies reach
     * onSearchResultList with their result type. The stat id is overwritten only by a non-empty
     * value, so an earlier id survives replies that lack one.
     */
    public final void requestSearchPoint() {
        Logger.d(TAG, "getSearchPoint");
        TagDataProvider tagDataProvider = new TagDataProvider();
        tagDataProvider.setCallback(new HotUsersCallback() {
            @Override
            public void onLocationTagsLoaded(int n, List<SearchResult> list, String s) {
                try {
                    if (!TextUtils.isEmpty(s)) {
                        statId = s;
                    }
                    // Exceptions from handling this reply are logged and the reply is dropped.
                    onSearchResultList(list, n);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSuggestTagsLoaded(String keyword, List<SearchResult> results, JSONObject responseJson, String statIdVal) {
                try {
                    if (!TextUtils.isEmpty(statIdVal)) {
                        statId = statIdVal;
                    }
                    response = responseJson;
                    onSearchResult(keyword, results);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        // Resetting here keeps type-1 results from an earlier keyword from mixing into this
        // request's results.
        dianpingResults = new ArrayList<>();
        // Sends the trimmed keyword, then longitude before latitude, with the last flag false.
        tagDataProvider.loadLocationTags(this.getKeywordText(), this.longitude, this.latitude, false);
    }

    /**
     * Runs once the injected views are available. Gaining focus always shows the emoji toggle and
     * plays the slide-in. A click plays it only when the toggle is hidden, so repeated clicks do
     * not restart the animation.
     */
    @AfterViews
    public void initViews() {
        adapter = new BrandSearchResultAdapter(contextRef.get(), searchType);
        animator = ObjectAnimator.ofFloat(emojiToggle, "translationY",
                emojiToggle.getBottom() + 400, emojiToggle.getTop())
                .setDuration(300);
        editText.setOnEditorActionListener(editorActionListener);
        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    emojiToggle.setVisibility(View.VISIBLE);
                    animator.start();
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emojiToggle.getVisibility() == View.GONE) {
                    animator.start();
                    emojiToggle.setVisibility(View.VISIBLE);
                }
            }
        });
        resultList.setOnItemClickListener(resultItemClickListener);
        resultList.setAdapter(adapter);
        historyList.setOnItemClickListener(historyItemClickListener);
        setHintText();
    }


    /**
     * Drops trailing characters one at a time until TextLengthUtils reports a length of at most
     * 40. Example: for a 45-character string measured at 45, i goes from 0 to 5 and the first 40
     * characters are returned. An empty string returns "". If no prefix fits, the loop ends with
     * the first character.
     */
    public final String truncateTo40(String str) {
        String ret = "";
        for (int i = 0; i < str.length(); ++i) {
            ret = str.substring(0, str.length() - i);
            if (TextLengthUtils.getLength(ret) <= 40) {
                break;
            }
        }
        return ret;
    }

    /**
     * Drops replies whose keyword no longer equals the trimmed input, and null or empty lists, so
     * the adapter keeps its earlier items. When the first result's title differs from the keyword,
     * a custom-tag item for the keyword goes in front. Since its title does not match,
     * createCustomTagItem builds it from a new Brand rather than from that result.
     */
    public final void onSearchResult(String s, List<SearchResult> list) {
        if (s.equals(getKeywordText()) && list != null && list.size() != 0) {
            if (list.size() == 0) {
                list = new ArrayList<>();
                PoiSearchResult poiSearchResult = new PoiSearchResult();
                poiSearchResult.searchResultType = SearchResultType.NO_RESULT;
                poiSearchResult.brandType = Brand.PoiType.CUSTOM_GEOLOCATION;
                if (this.isAdded()) {
                    poiSearchResult.name = getString(R.string.create_tip_no_result);
                } else {
                    poiSearchResult.name = "";
                }
                list.add(poiSearchResult);
            } else {
                boolean b4 = list.get(0) != null && list.get(0).getTitle().equals(s);
                if (!b4) {
                    list.add(0, this.createCustomTagItem(getKeywordText(), list.get(0)));
                }
            }
            adapter.setItems(list);
        }
    }

    /**
     * hideLoadingHeader runs first, so the header must already exist. A null or empty reply
     * becomes one NO_RESULT placeholder; its name is the localized no-result text when the
     * fragment is added and "" otherwise. Types other than 1 and 2 change nothing else.
     */
    public final void onSearchResultList(List<SearchResult> results, int type) {
        hideLoadingHeader();
        if (results == null || results.size() == 0) {
            results = new ArrayList<>();
            PoiSearchResult noResult = new PoiSearchResult();
            noResult.searchResultType = SearchResultType.NO_RESULT;
            noResult.brandType = Brand.PoiType.CUSTOM_GEOLOCATION;
            if (this.isAdded()) {
                noResult.name = getString(R.string.create_tip_no_result);

            } else {
                noResult.name = "";
            }
            results.add(noResult);
        }
        // Type 2: every item is cast to PoiSearchResult, and a custom tag for the keyword goes
        // first unless the keyword is empty or some name equals it exactly. Example: keyword
        // "cafe" with results ["Cafe One"] gives [custom "cafe", "Cafe One"].
        if (type == 2) {
            List<SearchResult> resultList = new ArrayList<>();
            boolean addCustom = true;
            for (int i = 0, size = results.size(); i < size; ++i) {
                if (((PoiSearchResult) results.get(i)).name.equals(getKeywordText())) {
                    addCustom = false;
                }
            }
            if (addCustom && !TextUtils.isEmpty(getKeywordText())) {
                PoiSearchResult custom = new PoiSearchResult();
                custom.searchResultType = SearchResultType.ADD_CUSTOM_TAG;
                custom.brandType = Brand.PoiType.CUSTOM_GEOLOCATION;
                custom.name = getKeywordText();
                resultList.add(custom);
            }
            resultList.addAll(results);
            Logger.log(TAG, "SearchDianpingResultAdapter");
            adapter.setItems(resultList);
        } else if (type == 1) {
            Logger.d(TAG, "use dianping");
            if (dianpingResults == null) {
                dianpingResults = new ArrayList<>();
            }
            dianpingResults.addAll(results);
            if (!isDianping) {
                showDianpingResults();
            }
        }
    }

    /**
     * Sends a suggest-tag request for the current search type and keyword; the reply is handled
     * just like requestSearchPoint's suggest callback, with the same stale-keyword check in
     * onSearchResult.
     */
    public void loadMore() {
        TagDataProvider tagDataProvider = new TagDataProvider();
        tagDataProvider.setCallback(new HotUsersCallback() {
            @Override
            public void onSuggestTagsLoaded(String keyword, List<SearchResult> results, JSONObject responseJson, String statIdVal) {
                try {
                    if (!TextUtils.isEmpty(statIdVal)) {
                        statId = statIdVal;
                    }
                    response = responseJson;
                    onSearchResult(keyword, results);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        tagDataProvider.loadSuggestTags(this.searchType, this.getKeywordText());
    }

    /**
     * Hides the header progress view, resets the status text and shows the header's top area.
     */
    public final void hideLoadingHeader() {
        headerView.findViewById(R.id.header_progress).setVisibility(View.GONE);
        statusView.setText(getString(R.string.activity_edit_gender_title));
        headerView.findViewById(R.id.header_top).setVisibility(View.VISIBLE);
    }

    public final void restoreSearchHeader() {
        clearView.setCompoundDrawables(null, null, icon, null);
        clearView.setText("");
        clearView.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.tab_layout).setVisibility(View.VISIBLE);
        headerView.findViewById(com.alipay.sdk.R.id.line1).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.progress_container).setVisibility(View.VISIBLE);
        headerView.findViewById(com.alipay.sdk.R.id.line3).setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the header with no parent, wires the three text views to the toolbar listener and
     * loads the icon. The icon must get its bounds before restoreSearchHeader uses it.
     */
    @SuppressWarnings("ConstantConditions")
    public final void initHeaderView() {
        headerView = LayoutInflater.from(contextRef.get()).inflate(R.layout.view_create_tag_header, null);
        cancelView = headerView.findViewById(R.id.tv_do_not_overlay);
        statusView = headerView.findViewById(R.id.tv_vistor);
        hintView = headerView.findViewById(R.id.tv_desc);
        clearView = headerView.findViewById(R.id.tv_clean);
        cancelView.setOnClickListener(toolbarClickListener);
        statusView.setOnClickListener(toolbarClickListener);
        clearView.setOnClickListener(toolbarClickListener);
        icon = getResources().getDrawable(R.drawable.exclamation_icon);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        restoreSearchHeader();
    }

    /**
     * Official-geolocation searches get a header, but it stays hidden, and they start with the
     * history list. All other searches load history and intelligent brands right away.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        if (isOfficialGeolocation()) {
            initHeaderView();
            headerView.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
            showHistoryList();
        } else {
            loadBrands();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Every later contextRef.get() depends on this assignment.
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        return this.inflateView(R.layout.fragment_search_tag, layoutInflater, group, bundle);
    }

    /**
     * btn_clear posts an AddTagEvent with no brand; the clear button empties the input, and the
     * text watcher then switches back to the history list.
     */
    @Click({R.id.btn_clear, R.id.tag_search_empty})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                postEmptyAddTag();
                break;
            case R.id.tag_search_empty:
                clearSearchText();
                break;
        }
    }

    @Override
    public void onDestroyView() {

        // Any request still running is cancelled before the views are torn down.
        if (requestTask != null) {
            requestTask.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the keyboard, slides the emoji toggle 200 px below its bottom and hides it, and
     * detaches the input background's drawable callback so the drawable stops calling back into
     * the edit text. Any exception is printed and ignored.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            KeyboardUtils.hideSoftInput(editText);
            ObjectAnimator.ofFloat(emojiToggle, "translationY", emojiToggle.getTop(), emojiToggle.getBottom() + 200).setDuration(300).start();
            emojiToggle.setVisibility(View.GONE);
            editText.getBackground().setCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribers run on the main thread and only while registered, that is between onResume and
     * onPause; they insert the picked emoji into, or delete it from, the input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojiInputEvent emojiInputEvent) {
        NiceEmojiconsFragment.input(editText, emojiInputEvent.emoji);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojiBackspaceEvent emojiBackspaceEvent) {
        NiceEmojiconsFragment.backspace(editText);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // EventBus throws if this object is not registered, so each call is guarded; onResume
            // does the same for a second registration.
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the panel and hides the keyboard; contextRef must hold an Activity, or the cast fails.
     */
    public void showEmojiPanel() {
        emojiPanel.setVisibility(View.VISIBLE);
        emojiToggle.setImageResource(R.drawable.nim_message_button_bottom_emoji_selector);
        DensityUtils.hideKeyboard((Activity) contextRef.get());
    }

    /**
     * Sends "post_search_tapped" with the typed prefix, position, brand title, image id, result
     * type, strategy source and stat id. search_type is set only for CUSTOM, geolocation and USER
     * brands; BRAND and INTEREST brands go without it. A null brand type fails in the switch and
     * is caught, so nothing is sent.
     */
    public final void trackBrandTap(Brand brand, int position, String resultType) {
        try {
            HashMap<String, String> property = new HashMap<>();
            property.put("prefix", editText.getText().toString());
            property.put("position", String.valueOf(position));
            property.put("fulltext", brand.title);
            property.put("imgid", imageId == null ? "" : imageId);
            switch (brand.type) {
                case CUSTOM:
                    property.put("search_type", "tag");
                    break;
                case OFFICIAL_GEOLOCATION:
                case CUSTOM_GEOLOCATION:
                    property.put("search_type", "location");
                    break;
                case USER:
                    property.put("search_type", "user");
                    break;
            }
            property.put("result_type", resultType);
            property.put("strategy_source", TextUtils.isEmpty(brand.strategySource) ? "" : brand.strategySource);
            property.put("stat_id", statId);
            statId = null;
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "post_search_tapped", property);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the header. Official-geolocation searches clear both lists and send a location
     * request; all others send a suggest request.
     */
    public void refreshSearch() {
        Logger.log(TAG, "refresh");
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
        if (isOfficialGeolocation()) {
            refreshAdapters();
            requestSearchPoint();
        } else {
            loadMore();
        }
    }

    /**
     * For rows from BrandSearchResultAdapter, the switch uses the Brand's own result type.
     * SEARCH_TAG rows start a new search, and tip, header and no-result rows are ignored; none of
     * these save anything. Other rows are tracked as "new" when the row is at position 0 and the
     * row item is an ADD_CUSTOM_TAG, as prepended by updateSuggestions or onSearchResult, and as
     * "search" otherwise. Rows from other adapters take their Brand from the item view. Every path
     * that reaches saveBrand is subject to its result-type check.
     */
    public final AdapterView.OnItemClickListener resultItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Logger.log(TAG, "view is: " + view + " i is: " + i + " l is: " + l);
            Brand brand = null;
            try {
                if (adapterView.getAdapter() instanceof BrandSearchResultAdapter) {
                    brand = (Brand) ((SearchResult) adapterView.getAdapter().getItem(i)).getResult();
                    SearchResult result = (SearchResult) adapterView.getAdapter().getItem(i);
                    switch (brand.getSearchResultType()) {
                        case SEARCH_TAG:
                            refreshSearch();
                            return;
                        case USER_TIPS:
                        case DIANPING_HEADER:
                        case NO_RESULT:
                            return;
                        default:
                            if (i == 0 && result.getSearchResultType() == SearchResultType.ADD_CUSTOM_TAG) {
                                trackBrandTap(brand, i, "new");
                            } else {
                                trackBrandTap(brand, i, "search");
                            }
                            break;
                    }
                } else {
                    brand = ((SearchBrandItemView) view).getData();
                    Logger.log(TAG, "onItemClick " + brand.type);
                }
                saveBrand(brand);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
            // Action id 3 is EditorInfo.IME_ACTION_SEARCH. This is the only path that searches for
            // USER types, and returning true consumes every editor action.
            if (n == 3) {
                Logger.log(TAG, "search " + textView.getText());
                refreshSearch();
            }
            return true;
        }
    };
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        // Trims the input, then measures it with TextLengthUtils. Over 40, it shows the length
        // warning and posts the truncation, so setText runs after this callback returns and fires
        // the watcher again with the shortened text. Every change rebuilds the local suggestions,
        // and every non-USER change also sends a network request. An empty keyword brings back the
        // history list and hides the clear button.
        @Override
        public void onTextChanged(final CharSequence charSequence, int i, int i2, int i3) {
            final String text = charSequence.toString().trim();
            if (TextLengthUtils.getLength(text) > 40) {
                showCroutonText(R.string.tag_over_length);
                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.setText(truncateTo40(charSequence.toString().trim()));
                        editText.setSelection(editText.getText().length());
                    }
                });
            }
            updateSuggestions(getKeywordText());
            if (!isUserSearch()) {
                refreshSearch();
            }
            if (getKeywordText().isEmpty()) {
                historyList.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
            } else {
                historyList.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Writes the brand to the tag history on a worker, so the call returns before the write is
     * done.
     */
    public static void saveBrandInBackground(final Brand brand) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                TagHistoryRepository.save(brand);
            }
        });
    }

    public final void clearSearchText() {
        editText.setText("");
    }

    public final void setHintText() {
        editText.setHint(getHintForType(contextRef.get(), searchType));
    }

    /**
     * Trimmed input; onSearchResult compares reply keywords against it, so a reply for "cafe "
     * still matches input "cafe".
     */
    public final String getKeywordText() {
        return this.editText.getText().toString().trim();
    }

    public final void clearAdapterItems() {
        adapter.setItems(new ArrayList<>());
    }

    @WorkerThread
    public final List<Brand> queryLocalBrands() {
        return TagHistoryRepository.query(searchType);
    }

    /**
     * Copies name, show count, sense and description into new CUSTOM Brands marked selected,
     * keeping the tags' order.
     */
    public final List<Brand> buildIntelligentBrands() {
        List<Brand> items = new ArrayList<>();
        for (IntelligentTag intelligentTag : this.intelligentTags) {
            Brand brand = new Brand();
            brand.selected = true;
            brand.title = intelligentTag.name;
            brand.type = Brand.PoiType.CUSTOM;
            brand.showCount = intelligentTag.showNum;
            brand.sense = intelligentTag.sense;
            brand.desc = intelligentTag.desc;
            items.add(brand);
        }
        return items;
    }

    public final boolean isOfficialGeolocation() {
        boolean z = false;
        if (Brand.PoiType.OFFICIAL_GEOLOCATION == searchType) {
            z = true;
        }
        return z;
    }

    public final boolean isEmojiPanelShown() {
        return emojiPanel.getVisibility() == View.VISIBLE;
    }

    public final boolean isGeolocationSearch() {
        return Brand.PoiType.OFFICIAL_GEOLOCATION == searchType;
    }

    public final boolean isUserSearch() {
        return Brand.PoiType.USER == searchType;
    }

    /**
     * The custom tag's type defaults to CUSTOM, becomes CUSTOM_GEOLOCATION for
     * official-geolocation searches, and becomes USER for user searches; the USER check comes
     * last. If the given result's title equals the keyword exactly, id, picture, title and payload
     * come from that result; otherwise the payload is a new Brand with id 0 and the keyword as
     * title. The item always reports ADD_CUSTOM_TAG, so saveBrand accepts it. Example: keyword
     * "tea" with a result titled "Tea" does not match, so a new "tea" Brand is used.
     */
    public final SearchResult createCustomTagItem(String keyword, final SearchResult result) {
        final boolean matched = result != null && result.getTitle().equals(keyword);
        Brand.PoiType poiType = Brand.PoiType.CUSTOM;
        if (isGeolocationSearch()) {
            poiType = Brand.PoiType.CUSTOM_GEOLOCATION;
        }

        if (isUserSearch()) {
            poiType = Brand.PoiType.USER;
        }

        Brand customBrand = new Brand();
        customBrand.id = 0L;
        customBrand.title = keyword;
        customBrand.type = poiType;

        return new SearchResult() {
            @Override
            public long getId() {
                return matched ? result.getId() : 0L;
            }

            @Override
            public String getPic() {
                return matched ? result.getPic() : "";
            }

            @Override
            public SearchResultType getSearchResultType() {
                return SearchResultType.ADD_CUSTOM_TAG;
            }

            @Override
            public String getSubtitle() {
                return "";
            }

            @Override
            public String getTitle() {
                return matched ? result.getTitle() : keyword;
            }

            @Override
            public Object getResult() {
                return matched ? result.getResult() : customBrand;
            }
        };
    }

    /**
     * Builds the localized user-tips row that updateSuggestions puts second; the result click
     * listener ignores it because its type is USER_TIPS.
     */
    public final Brand createUserTipBrand(String keyword) {
        Brand brand = new Brand();
        brand.searchResultType = SearchResultType.USER_TIPS;
        brand.type = Brand.PoiType.CUSTOM;
        brand.title = getString(R.string.user_tips);
        return brand;
    }

    /**
     * Hides the tip; loadBrands and showHistoryList call this before filling historyList.
     */
    public final void hideTipView() {
        tipView.setVisibility(View.GONE);
    }

    public final void refreshHistory() {
    }
}
