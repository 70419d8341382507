/*
 * Shows a vertical pager of feed items under a horizontal row of live entries that can slide open
 * above it, and pages the feed from a cursor-based repository call. A pull-to-refresh or the lazy
 * first load calls loadData with an empty cursor; a load-more or a swipe to three items from the
 * end calls it with the saved nextKey. A successful refresh replaces the pager's list, and a
 * second later fills the live row and opens it. Pager callbacks and the onVisible/onInvisible
 * overrides hand the shared seek bar to the selected item and pause the one being left. The
 * isLoading, isLiveShown and isLiveAnimating flags gate reentry into loading and into the
 * show/hide animations.
 */
package com.quaronia.live.main.home.fragment.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.SelectionListData;
import com.quaronia.live.databinding.FragmentFeedSelectionBinding;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.main.home.adapter.FeedFragmentAdapter;
import com.quaronia.live.main.home.adapter.FeedTopLiveAdapter;
import com.quaronia.live.main.home.fragment.base.BaseFeedItemFragment;
import com.quaronia.live.main.home.fragment.base.BaseFeedListFragment;
import com.quaronia.live.main.home.views.FeedVideoSeekBar;
import com.quaronia.live.main.home.views.FeedViewPager2ContainerView;
import com.quaronia.live.settings.activities.PrivacyActivity;
import com.quaronia.live.show.dialog.ShowCommentsDialog;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountUtils;
import unnamed.ApiCallback;
import unnamed.CommentInputHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import unnamed.FeedItemComponent;
import unnamed.FeedItemConverter;
import unnamed.FeedLiveItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.Logger;
import io.reactivex.Single;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.ShowRepository;
import kotlin.jvm.functions.Function0;
import unnamed.TabType;
import unnamed.TimeUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.UserManager;
import unnamed.ViewExtensionsKt;

public final class SelectionListFragment extends BaseFeedListFragment<FragmentFeedSelectionBinding> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Seek bar shared by all feed items; it is passed to the selected item only when that item
     * reports isSeekBarBound(), and is otherwise hidden.
     */
    @Nullable
    public FeedVideoSeekBar seekBar;
    /**
     * True from the start of an expand until the hide animation ends, so during a collapse it
     * stays true while the row is still sliding away.
     */
    public boolean isLiveShown;
    /**
     * Set when an expand or collapse starts and cleared only in the show or hide animator's end
     * listener.
     */
    public boolean isLiveAnimating;
    /**
     * Cursor returned by the last successful load; sent back by onLoadMore and loadMoreIfNeeded to
     * fetch the next page.
     */
    @Nullable
    public String nextKey;
    /**
     * Guards loadData so only one request runs at a time; cleared on success, failure or disposal.
     */
    public boolean isLoading;
    /**
     * Set after each successful load when the reply has no next key or an empty timeline; it
     * blocks loadMoreIfNeeded and keeps load-more turned off after a touch ends.
     */
    public boolean isEndReached;
    @Nullable
    public ValueAnimator showAnimator;
    @Nullable
    public ValueAnimator hideAnimator;

    /**
     * Created on the first getFeedAdapter call, using the view pager in the binding at that
     * moment, and then cached by the Lazy.
     */
    @NotNull
    public final Lazy feedAdapter;
    @NotNull
    public final FeedTopLiveAdapter topLiveAdapter = new FeedTopLiveAdapter();
    /**
     * Index of the page last selected; -1 until the first onPageSelected, so the first call to
     * onItemVisible looks up position -1.
     */
    public int currentPosition = -1;
    @NotNull
    public final ViewPager2.OnPageChangeCallback pageChangeCallback;
    @NotNull
    public final ShowCommentsDialog.Listener commentsDialogListener3;

    public SelectionListFragment() {
        super(R.layout.fragment_feed_selection);
        feedAdapter = LazyKt.lazy(new Function0<FeedFragmentAdapter>() {
            @Override
            public FeedFragmentAdapter invoke() {
                ViewPager2 viewPager = getBinding().viewPager;
                return new FeedFragmentAdapter(SelectionListFragment.this, viewPager);
            }
        });
        // Drives the dragging flag of the current item and moves playback and the seek bar from
        // page to page.
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                Fragment fragment = getCurrentItemFragment();
                if (fragment == null) {
                    return;
                }
                // State 1 is ViewPager2's dragging state; the item is told it is being dragged and
                // nothing else happens.
                if (state == 1) {
                    if (fragment.isAdded() && (fragment instanceof FeedItemComponent)) {
                        ((FeedItemComponent) fragment).setDragging(true);
                        return;
                    }
                    return;
                }
                if (fragment.isAdded() && (fragment instanceof FeedItemComponent)) {
                    FeedItemComponent entry = (FeedItemComponent) fragment;
                    entry.setDragging(false);
                    // State 0 is idle; the seek bar comes back only once the pager has settled on
                    // an item that reports itself ready.
                    if (state == 0 && entry.isReady()) {
                        View bar = seekBar;
                        if (bar != null) {
                            bar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                Logger.debug("SelectionListFragment", "onPageSelected position :" + position);
                getBinding().feedViewPager.setIndex(position);
                // The old position must be read before currentPosition is overwritten, so the page
                // being left is paused before the new one is started.
                onItemVisible(currentPosition);
                onItemSelected(position);
                currentPosition = position;
                // Runs after currentPosition is updated, so a swipe to the third-last page can
                // start the next page load.
                loadMoreIfNeeded(position);
            }
        };
        // Hides the live-count title while the comments dialog animates in and shows it again once
        // the dialog slides away. Both events are also forwarded to any listener from
        // getCommentsDialogListener(). All other events go to the interface's default
        // implementations.
        commentsDialogListener3 = new ShowCommentsDialog.Listener() {
            @Override
            public void onAnimate(float value) {
                ShowCommentsDialog.Listener.DefaultImpls.onAnimate(this, value);
            }

            @Override
            public void onAnimationStart() {
                View liveCount = getBinding().title;
                liveCount.setVisibility(View.GONE);
                ShowCommentsDialog.Listener listener = getCommentsDialogListener();
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onCommentAdded() {
                ShowCommentsDialog.Listener.DefaultImpls.onCommentAdded(this);
            }

            @Override
            public void onCommentsChanged() {
                ShowCommentsDialog.Listener.DefaultImpls.onCommentsChanged(this);
            }

            @Override
            public void onInputOpen() {
                ShowCommentsDialog.Listener.DefaultImpls.onInputOpen(this);
            }

            @Override
            public void onReplyDeleted() {
                ShowCommentsDialog.Listener.DefaultImpls.onReplyDeleted(this);
            }

            @Override
            public void onSlide(float value) {
                ShowCommentsDialog.Listener.DefaultImpls.onSlide(this, value);
            }

            @Override
            public void onSlideHidden() {
                View liveCount = getBinding().title;
                liveCount.setVisibility(View.VISIBLE);
                ShowCommentsDialog.Listener listener = getCommentsDialogListener();
                if (listener != null) {
                    listener.onSlideHidden();
                }
            }

            @Override
            public CommentInputHelper getPresenter() {
                return ShowCommentsDialog.Listener.DefaultImpls.getPresenter(this);
            }
        };
    }

    /**
     * Handles a tap on the live row. An item of type 0 opens the photo picker on the LIVE tab with
     * a custom transition. Any other type routes to the URI built from its Live, and does nothing
     * when the item has no Live or the fragment has no activity.
     */
    public static final void onLiveItemClick$lambda$11(SelectionListFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        FeedLiveItem item = fragment.topLiveAdapter.getItem(position);
        if (item.getItemType() == 0) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.startActivity(NicePhotoSelectActivity.buildIntent(activity, TabType.LIVE));
                activity.overridePendingTransition(R.anim.select_enter_003f, R.anim.select_hold_0013);
            }
        } else {
            Live live = item.getLive();
            if (live != null) {
                Uri uri = Router.buildLiveUri(live);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    Router.routeUriWithContext(uri, activity);
                }
            }
        }
    }

    /**
     * Runs a second after a refresh to fill the live row: entries from oftenLookLive come first,
     * followed by the converted recommendLive items. If the view is no longer created when the
     * timer fires, it does nothing.
     */
    public static final void assertCurrentlyRefreshing(SelectionListFragment fragment, SelectionListData data, Long tick) {
        if (!fragment.isViewCreated()) return;

        List newList = new ArrayList();
        if (!(data.oftenLookLive == null || data.oftenLookLive.isEmpty())) {
            for (Live.Pojo item : data.oftenLookLive) {
                FeedLiveItem element = new FeedLiveItem(Live.fromPojo(item));
                newList.add(element);
            }
        }

        Collection recommendList = FeedItemConverter.INSTANCE.toLiveItems(data.recommendLive, false);
        if (!recommendList.isEmpty()) {
            newList.addAll(recommendList);
        }

        // The adapter list is replaced, not appended, so each refresh rebuilds the row from
        // scratch.
        fragment.topLiveAdapter.setList(newList);
        fragment.updateLiveCount();
        fragment.scheduleScrollToTop();
        // Opens the row only when it has entries and is not already shown; an empty reply leaves
        // the feed as it is.
        if (fragment.topLiveAdapter.getItemCount() > 0 && !fragment.isLiveShown) {
            fragment.updateLiveExpanded(true);
        }
    }

    /**
     * Shows a prompt that opens the privacy screen, but only for a user who is not logged out,
     * whose personalized-push switch is off, and who has not seen it today.
     */
    public final void showRecommendTipDialog() {
        if (!UserManager.isLoggedOut()) {
            String key = "key_general_privacy_switch_personalized_push";
            boolean defValue = false;
            boolean personalizedSwitch = PreferenceUtils.getBoolean(key);

            String key2 = "key_show_recommend_tip_dialog";
            long defValue2 = 0L;
            long lastShowTime = PreferenceUtils.getLong(key2);
            boolean isToday = TimeUtils.isToday(lastShowTime);
            if (isToday || personalizedSwitch) {
                return;
            }
            // The show time is saved before the dialog opens, so TimeUtils.isToday blocks a second
            // prompt on the same day even if this one is dismissed.
            PreferenceUtils.putLong("key_show_recommend_tip_dialog", System.currentTimeMillis());
            NiceAlertDialog.Builder dialog = (new NiceAlertDialog.Builder())
                    .setTitle(this.getString(2131821844))
                    .setOkClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(@NotNull View v) {
                            Context context = getContext();
                            PrivacyActivity.start(context, "extra_recommend");
                        }
                    });

            FragmentManager fragmentManager = this.getChildFragmentManager();
            dialog.showWithDefaultTag(fragmentManager);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Restarts the live row's animation on return only when the row is open, matching the stop
        // in onPause.
        if (isLiveShown) {
            this.topLiveAdapter.startAnim(true);
        }
        if (this.getFeedAdapter() == null || this.getFeedAdapter().getItemCount() <= 0) {
            return;
        }
        // Re-selects whatever page the pager is on, so its item resumes and rebinds the seek bar.
        this.onItemSelected(this.getBinding().viewPager.getCurrentItem());
    }

    public final void updateLiveExpanded(boolean expanded) {
        // Requests made while a show or hide animation runs are dropped. The flag is cleared only
        // in the animators' end listeners. A page whose view is not made yet has no row to move;
        // the row opens by itself when its entries load.
        if (isLiveAnimating || getView() == null) {
            return;
        }

        isLiveAnimating = true;
        // Only the expand path sets isLiveShown here; a collapse clears it in the hide animator's
        // end listener.
        if (expanded) {
            isLiveShown = true;
            View liveCount = this.getBinding().title;
            liveCount.setVisibility(View.GONE);
            getBinding().feedViewPager.resetState();
            getBinding().feedViewPager.setRadius(DensityUtils.dp2px(16));
            // Load-more stays off while the row is open; the container's onTouchUp turns it back
            // on unless the end has been reached.
            getBinding().refreshLayout.setEnableLoadMore(false);
        } else {
            getBinding().feedViewPager.setRadius(0F);
        }

        if (expanded) {
            ValueAnimator animator = showAnimator;
            if (animator != null) {
                animator.start();
            }
        } else {
            ValueAnimator animator = hideAnimator;
            if (animator != null) {
                animator.start();
            }
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (this.getFeedAdapter() == null || this.getFeedAdapter().getItemCount() <= 0) {
            return;
        }
        // Pauses the current item through the same path a page change uses.
        this.onItemVisible(this.getBinding().viewPager.getCurrentItem());
    }

    /**
     * Looks up the fragment for the pager's current index; any exception is printed and turned
     * into a null result, so callers only need a null check.
     */
    public final Fragment getCurrentItemFragment() {
        Fragment fragment = null;

        try {
            FeedFragmentAdapter adapter = this.getFeedAdapter();
            if (adapter != null) {
                int currentIndex = getBinding().viewPager.getCurrentItem();
                fragment = adapter.getItemFragment(currentIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragment;
    }

    public final void initAnimators() {
        // slides the feed down to reveal the live list above it
        ValueAnimator showing = ObjectAnimator.ofFloat(getBinding().feedViewPager, "translationY",
                new float[]{0.0F, DensityUtils.dp2px(165)});
        showAnimator = showing;
        if (showing != null) {
            // Both animators last 350 ms and move the pager by the same 165 dp, so a hide returns
            // it exactly to the spot it left.
            showing.setDuration(350L);
        }

        Animator show = showAnimator;
        if (show != null) {
            show.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(@NotNull Animator animation) {
                    // The row's item animation starts only after the pager has finished sliding,
                    // and the flag clears last so a new request is accepted only from this point.
                    topLiveAdapter.startAnim(true);
                    isLiveAnimating = false;
                }

                @Override
                public void onAnimationStart(@NotNull Animator animation) {
                    // The row is made visible at the start so it is revealed as the pager moves
                    // down.
                    View liveLayout = getBinding().container;
                    liveLayout.setVisibility(View.VISIBLE);

                    Fragment baseFragment = getCurrentItemFragment();
                    if (baseFragment != null && baseFragment.isAdded() && (baseFragment instanceof FeedItemComponent)) {
                        ((FeedItemComponent) baseFragment).setLiveVisible(true);
                    }
                }
            });
        }

        ValueAnimator hiding = ObjectAnimator.ofFloat(getBinding().feedViewPager, "translationY",
                new float[]{DensityUtils.dp2px(165), 0.0F});
        hideAnimator = hiding;
        if (hiding != null) {
            hiding.setDuration(350L);
        }

        Animator hide = hideAnimator;
        if (hide != null) {
            hide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(@NotNull Animator animation) {
                    View liveLayout = getBinding().container;
                    // The row is hidden only after the pager has slid back over it; the title
                    // comes back at the same time.
                    liveLayout.setVisibility(View.GONE);

                    View liveCount = getBinding().title;
                    liveCount.setVisibility(View.VISIBLE);

                    Fragment baseFragment = getCurrentItemFragment();
                    if (baseFragment != null && baseFragment.isAdded() && (baseFragment instanceof FeedItemComponent)) {
                        ((FeedItemComponent) baseFragment).setLiveVisible(false);
                    }

                    // isLiveShown is cleared here, not in updateLiveExpanded, so a collapse counts
                    // as shown until it finishes.
                    isLiveShown = false;
                    isLiveAnimating = false;
                }

                @Override
                public void onAnimationStart(@NotNull Animator animation) {
                    // The row's animation is stopped as soon as the collapse begins.
                    topLiveAdapter.startAnim(false);
                    getBinding().feedViewPager.resetState();
                }
            });
        }
    }

    public final void initLiveViews() {

        TextView liveCount = this.getBinding().title;
        // A tap on the live-count title opens the row only if it is not already shown; the
        // trailing 0, 1 and null are the Kotlin default-argument slots passed through.
        ViewExtensionsKt.setOnSingleClick$default(liveCount, 0,
                new Function1() {
                    @Override
                    public Object invoke(Object it) {
                        if (!SelectionListFragment.this.isLiveShown) {
                            updateLiveExpanded(true);
                        }
                        return Unit.INSTANCE;
                    }
                }, 1, null);

        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView's idle state: the row animates only while it is at rest and
                // pauses during scrolls.
                if (newState == 0) {
                    topLiveAdapter.startAnim(true);
                    return;
                }
                topLiveAdapter.startAnim(false);
            }
        });

        // Orientation 0 is horizontal, so the live entries scroll sideways.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // The item animator is removed so setList swaps the whole row without per-item change
        // animations.
        getBinding().recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                // Each entry gets 2 dp on both sides, so neighbors end up 4 dp apart.
                outRect.left = DensityUtils.dp2px(2);
                outRect.right = DensityUtils.dp2px(2);
            }
        });

        getBinding().recyclerView.setAdapter(topLiveAdapter);
        topLiveAdapter.setOnItemClickListener((adapter, view, position) ->
                onLiveItemClick$lambda$11(this, adapter, view, position));
    }

    @Override
    public boolean canScrollUp() {
        Fragment currentFragment = getCurrentItemFragment();
        // With no current fragment, the Boolean.FALSE placeholder fails the instanceof test, so
        // the result is false. It is true only for a FeedItemComponent that reports isReady().
        Object current = currentFragment != null ? currentFragment : Boolean.FALSE;
        return current instanceof FeedItemComponent && ((FeedItemComponent) current).isReady();
    }

    public final void initRefreshLayout() {
        getBinding().header.setColorSchemeResources(2131100017);
        // Both refresh and load-more feed into loadData: a refresh always starts from an empty
        // cursor, and a load-more continues from nextKey.
        getBinding().refreshLayout.setHeaderHeight(44.0F);
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(
                new OnRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                        loadDataDefault(SelectionListFragment.this, null, 1, null);
                    }

                    @Override
                    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                        loadData(nextKey);
                    }
                }
        );

        getBinding().refreshLayout.setEnableAutoLoadMore(false);
        getBinding().refreshLayout.setEnableOverScrollBounce(false);
        getBinding().refreshLayout.setEnableOverScrollDrag(false);
        getBinding().refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        getBinding().refreshLayout.setEnableRefresh(true);
        getBinding().refreshLayout.setEnableNestedScroll(true);
        // Load-more starts off and is turned on after the first successful refresh.
        getBinding().refreshLayout.setEnableLoadMore(false);
        getBinding().refreshLayout.setEnableFooterFollowWhenNoMoreData(false);
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration in initViewPager, before the superclass tears the view down.
        getBinding().viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the live row's animation while paused; onVisible restarts it if the row is open.
        this.topLiveAdapter.startAnim(false);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViewPager is the first to call getFeedAdapter, which builds the
        // adapter from the view pager in this binding.
        this.initAnimators();
        this.initLiveViews();
        this.initRefreshLayout();
        this.initViewPager();
    }

    public final void initViewPager() {
        getBinding().feedViewPager.setContainerCallback(new FeedViewPager2ContainerView.ContainerCallback() {
            @Override
            public void onTouchUp() {
                // Re-enables load-more after any touch ends, except when the last load found no
                // more data.
                getBinding().refreshLayout.setEnableLoadMore(!isEndReached);
            }

            @Override
            public boolean canHandleTouch() {
                // The container takes over touches only while the live row is open, so a swipe on
                // the feed collapses the row and does not page it.
                return isLiveShown;
            }

            @Override
            public void onSwipeIntercepted() {
                updateLiveExpanded(false);
            }
        });

        // The number of pages kept offscreen follows getSpanCount().
        getBinding().viewPager.setOffscreenPageLimit(this.getSpanCount());
        getBinding().viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        getBinding().viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
        getFeedAdapter().setOnShowShareClickListener(this.getShareClickListener());
        getFeedAdapter().setOnCommentsDialogListener(this.commentsDialogListener3);
        getBinding().viewPager.setAdapter(getFeedAdapter());
    }

    public final void loadData(String cursor) {
        // A second call while a request is running is dropped, not queued; a refresh pulled during
        // a load-more therefore gets no fresh data.
        if (isLoading) {
            return;
        }
        isLoading = true;
        ShowRepository.getInstance()
                .fetchSelectionList(cursor != null ? cursor : "")
                .doOnDispose(() -> {
                    // A load dropped at stop gets no callback, so its state is cleared here.
                    isLoading = false;
                    if (cursor == null || cursor.length() == 0) {
                        getBinding().refreshLayout.finishRefresh(0, false, Boolean.FALSE);
                    } else {
                        getBinding().refreshLayout.finishLoadMore(0, false, false);
                    }
                })
                .compose(RxTransformers.bindUntilEvent(this, Lifecycle.Event.ON_STOP))
                .subscribe(
                        new ApiCallback<SelectionListData>() {
                            @Override
                            public void onSuccess(@NotNull SelectionListData data) {
                                // For example, a reply with a non-empty nextkey and five timeline
                                // items leaves isEndReached false; a missing key or an empty
                                // timeline sets it.
                                isEndReached =
                                        data.nextkey == null || data.nextkey.length() == 0 || data.timeline == null || data.timeline.isEmpty();
                                nextKey = data.nextkey;

                                FeedItemConverter converter = FeedItemConverter.INSTANCE;
                                List newList = converter.fromFeedEntities(data.timeline, false);

                                // an empty cursor means the list was refreshed from the top
                                if (cursor == null || cursor.length() == 0) {
                                    boolean isSameData = converter.isSameItem(getFeedAdapter().getMDataList(), newList);
                                    // The list is replaced unless the pager is on page 0 and the
                                    // new items match the current ones; in that case the playing
                                    // item keeps running undisturbed.
                                    if (getBinding().viewPager.getCurrentItem() > 0 || !isSameData) {
                                        onItemVisible(currentPosition);
                                        getFeedAdapter().setList(newList);
                                        if (getBinding().viewPager.getCurrentItem() != 0) {
                                            getBinding().viewPager.setCurrentItem(0, false);
                                        }

                                        if (getFeedAdapter().getItemCount() > 0) {
                                            View viewPager = getBinding().viewPager;
                                            // onItemSelected(0) is posted 100 ms later so the
                                            // adapter has time to create the first page's fragment
                                            // before it is started.
                                            viewPager.postDelayed(() -> onItemSelected(0), 100L);
                                        }
                                    }

                                    // The live row, the load-more switch and the tip dialog are
                                    // handled on every successful refresh, even when the feed list
                                    // itself was left unchanged.
                                    scheduleLiveList(data);
                                    getBinding().refreshLayout.setEnableLoadMore(true);
                                    getBinding().refreshLayout.finishRefresh(250, false, isEndReached);
                                    showRecommendTipDialog();
                                } else {
                                    if (!newList.isEmpty()) {
                                        int newItemCount = newList.size();
                                        int currentItemCount = getFeedAdapter().getItemCount();
                                        // a feed that grows too long starts over with the new page
                                        if (currentItemCount + newItemCount >= 100) {
                                            onItemVisible(currentPosition);
                                            getFeedAdapter().setList(newList);
                                            getBinding().viewPager.setCurrentItem(0, false);
                                            View viewPager = getBinding().viewPager;
                                            viewPager.postDelayed(() -> onItemSelected(0), 100L);
                                        } else {
                                            getFeedAdapter().addList(newList);
                                        }
                                    }

                                    // An empty page still finishes the load-more, passing
                                    // isEndReached so the footer can show that no more data
                                    // follows.
                                    getBinding().refreshLayout.finishLoadMore(250, true, isEndReached);
                                }

                                isLoading = false;
                            }

                            @Override
                            public void onFailed(@NotNull ApiException e) {
                                // A failure finishes the refresh or load-more at once and marks it
                                // unsuccessful, without touching nextKey or isEndReached.
                                if (cursor == null || cursor.length() == 0) {
                                    getBinding().refreshLayout.finishRefresh(0, false, Boolean.FALSE);
                                } else {
                                    getBinding().refreshLayout.finishLoadMore(0, false, false);
                                }

                                isLoading = false;
                            }
                        }
                );
    }

    @Override
    public void reload() {
        if (isLoading) {
            return;
        }

        // autoRefresh triggers onRefresh, which reloads from an empty cursor; nothing happens
        // while a load is running.
        getBinding().refreshLayout.autoRefresh();
    }

    /**
     * Scrolls the live row back to its first entry 100 ms later, after setList has applied; an
     * empty row is skipped, and the timer is dropped at ON_STOP.
     */
    public final void scheduleScrollToTop() {
        if (topLiveAdapter.getItemCount() == 0) {
            return;
        }

        Single.timer(100L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.bindUntilEvent(this, Lifecycle.Event.ON_STOP))
                .subscribe(tick -> scrollLiveToTop(this, tick));
    }

    /**
     * Pauses the item at position: it unbinds the shared seek bar first if the item holds it, then
     * calls onInvisible. Positions with no added BaseFeedItemFragment are ignored.
     */
    public final void onItemVisible(int position) {
        FeedFragmentAdapter adapter = getFeedAdapter();
        if (adapter != null) {
            Fragment fragment = adapter.getItemFragment(position);
            if (fragment != null && fragment.isAdded() && (fragment instanceof BaseFeedItemFragment)) {
                if (((BaseFeedItemFragment) fragment).isSeekBarBound()) {
                    ((BaseFeedItemFragment) fragment).onSeekBarBound(null);
                }
                ((BaseFeedItemFragment) fragment).onInvisible();
            }
        }
    }

    public final void onItemSelected(int position) {
        // Starts nothing unless the inherited isRefreshing() returns true.
        if (!isRefreshing()) {
            return;
        }

        FeedFragmentAdapter adapter = getFeedAdapter();
        if (adapter != null) {
            Fragment fragment = adapter.getItemFragment(position);
            if (fragment != null && fragment.isAdded() && (fragment instanceof BaseFeedItemFragment)) {
                // An item that uses the seek bar receives it; for any other item the bar is hidden
                // so it does not show stale progress.
                if (((BaseFeedItemFragment) fragment).isSeekBarBound()) {
                    ((BaseFeedItemFragment) fragment).onSeekBarBound(seekBar);
                } else {
                    if (seekBar != null) {
                        seekBar.setVisibility(View.GONE);
                    }
                }
                ((BaseFeedItemFragment) fragment).onVisible();
            }
        }
    }

    public void loadMoreIfNeeded(int position) {
        if (this.getFeedAdapter() != null && this.getFeedAdapter().getItemCount() != 0) {
            // Fires on exact equality only: with 20 items, landing on position 17 loads the next
            // page, while a jump straight past it does not.
            if (!this.isLoading && !this.isEndReached && position == this.getFeedAdapter().getItemCount() - 3) {
                this.loadData(this.nextKey);
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateLiveCount() {
        int itemCount = this.topLiveAdapter.getItemCount();
        // The title shows the number of live entries followed by a fixed text suffix.
        this.getBinding().title.setText(itemCount + "个直播");
        TextView liveCount = this.getBinding().title;
        // The title is visible only when the row has entries and is collapsed; an open row already
        // shows the entries themselves.
        if (itemCount != 0 && !this.isLiveShown) {

            liveCount.setVisibility(View.VISIBLE);
        } else {
            liveCount.setVisibility(View.GONE);
        }

    }

    public final void scheduleLiveList(SelectionListData data) {
        // Restricted accounts never get the live row, so the title stays hidden for them.
        if (AccountUtils.isRestricted()) {
            return;
        }

        // The row is filled one second after the refresh, and the timer is dropped if the fragment
        // stops first.
        Single.timer(1L, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.bindUntilEvent(this, Lifecycle.Event.ON_STOP))
                .subscribe(tick -> assertCurrentlyRefreshing(this, data, tick));
    }

    /**
     * The tick value from the timer is not used; only the scroll to the first position matters.
     */
    public static final void scrollLiveToTop(SelectionListFragment fragment, Long tick) {
        fragment.getBinding().recyclerView.scrollToPosition(0);
    }

    public void setSeekBar(@Nullable FeedVideoSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onLazyLoad() {
        // The first lazy load goes through the same empty-cursor path as a pull-to-refresh.
        loadDataDefault(this, null, 1, null);
    }

    public final FeedFragmentAdapter getFeedAdapter() {
        return (FeedFragmentAdapter) feedAdapter.getValue();
    }

    @Override
    @NotNull
    public FragmentFeedSelectionBinding initBinding(@NotNull View view) {
        return FragmentFeedSelectionBinding.bind(view);
    }

    // bit 0 of mask set means the cursor was left out and an empty one is used
    public static void loadDataDefault(SelectionListFragment fragment, String cursor, int mask, Object unused) {
        // With mask 1 the cursor argument is ignored and "" is sent, so loadData takes its refresh
        // branch.
        fragment.loadData((mask & 1) != 0 ? "" : cursor);
    }

    /** Static form of Companion.newInstance, for Kotlin callers. */
    @NotNull
    public static SelectionListFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {

        @NotNull
        public final SelectionListFragment newInstance() {
            // The fragment is created with an empty argument bundle; it reads nothing from it.
            Bundle bundle = new Bundle();
            SelectionListFragment fragment = new SelectionListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {}

        /**
         * Delegates to the no-argument constructor; the marker parameter is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
