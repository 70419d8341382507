/*
 * A tag-search panel for an editor: it shows history and recommended tags, and as the user types
 * it switches to three result tabs (brands, official geolocations, users) filled by a suggestion
 * request. Picking a tag either posts an AddTagEvent on the default EventBus or, for a user tag,
 * slides in the connect-user view. showSearch registers for emoji events, resets the views and
 * animates in; when that animation ends it may ask TagDataProvider for picture suggestions, which
 * come back through searchCallback into the "more" list. Typing flows through searchTextWatcher to
 * onSearchTextChanged and requestSearch, and the flags lastQuery, searchActive and shouldSearch
 * decide which layout shows and whether a request is sent. setData should run before showSearch,
 * since the suggestion request is skipped while sourceName is null, and hideSearch undoes
 * showSearch.
 */
package com.quaronia.live.editor.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.emoji.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;
import com.quaronia.live.editor.adapter.HistoryTagAdapter;
import com.quaronia.live.editor.bean.BrandSearchResult;
import com.quaronia.live.editor.event.AddTagEvent;
import com.quaronia.live.views.SegmentController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnimationEndListener;
import unnamed.CommonDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.EmojiPanelUtils;
import unnamed.HotUsersCallback;
import unnamed.TextLengthUtils;
import unnamed.PreferenceUtils;
import unnamed.DensityUtils;
import unnamed.TagDataProvider;
import unnamed.TagHistoryManager;
import unnamed.TagLogger;
import unnamed.WorkerPool;

/**
 * Handles its own clicks and those of the clear, save, toggle, back and "more" controls in
 * onClick.
 */
public class SearchTagView extends RelativeLayout implements View.OnClickListener {
    public View backgroundView;
    public NiceEmojiEditText searchEditText;
    public ImageButton clearButton;
    public TextView addTagText;
    public HistTagListView historyTagList;
    public NScrollView tagScrollView;
    public LinearLayout historyLayout;
    public RelativeLayout moreLayout;
    public LinearLayout searchResultLayout;
    public ImageButton toggleButton;
    public FrameLayout overlayLayout;
    public ViewPager resultPager;
    public RelativeLayout slidePanel;
    public ImageView backImage;
    public List<SearchTagResultView> resultViews;
    public ObjectAnimator translateAnimator;
    public LinearLayout contentLayout;
    public RecyclerView historyRecyclerView;
    public HistoryTagAdapter historyAdapter;
    public ConnectUserView connectUserView;
    public RelativeLayout emptyLayout;
    public ImageView searchIcon;
    /**
     * Both place strings start empty, so requests made before setData send empty values.
     */
    public String geoCode = "";
    public String channel = "";
    public String sourceName;
    /**
     * Passed unchanged to the picture suggestion request in showSearch.
     */
    public List<IntelligentTag> intelligentTags = new ArrayList<>();
    public SearchResultPagerAdapter pagerAdapter;
    public SegmentController segmentController;
    public HistoryTagAdapter moreAdapter;
    public RecyclerView moreRecyclerView;
    /**
     * Created in initAnimator with searchCallback as its callback, so picture suggestions arrive
     * through that callback.
     */
    public TagDataProvider tagSearchManager;
    /**
     * Replaced by setData and setRecommendData; it is always the head of the list that
     * searchCallback builds for moreAdapter.
     */
    public ArrayList<Brand> recommendBrands = new ArrayList<>();
    /**
     * Holds the query returned with the last picture suggestions and is sent with clicks on
     * history and "more" items. showSearch clears it after starting a suggestion request.
     */
    public String pendingQuery = "";

    /**
     * The last non-empty query sent by onSearchTextChanged; an equal query is not searched again.
     */
    public String lastQuery = "";
    /**
     * True while the result layout is showing; the text watcher sets it on the first edit and
     * onSearchTextChanged clears it when the box empties.
     */
    public boolean searchActive = false;
    /**
     * True after a non-empty query, so the reset for an empty box runs once per clearing and not
     * on every later empty callback.
     */
    public boolean shouldSearch = true;
    public TagHistoryManager tagHistoryManager = TagHistoryManager.getInstance();

    /**
     * The subscription for the current general search; it is disposed before each new request so
     * results of an older query can no longer reach the tabs.
     */
    private Disposable searchDisposable;

    /**
     * False from showSearch until hideSearch.
     */
    public boolean isClosed = true;

    /**
     * Callbacks for RecyclerItemTouchListener, given the touched child and its adapter position.
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public SearchTagView(Context context) {
        super(context);
        initLayout();
    }

    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SearchTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Order matters: bindViews must run first, because initAnimator reads toggleButton and
     * initListeners uses the pager, the segment controller and the lists, and bindViews also
     * builds the result views the pager adapter serves.
     */
    public final void initLayout() {
        View.inflate(getContext(), 2131559164, this);
        bindViews();
        initAnimator();
        initListeners();
        setClickListeners();
    }

    /**
     * Builds the three tabs in a fixed order, 0 brands, 1 official geolocations, 2 users; the tab
     * labels, requestSearch and getCount all rely on this order. Each tab takes sourceName as it
     * is at call time, which is null during construction, so init builds them again after setData.
     */
    public final void initResultViews() {
        resultViews = new ArrayList<>();
        SearchTagResultView brandsView = new SearchTagResultView(getContext());
        brandsView.setSource(Brand.PoiType.BRAND, sourceName);
        brandsView.setOnScrollListener(this.resultScrollListener);
        resultViews.add(brandsView);
        SearchTagResultView geolocationsView = new SearchTagResultView(getContext());
        geolocationsView.setSource(Brand.PoiType.OFFICIAL_GEOLOCATION, sourceName);
        geolocationsView.setOnScrollListener(this.resultScrollListener);
        resultViews.add(geolocationsView);
        SearchTagResultView usersView = new SearchTagResultView(getContext());
        usersView.setSource(Brand.PoiType.USER, sourceName);
        usersView.setOnScrollListener(this.resultScrollListener);
        resultViews.add(usersView);
    }

    /**
     * The start and end of the animation are read once, here. Before the first layout pass getTop
     * and getBottom return 0, which gives a slide from 400 to 0 pixels over 300 ms.
     */
    public final void initAnimator() {
        tagSearchManager = new TagDataProvider();
        tagSearchManager.setCallback(this.searchCallback);
        this.translateAnimator = ObjectAnimator.ofFloat(this.toggleButton, "translationY", (float) (toggleButton.getBottom() + 400), (float) this.toggleButton.getTop()).setDuration(300L);
    }

    public final void bindViews() {
        this.backgroundView = findViewById(R.id.view_search_tag_edit_cover);
        this.searchEditText = findViewById(R.id.et_search_tag_edit_search);
        this.clearButton = findViewById(R.id.ibt_search_tag_edit_clear);
        this.addTagText = findViewById(R.id.btn_search_tag_edit_save);
        this.historyTagList = findViewById(R.id.htl_search_tag_edit);
        this.tagScrollView = findViewById(R.id.sv_search_tag_edit);
        this.historyLayout = findViewById(R.id.ll_search_tag_edit_history);
        this.moreLayout = findViewById(R.id.rr_search_tag_edit_more);
        this.moreRecyclerView = findViewById(R.id.rv_search_tag_edit_more_content);
        this.searchResultLayout = findViewById(R.id.ll_search_tag_edit_search);
        this.toggleButton = findViewById(R.id.ibt_search_tag_edit_toggle);
        this.overlayLayout = findViewById(R.id.fl_search_tag_edit_menu_overlay);
        this.resultPager = findViewById(R.id.vp_search_tag_edit_search);
        this.slidePanel = findViewById(R.id.rl_search_tag_edit_slide);
        this.backImage = findViewById(R.id.iv_search_tag_edit_back);
        this.historyRecyclerView = findViewById(R.id.rv_search_tag_edit_history_content);
        this.contentLayout = findViewById(R.id.ll_search_tag_edit_content);
        this.connectUserView = findViewById(R.id.view_search_tag_edit_connect_user);
        this.emptyLayout = findViewById(R.id.rl_search_tag_edit_empty);
        this.searchIcon = findViewById(R.id.iv_search_tag_edit_search);
        this.segmentController = findViewById(R.id.sc_seach_tag_edit_tab);
        initResultViews();
    }

    public final void initListeners() {
        pagerAdapter = new SearchResultPagerAdapter();
        this.resultPager.setAdapter(this.pagerAdapter);
        // With three pages, a limit of 2 keeps every page attached from any position, so results
        // set on an unseen tab are kept.
        this.resultPager.setOffscreenPageLimit(2);
        List<String> textArray = new ArrayList<>();
        textArray.add(getResources().getString(2131822377));
        textArray.add(getResources().getString(2131821602));
        textArray.add(getResources().getString(2131822379));
        // The three labels follow the order of resultViews.
        this.segmentController.setItems(textArray);
        this.segmentController.setAverageTab(true);
        this.segmentController.setViewPager(this.resultPager);
        this.historyTagList.setListener(this.histTagListener);
        this.searchEditText.addTextChangedListener(this.searchTextWatcher);
        this.searchEditText.setOnEditorActionListener(this.editorActionListener);
        // On gaining focus the view changes are posted while the slide-in of the toggle button
        // starts at once.
        this.searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    WorkerPool.post(new Runnable() {

                        public void run() {
                            emptyLayout.setVisibility(View.GONE);
                            searchIcon.setVisibility(View.VISIBLE);
                            searchEditText.setHint(getResources().getString(2131821356));
                            toggleButton.setVisibility(View.VISIBLE);
                        }
                    });
                    SearchTagView.this.translateAnimator.start();
                }
            }
        });
        // Replays the slide-in only when the toggle was hidden, for example after openSearchPanel
        // or showConnectUser set it GONE.
        this.searchEditText.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (toggleButton.getVisibility() == View.GONE) {
                    SearchTagView.this.translateAnimator.start();
                    toggleButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Any scroll of the tag area closes the menu overlay and hides the keyboard.
        this.tagScrollView.setOnScrollListener(new NScrollView.ScrollListener() {

            public void onScrolled(ScrollView view, int dX, int dY, int oldX, int oldY) {
                SearchTagView.this.hideResults();
                DensityUtils.hideKeyboard((Activity) getContext());
            }
        });
        this.historyAdapter = new HistoryTagAdapter();
        this.historyRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        this.historyRecyclerView.setAdapter(historyAdapter);
        // A tap records the tag in history, then opens the connect-user view for a user tag or
        // posts it as a new tag otherwise, and logs it as "history_more" with pendingQuery; any
        // failure is printed and ignored. A long press asks whether to remove the entry.
        this.historyRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.getContext(), historyRecyclerView, new ItemClickListener() {

            public void onItemClick(View view, int position) {
                try {
                    Brand tag = historyAdapter.getItem(position);
                    if (tag != null) {
                        tagHistoryManager.addTag(tag);
                        if (tag.type == Brand.PoiType.USER) {
                            showConnectUser(tag);
                        } else {
                            EventBus.getDefault().post(new AddTagEvent(toClassicTag(null, tag)));
                        }
                        logTagClick(tag, "history_more", pendingQuery);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onItemLongClick(View view, int position) {
                confirmRemoveHistory(position);
            }
        }));
        // 推荐更多tag
        this.moreAdapter = new HistoryTagAdapter();
        // The list itself never scrolls vertically; its rows are laid out as the container allows.
        this.moreRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false) {

            public boolean canScrollVertically() {
                return false;
            }
        });
        // Any change in scroll state closes the overlay and hides the keyboard, as the tag scroll
        // view does.
        this.moreRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                SearchTagView.this.hideResults();
                DensityUtils.hideKeyboard((Activity) getContext());
            }
        });
        this.moreRecyclerView.setAdapter(moreAdapter);
        // Taps work as in the history list, logged the same way; long presses do nothing here.
        this.moreRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.getContext(), historyRecyclerView, new ItemClickListener() {

            public void onItemClick(View view, int position) {
                try {
                    Brand tag = moreAdapter.getItem(position);
                    if (tag != null) {
                        tagHistoryManager.addTag(tag);
                        if (tag.type == Brand.PoiType.USER) {
                            showConnectUser(tag);
                        } else {
                            EventBus.getDefault().post(new AddTagEvent(toClassicTag(null, tag)));
                        }
                        logTagClick(tag, "history_more", pendingQuery);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Registering the panel itself makes it clickable, so taps on its empty parts are consumed
     * here instead of reaching views beneath it.
     */
    public final void setClickListeners() {
        this.clearButton.setOnClickListener(this);
        this.addTagText.setOnClickListener(this);
        this.toggleButton.setOnClickListener(this);
        this.backImage.setOnClickListener(this);
        this.moreLayout.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public final boolean isPanelVisible() {
        return this.overlayLayout.getVisibility() == VISIBLE;
    }

    /**
     * Returns true when the press was handled. The overlay is closed first; only when it is hidden
     * is the slide panel closed, after refreshing history; otherwise false lets the caller handle
     * the press.
     */
    public boolean onBackPressed() {
        if (isPanelVisible()) {
            hideResults();
            return true;
        } else if (this.slidePanel.getVisibility() != VISIBLE) {
            return false;
        } else {
            this.refreshHistoryTags();
            hideSlidePanel();
            return true;
        }
    }

    /**
     * A null or empty history hides the whole history block; otherwise the tags are shown and the
     * "more" row appears only if the tag list reports items after setData.
     */
    @MainThread
    public final void refreshHistoryTags() {
        List<Brand> tags = TagHistoryManager.getInstance().getHistory();
        if (tags == null || tags.size() <= 0) {
            this.historyLayout.setVisibility(GONE);
        } else {
            this.historyLayout.setVisibility(VISIBLE);
            this.historyTagList.setData(tags);
            if (!historyTagList.hasItems()) {
                this.moreLayout.setVisibility(GONE);
            } else {
                this.moreLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Example: typing "ab" shows the results and requests "ab"; adding a trailing space gives the
     * trimmed "ab" again, equal to lastQuery, so no request is sent. Clearing the box resets to
     * the tag view once and sets shouldSearch false so further empty callbacks skip the reset.
     */
    public final void onSearchTextChanged(String query) {
        if (TextUtils.isEmpty(query)) {
            if (shouldSearch) {
                this.lastQuery = "";
                this.clearButton.setVisibility(GONE);
                this.tagScrollView.setVisibility(VISIBLE);
                this.searchResultLayout.setVisibility(GONE);
                this.searchActive = false;
            }
            this.shouldSearch = false;
        } else {
            this.shouldSearch = true;
            this.clearButton.setVisibility(VISIBLE);
            this.tagScrollView.setVisibility(GONE);
            this.searchResultLayout.setVisibility(VISIBLE);
            if (!this.lastQuery.equals(query)) {
                this.lastQuery = query;
                this.requestSearch(query);
            }
        }
        // Runs for every query; setLocalData itself ignores an empty one.
        setLocalData(query);
    }

    /**
     * Tries prefixes from the full string down to one character and returns the first whose
     * measured length is at most 40. Example: if the text measures 42 and each trailing character
     * counts 1, two characters are dropped. An empty query returns "", and if no prefix fits the
     * one-character prefix is returned.
     */
    public final String trimToLimit(String query) {
        String result = "";
        for (int index = 0; index < query.length(); index++) {
            result = query.substring(0, (query.length()) - index);
            if (TextLengthUtils.getLength(result) <= 40) {
                break;
            }
        }
        return result;
    }

    /**
     * Posts the query to all three tabs; the loop expects the list to hold three views, and a
     * failure is printed and ignored.
     */
    private void setLocalData(final String query) {
        if (!TextUtils.isEmpty(query)) {
            WorkerPool.post(new Runnable() {

                public void run() {
                    try {
                        if (resultViews != null && resultViews.size() > 0) {
                            for (int index = 0; index < 3; index++) {
                                resultViews.get(index).setSearchWord(query);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * What the suggestions are asked for: the place (channel holds the latitude and geoCode the
     * longitude, as the requests take them), the recognised tags, the tags already recommended,
     * and the picture or video they are for.
     */
    public void setData(String latitude, String longitude, List<IntelligentTag> intelligentTags,
                        ArrayList<Brand> recommendBrands, String sourceName) {
        this.channel = latitude;
        this.geoCode = longitude;
        this.intelligentTags = intelligentTags;
        this.recommendBrands = recommendBrands;
        this.sourceName = sourceName;
    }

    /**
     * Builds the result tabs again so that they carry the sourceName setData gave.
     */
    public void init() {
        // The new list holds new views, so getItemPosition returns POSITION_NONE for the old ones
        // and the pager destroys and re-instantiates every page.
        initResultViews();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and the previous recommendations stay. Otherwise a fresh
     * copy replaces recommendBrands on a posted task and is shown in the "more" list.
     */
    public void setRecommendData(final List<Brand> dataList) {
        if (dataList != null && dataList.size() > 0) {
            WorkerPool.post(new Runnable() {

                public void run() {
                    recommendBrands = new ArrayList<>();
                    recommendBrands.addAll(dataList);
                    if (moreAdapter != null) {
                        moreAdapter.update(recommendBrands);
                    }
                }
            });
        }
    }

    /**
     * Shows the overlay, sets the toggle icon and hides the keyboard so the overlay is not
     * covered.
     */
    public final void showSearchOverlay() {
        this.overlayLayout.setVisibility(VISIBLE);
        this.toggleButton.setImageResource(2131231524);
        DensityUtils.hideKeyboard((Activity) this.getContext());
    }

    /**
     * Delegates closing the overlay to EmojiPanelUtils together with the search box.
     */
    public final void hideSearchOverlay() {
        EmojiPanelUtils.hideEmojiPanel(this.overlayLayout, this.searchEditText);
    }

    /**
     * Timing: the content slides left by the panel width over 300 ms, the slide panel starts
     * sliding in 100 ms later, and the history list is loaded at 300 ms, when the content slide
     * has finished. hideSlidePanel and hideSearch move the content back.
     */
    public final void openSearchPanel() {
        this.toggleButton.setVisibility(GONE);
        hideResults();
        DensityUtils.hideKeyboard((Activity) this.getContext());
        ObjectAnimator mover = ObjectAnimator.ofFloat(this.contentLayout, "translationX", (float) (-this.getWidth())).setDuration(300L);
        mover.start();
        WorkerPool.postDelayed(new Runnable() {

            public void run() {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right_0048);
                slidePanel.startAnimation(anim);
                slidePanel.setVisibility(VISIBLE);
            }
        }, 100);
        WorkerPool.postDelayed(new Runnable() {

            public void run() {
                List<Brand> tags = tagHistoryManager.getHistory();
                historyAdapter.update(tags);
            }
        }, 300);
    }

    public void showSearch() {
        this.isClosed = false;
        // EventBus throws when an object is registered twice, so registration is checked first and
        // repeated calls are allowed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.resetSearchState();
        this.refreshHistoryTags();
        Animation contentAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.search_content_in_004a);
        Animation backgroundAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.search_tag_bg_in_000f);
        // Runs once the content has slid in. Example: with two recommendations, they are shown
        // after 100 ms, a picture suggestion request is made because two is fewer than five, and
        // both are logged as displayed.
        contentAnim.setAnimationListener(new AnimationEndListener() {

            public void onAnimationEnd(Animation animation) {
                if (!historyTagList.hasItems()) {
                    moreLayout.setVisibility(GONE);
                } else {
                    moreLayout.setVisibility(VISIBLE);
                }
                // 设置推荐更多
                if (recommendBrands != null && recommendBrands.size() > 0) {
                    WorkerPool.postDelayed(new Runnable() {

                        public void run() {
                            moreAdapter.update(recommendBrands);
                        }
                    }, 100);
                }
                // 检查推荐更多
                if (recommendBrands == null || recommendBrands.size() < 5) {
                    WorkerPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (sourceName != null) {
                                // Results arrive later through searchCallback, which merges them
                                // after recommendBrands.
                                tagSearchManager.suggestTagsOfPic(sourceName, channel, geoCode, intelligentTags);
                                pendingQuery = "";
                            }
                        }
                    });
                }
                // log 推荐
                if (recommendBrands != null && recommendBrands.size() > 0) {
                    // Logs at most the first three recommendations; the break stops earlier when
                    // the list is shorter.
                    for (int count = 0; count < 3; count++) {
                        if (count >= recommendBrands.size()) {
                            break;
                        }
                        logTagDisplay(String.valueOf(recommendBrands.get(count).secondaryId), recommendBrands.get(count).title);
                    }
                }
            }
        });
        this.backgroundView.startAnimation(backgroundAnim);
        this.contentLayout.startAnimation(contentAnim);
    }

    public void logTagDisplay(String id, String name) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("function_tapped", "display_intelligent_tag");
        map.put("tag_id", id);
        map.put("tag_name", name);
        // Uses the application context for the delayed log event.
        NiceLogAgent.onActionDelayEventByWorker(this.getContext().getApplicationContext(), "tag_display", map);
    }

    /**
     * An empty query is ignored. In the result, tab 1 gets recPointTags and tab 0 gets recTags,
     * each only when non-empty so an empty list leaves earlier results; tab 2 is always updated
     * from recTags. The search word is read from the box, not from the query, so tabs show the
     * current text.
     */
    public final void requestSearch(final String query) {
        if (!TextUtils.isEmpty(query)) {
            if (searchDisposable != null) {
                searchDisposable.dispose();
            }
            searchDisposable = TagDataProvider
                    .searchGeneralSuggest(query, channel, geoCode)
                    .subscribe(new Consumer<BrandSearchResult>() {

                        public void accept(BrandSearchResult searchResult) {
                            if (searchResult == null) {
                                return;
                            }
                            String currentQuery = searchEditText.getText().toString().trim();
                            // Rebuilds the tabs when fewer than three exist, since indices 0 to 2
                            // are used below.
                            if (resultViews == null || resultViews.size() < 3) {
                                initResultViews();
                            }
                            if (searchResult.recPointTags != null && searchResult.recPointTags.size() > 0) {
                                resultViews.get(1).setStatID(searchResult.statId);
                                resultViews.get(1).setData(searchResult.recPointTags);
                                resultViews.get(1).setSearchWord(currentQuery);
                            }
                            if (searchResult.recTags != null && searchResult.recTags.size() > 0) {
                                resultViews.get(0).setStatID(searchResult.statId);
                                resultViews.get(0).setData(searchResult.recTags);
                                resultViews.get(0).setSearchWord(currentQuery);
                            }
                            resultViews.get(2).setStatID(searchResult.statId);
                            resultViews.get(2).updateSearchWord(searchResult.recTags, currentQuery);
                        }
                    });
        }
    }

    /**
     * Selecting from a result tab records the tag in history and adds it or opens the connect-user
     * view, without a click log; a state change closes the overlay and the keyboard.
     */
    public SearchTagResultView.BrandSelectListener resultScrollListener = new SearchTagResultView.BrandSelectListener() {

        public void onBrandSelected(Brand tag) {
            if (tag == null) {
                return;
            }
            tagHistoryManager.addTag(tag);
            if (tag.type == Brand.PoiType.USER) {
                showConnectUser(tag);
            } else {
                EventBus.getDefault().post(new AddTagEvent(toClassicTag(null, tag)));
            }
        }

        public void onStateChanged(int state) {
            hideResults();
            DensityUtils.hideKeyboard((Activity) SearchTagView.this.getContext());
        }
    };

    /**
     * Unlike the list taps, this does not add the tag to history again; it logs the click as
     * "history".
     */
    public HistTagListView.HistTagListener histTagListener = new HistTagListView.HistTagListener() {

        public void onTagSelected(Brand tag) {
            if (tag == null) {
                return;
            }
            if (tag.type == Brand.PoiType.USER) {
                showConnectUser(tag);
            } else {
                EventBus.getDefault().post(new AddTagEvent(toClassicTag(null, tag)));
            }
            logTagClick(tag, "history", pendingQuery);
        }
    };

    /**
     * Any edit, including clearing, switches to the result layout in onTextChanged;
     * afterTextChanged then sends the trimmed text to onSearchTextChanged, which switches back
     * when it is empty.
     */
    public TextWatcher searchTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            clearButton.setVisibility(VISIBLE);
            if (!searchActive) {
                tagScrollView.setVisibility(GONE);
                searchResultLayout.setVisibility(VISIBLE);
                searchActive = true;
            }
        }

        public void afterTextChanged(final Editable s) {
            try {
                String query = searchEditText.getText().toString().trim();
                // Over 40 the text is not searched: a toast is shown and the trimmed text is cut
                // by trimToLimit on a posted task. The setText fires this watcher again with text
                // within the limit, which is then searched, and the cursor moves to the end.
                if (TextLengthUtils.getLength(s.toString().trim()) > 40) {
                    Toaster.show(2131822378);
                    WorkerPool.post(new Runnable() {

                        public void run() {
                            searchEditText.setText(trimToLimit(s.toString().trim()));
                            searchEditText.setSelection(searchEditText.getText().length());
                        }
                    });
                } else {
                    onSearchTextChanged(query);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    };

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            try {
                // The editor action searches the trimmed text, matching the text watcher. It always
                // returns true, so the action is consumed.
                if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    requestSearch(searchEditText.getText().toString().trim());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The keyboard is hidden even when the box is empty.
            KeyboardUtils.hideSoftInput(searchEditText);
            return true;
        }
    };

    public HotUsersCallback searchCallback = new HotUsersCallback() {

        @Override
        public void onPicSuggestTagsLoaded(List<Brand> tags, String query, String info) {
            // Null tags leave the current "more" list unchanged.
            if (tags == null) {
                return;
            }
            // Shows the recommendations followed by the fetched tags, replacing the earlier list.
            // The query is kept for click logging.
            if (moreAdapter == null) {
                moreAdapter = new HistoryTagAdapter();
            }
            pendingQuery = query;
            List<Brand> merged = new ArrayList<>();
            if (recommendBrands != null) {
                merged.addAll(recommendBrands);
            }
            merged.addAll(tags);
            moreAdapter.update(merged);
        }
    };

    public final void confirmRemoveHistory(final int position) {
        // Not cancelable, so only the dialog buttons close it; the positive one removes the entry
        // at the given position.
        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(this.getContext())
                .setTitle(this.getResources().getString(2131820959))
                .setMessage(this.getResources().getString(2131821840))
                .setPositiveText(this.getResources().getString(2131820859))
                .setOnPositiveClickListener(view -> removeHistoryItem(position, view))
                .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                .setCancelable(false);
        builder.show();
    }

    /**
     * Reads the item before removing it from the adapter, removes it from the manager only when it
     * is a Brand, then checks on a worker whether history is now empty.
     */
    private void removeHistoryItem(int position, View view) {
        try {
            Object item = historyAdapter.getItem(position);
            historyAdapter.remove(position);
            if (item instanceof Brand) {
                tagHistoryManager.remove((Brand) item);
            }
            WorkerPool.execute(new Runnable() {

                public void run() {
                    clearHistoryIfEmpty();
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * When no history is left, stores "yes" under the preference key.
     */
    private void clearHistoryIfEmpty() {
        try {
            List history = tagHistoryManager.getHistory();
            if (history.size() <= 0) {
                String clearHistory = "yes";
                PreferenceUtils.put("key_edit_user_remove_all_history_tags", clearHistory);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * A null tag starts from a new ClassicTag; otherwise the tag is copied through a JSON round
     * trip. If the copy has a brand and user is given, only the brand id is replaced; if it has
     * none, user becomes the brand; a null user leaves the brand as it is, so toClassicTag(null,
     * null) gives a fresh tag.
     */
    public static ClassicTag toClassicTag(Tag tag, Brand user) {
        ClassicTag classicTag;
        if (tag == null) {
            classicTag = new ClassicTag();
        } else {
            classicTag = ClassicTag.fromJson(tag.toJson());
        }
        if (classicTag.brand != null && user != null) {
            classicTag.brand.id = user.id;
        } else if (user != null) {
            classicTag.brand = user;
        }
        return classicTag;
    }

    /**
     * Setting empty text fires the text watcher, which resets the flags through
     * onSearchTextChanged.
     */
    public void resetSearchState() {
        this.searchEditText.setHint(null);
        this.searchEditText.setText("");
        this.emptyLayout.setVisibility(VISIBLE);
        this.searchIcon.setVisibility(GONE);
        this.clearButton.setVisibility(GONE);
        this.searchResultLayout.setVisibility(GONE);
        this.tagScrollView.setVisibility(VISIBLE);
    }

    /**
     * Undoes showSearch: unregisters from EventBus, hides the keyboard, the overlay, the
     * connect-user view and the slide panel, and restores the content to its unshifted place with
     * the tag list scrolled to the top. Any failure is printed and ignored.
     */
    public void hideSearch() {
        this.isClosed = true;
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            KeyboardUtils.hideSoftInput(searchEditText);
            ObjectAnimator.ofFloat(this.toggleButton, "translationY",
                    (float) toggleButton.getTop(), (float) (toggleButton.getBottom() + 200)).setDuration(300L).start();
            this.toggleButton.setVisibility(GONE);
            this.hideResults();
            this.connectUserView.setVisibility(GONE);
            this.searchEditText.setText("");
            this.clearButton.setVisibility(GONE);
            this.slidePanel.setVisibility(GONE);
            this.contentLayout.setVisibility(VISIBLE);
            this.contentLayout.setTranslationX(0f);
            this.tagScrollView.setVisibility(VISIBLE);
            this.searchResultLayout.setVisibility(GONE);
            this.searchEditText.getBackground().setCallback(null);
            this.tagScrollView.scrollTo(0, 0);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Closes the menu overlay and restores the toggle icon; called before most panel changes and
     * on scrolls.
     */
    public final void hideResults() {
        overlayLayout.setVisibility(GONE);
        toggleButton.setImageResource(2131231524);
    }

    /**
     * Slides out whichever panel is showing, the slide panel if visible and the main content
     * otherwise, then slides in the connect-user view filled with the tag converted by
     * toClassicTag.
     */
    public final void showConnectUser(Brand tag) {
        this.toggleButton.setVisibility(GONE);
        hideResults();
        DensityUtils.hideKeyboard((Activity) this.getContext());
        Animation contentAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_out_left_0047);
        if (this.slidePanel.getVisibility() == VISIBLE) {
            this.slidePanel.startAnimation(contentAnim);
            this.slidePanel.setVisibility(GONE);
        } else {
            this.contentLayout.startAnimation(contentAnim);
            this.contentLayout.setVisibility(GONE);
        }
        Animation panelAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_in_right_0048);
        this.connectUserView.startAnimation(panelAnim);
        this.connectUserView.setData(toClassicTag(null, tag));
        this.connectUserView.setVisibility(VISIBLE);
    }

    /**
     * The content is moved back to translation 0 only after the slide-out ends, undoing the shift
     * made by openSearchPanel.
     */
    public final void hideSlidePanel() {
        Animation panelAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_out_right_0049);
        panelAnim.setAnimationListener(new AnimationEndListener() {

            public void onAnimationEnd(Animation animation) {
                ObjectAnimator.ofFloat(contentLayout, "translationX", 0f).setDuration(300L).start();
            }
        });
        this.slidePanel.startAnimation(panelAnim);
        this.slidePanel.setVisibility(GONE);
    }

    /**
     * A null tag is not logged; any failure while building or sending the log is printed and not
     * passed on.
     */
    public final void logTagClick(Brand tag, String action, String query) {
        if (tag == null) {
            return;
        }
        try {
            TagLogger.Builder builder = new TagLogger.Builder();
            builder.sourceName = sourceName;
            builder.action = action;
            builder.tagName = tag.title;
            builder.tagType = tag.type.raw;
            builder.query = query;
            TagLogger.log(builder);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Flips the overlay: when it is showing it is closed and the icon reset, otherwise it is
     * opened with the other icon.
     */
    public final void toggleSearch() {
        if (isPanelVisible()) {
            hideResults();
            this.hideSearchOverlay();
            this.toggleButton.setImageResource(2131231524);
        } else {
            this.showSearchOverlay();
            this.toggleButton.setImageResource(2131231528);
        }
    }

    /**
     * Serves the views in resultViews as the page objects themselves, so isViewFromObject compares
     * by identity.
     */
    public class SearchResultPagerAdapter extends PagerAdapter {

        /**
         * Removes the page object and also the view now at that position, which after init is a
         * different view.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (resultViews.size() > position) {
                View view = resultViews.get(position);
                if (view != null) {
                    container.removeView(view);
                }
            }
        }

        /**
         * Positions beyond the list give null and add nothing.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            if (resultViews.size() > position) {
                View view = resultViews.get(position);
                if (view != null) {
                    container.addView(view);
                }
                return resultViews.get(position);
            }
            return null;
        }

        public int getCount() {
            // Fixed at three to match the tabs built in initResultViews.
            return 3;
        }

        /**
         * Views no longer in resultViews report POSITION_NONE, which makes the pager recreate them
         * after init.
         */
        public int getItemPosition(Object object) {
            int index = resultViews.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }
    }

    /**
     * Turns raw touches into item taps and long presses. onSingleTapUp returns true, so the
     * detector reports the finger lifting after a tap; onInterceptTouchEvent then calls
     * onItemClick and intercepts the event. Long presses are reported from the detector's own
     * callback.
     */
    public static class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
        public GestureDetector gestureDetector;
        public ItemClickListener itemListener;

        public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, ItemClickListener itemListener) {
            this.itemListener = itemListener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && RecyclerItemTouchListener.this.itemListener != null) {
                        RecyclerItemTouchListener.this.itemListener.onItemLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // The checks run left to right, so the detector only sees events that land on a child
            // while a listener is set.
            if (childView != null && itemListener != null && gestureDetector.onTouchEvent(e)) {
                itemListener.onItemClick(childView, rv.getChildPosition(childView));
                return true;
            }
            return false;
        }

        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Both emoji handlers run on the main thread and are only received while registered, between
     * showSearch and hideSearch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojiInputEvent event) {
        NiceEmojiconsFragment.input(this.searchEditText, event.emoji);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojiBackspaceEvent event) {
        NiceEmojiconsFragment.backspace(this.searchEditText);
    }

    /**
     * Save posts a tag built from no source and no brand; clear empties the box, which the text
     * watcher turns into a reset; back refreshes history and closes the slide panel, as
     * onBackPressed does; "more" opens the slide panel.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_search_tag_edit_save) {
            EventBus.getDefault().post(new AddTagEvent(SearchTagView.toClassicTag(null, null)));
        } else if (id == R.id.ibt_search_tag_edit_clear) {
            this.searchEditText.setText("");
        } else if (id == R.id.ibt_search_tag_edit_toggle) {
            this.toggleSearch();
        } else if (id == R.id.iv_search_tag_edit_back) {
            this.refreshHistoryTags();
            this.hideSlidePanel();
        } else if (id == R.id.rr_search_tag_edit_more) {
            this.openSearchPanel();
        }
    }
}
