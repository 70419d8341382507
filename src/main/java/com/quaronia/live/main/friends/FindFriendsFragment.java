/*
 * Runs a swipeable stack of show cards. It fetches pages through FindFriendsApi using a filter
 * kept in preferences and a next-page key, and feeds the results into SwipeCardAdapter. A left
 * swipe sends an unlike request and a right swipe sends a like request. loadShows(true) clears
 * everything and keeps the loading view up for at least two seconds before fading the stack in;
 * loadShows(false) appends a page whenever ten or fewer cards remain. EventBus events track the
 * card that is active for video playback and volume keys, network changes and follow updates.
 * Counts of removed and liked cards decide when to show a guide to the liked-people screen.
 */
package com.quaronia.live.main.friends;

import android.annotation.SuppressLint;
import unnamed.HttpClient;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.jsonmodels.FeedTimeline;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.MainFragmentFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.main.friends.adapter.SwipeCardAdapter;
import com.quaronia.live.main.friends.bean.FindFriendData;
import com.quaronia.live.main.friends.event.FollowClickEvent;
import com.quaronia.live.main.friends.event.FriendAcitiveViewEvent;
import com.quaronia.live.main.friends.event.NetworkChangeEvent;
import com.quaronia.live.main.friends.utils.NetworkConnectChangedReceiver;
import com.quaronia.live.main.friends.views.FindFriendGuideView;
import com.quaronia.live.main.friends.views.FindFriendLoadingView;
import com.quaronia.live.main.friends.views.ImageClickScaleView;
import com.quaronia.live.main.friends.views.SwipeCardVideoView;
import com.quaronia.live.main.friends.views.SwipeRecyclerView;
import com.quaronia.live.main.friends.views.swipe.SwipeCardLayoutManager;
import com.quaronia.live.video.events.KeyDownEvent;
import com.quaronia.live.views.NoNetworkTipView;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AnimationListenerAdapter;
import unnamed.AnimationFactory;
import org.greenrobot.eventbus.EventBus;
import unnamed.CardHolder;
import unnamed.ContextCallback;
import io.reactivex.functions.Consumer;
import unnamed.DensityUtils;
import unnamed.Analytics;
import unnamed.FeedItemView;
import unnamed.FilterDialog;
import unnamed.FilterListener;
import unnamed.FindFriendsApi;
import unnamed.GuideClickListener;
import unnamed.HeadClickListener;
import unnamed.LikeTaskListener;
import unnamed.LocationGuideHelper;
import unnamed.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PreferenceUtils;
import unnamed.RxSchedulers;
import unnamed.SwipeCardTouchCallback;
import unnamed.SwipeListener;
import unnamed.WorkerPool;
import unnamed.UnlikeTaskListener;
import unnamed.Router;

@EFragment
@RequirePermissions(value = "android.permission.ACCESS_FINE_LOCATION")
public class FindFriendsFragment extends BaseFragment implements MainFragmentFragment, ReloadableFragment {

    private static final String TAG = "FindFriendsFragment";

    @ViewById RelativeLayout a;
    @ViewById SwipeRecyclerView b;
    @ViewById ImageClickScaleView c;
    @ViewById ImageClickScaleView d;
    @ViewById ImageView e;
    @ViewById RelativeLayout f;
    @ViewById RelativeLayout g;
    @ViewById FindFriendLoadingView h;
    @ViewById FindFriendGuideView i;
    @ViewById ImageView j;
    /**
     * Set at the end of setupViews. It guards setUserVisibleHint, which the system can call before
     * any view is bound.
     */
    private boolean viewsInitialized = false;
    private NoNetworkTipView noNetworkTipView;
    /**
     * Paging cursor sent with each request. A forced refresh resets it to empty, and each
     * successful response replaces it with data.next; a null response leaves it unchanged.
     */
    private String nextKey = "";
    /**
     * Read from preferences in setupViews, with "all" as the default. filterListener replaces it.
     */
    private String filter;
    private FilterDialog filterDialog;
    /**
     * Stores the chosen key, both in the field and in preferences so the next setupViews restores
     * it, then reloads from the first page.
     */
    private FilterListener filterListener = new FilterListener() {
        @Override
        public final void onFilterSelected(String key) {
            filter = key;
            PreferenceUtils.putString("key_find_friends_filter", filter);
            loadShows(true);
        }
    };
    private HeadClickListener headClickListener = user -> openUserProfile(user);
    private SwipeCardAdapter adapter;
    private int cardWidth;
    private int cardHeight;
    private SwipeCardTouchCallback swipeCallback;
    private SwipeListener swipeListener = new SwipeListener() {
        @Override
        public final void onSwiping(float ratio, float dx) {
            Logger.debug(TAG, "ratio : " + ratio);
            if (dx > 0.0f) {
                float scale = ratio * 0.1f + 1.0f;
                d.setScaleX(scale);
                d.setScaleY(scale);
            }
            if (dx < 0.0f) {
                float scale = ratio * 0.1f + 1.0f;
                c.setScaleX(scale);
                c.setScaleY(scale);
            }
        }

        @Override
        public final void onRemainingCountChanged(int count) {
            if (count <= 10) {
                loadShows(false);
            }
        }

        // source 0: swiped by hand, otherwise triggered by a button
        @Override
        public final void onSwiped(int position, int direction, int source) {
            // Only LEFT and RIGHT remove a card. UP, DOWN or any other direction falls through to
            // notifyDataSetChanged. Any exception is printed and swallowed, so a failed removal
            // does not crash the fragment.
            try {
                if (direction != ItemTouchHelper.UP && direction != ItemTouchHelper.DOWN) {
                    // removeCount and likeCount feed the thresholds in showPraisedGuide.
                    // setupViews resets both to zero.
                    ++removeCount;
                    // Resets the outgoing card's video player, if the active card is a
                    // SwipeCardVideoView, before the adapter drops the card.
                    releaseVideoCard();
                    Logger.debug(TAG, "adapter.remove");
                    Show show = adapter.remove(position);
                    if (direction == ItemTouchHelper.LEFT) {
                        // Only hand swipes bounce the button. The button path in swipeLeft and
                        // swipeRight releases the scale itself.
                        if (source == 0) {
                            c.bounceScale();
                        }
                        unlikeShow(show);
                        Analytics.onEvent(getContext(), source == 0 ? "left_slip" : "ignore");
                    }
                    if (direction == ItemTouchHelper.RIGHT) {
                        if (source == 0) {
                            d.bounceScale();
                        }
                        likeShow(show);
                        Analytics.onEvent(getContext(), source == 0 ? "right_slip" : "like");
                        ++likeCount;
                    }
                    // Checked after every left or right removal, because the removal count has
                    // just changed.
                    showPraisedGuide();
                    return;
                }
                Logger.debug(TAG, "adapter.notifyDataSetChanged");
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Holds the card announced by the latest FriendAcitiveViewEvent. releaseVideoCard and
     * releaseCurrentVideo set it back to null.
     */
    private CardHolder activeCard;

    private void openUserProfile(User user) {
        // Does nothing, not even logging the analytics event, when activityRef yields null.
        Context context = this.activityRef.get();
        if (context != null) {
            Router.routeUri(Router.buildUserUri(user), new ContextCallback(context));
            Analytics.onEvent(getContext(), "avatar");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @AfterViews
    protected final void setupViews() {
        this.filter = PreferenceUtils.getString("key_find_friends_filter", "all");
        this.praisedGuideShowCount = PreferenceUtils.getInt("key_find_friends_praised_guide", 0);
        this.removeCount = 0;
        this.likeCount = 0;
        // When the guide flag is true, the first load waits until guideClickListener runs.
        boolean guide = PreferenceUtils.getBoolean("key_find_friends_guide", true);
        int statusHeight = DensityUtils.getStatusBarHeight();
        int topBarHeight = DensityUtils.dp2px(44.0f);
        int topMargin = DensityUtils.dp2px(8.0f);
        int buttonsHeight = DensityUtils.dp2px(56.0f);
        int btnMargin = DensityUtils.dp2px(16.0f);
        int bottomReserved = DensityUtils.dp2px(50.0f);
        cardWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(16.0f) * 2;
        cardHeight = cardWidth + buttonsHeight;
        int topBound = statusHeight + topBarHeight;
        int screenHeight = DensityUtils.getScreenHeight();
        // Reduces algebraically to statusHeight + topBarHeight + topMargin + cardHeight, which is
        // the bottom edge of the card.
        int bottomBound = screenHeight - (screenHeight - statusHeight - topBarHeight - topMargin - cardHeight);
        b.topBound = topBound;
        b.bottomBound = bottomBound;
        int maxHeight = DensityUtils.dp2px(120.0f);
        // Height left for g below the card, after the margins and the 50dp reserve. It is capped
        // at 120dp on the next line.
        int availableHeight = DensityUtils.getScreenHeight() - statusHeight - topBarHeight - topMargin - btnMargin - cardHeight - bottomReserved;
        availableHeight = Math.min(availableHeight, maxHeight);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) g.getLayoutParams();
        layoutParams.height = availableHeight;
        g.setLayoutParams(layoutParams);
        if (availableHeight < maxHeight) {
            int headHeight = DensityUtils.dp2px(12.0f);
            int headMinHeight = DensityUtils.dp2px(64.0f);
            // Space left for the buttons after two 12dp allowances and 18dp. For example, an
            // availableHeight of 74 gives 74-24-18 = 32.
            int btnsH = availableHeight - headHeight * 2 - DensityUtils.dp2px(18.0f);
            if (btnsH < headMinHeight) {
                // With btnsH 32 and a minimum of 64, ratio is 0.5. c and d become 32 wide and 46
                // tall, and e shrinks from 56 to 28 wide and 42 tall; the extra 14dp is added to
                // each height.
                float ratio = (float) btnsH / (float) headMinHeight;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) c.getLayoutParams();
                params.width = btnsH;
                params.height = btnsH + DensityUtils.dp2px(14.0f);
                c.setLayoutParams(params);

                params = (RelativeLayout.LayoutParams) d.getLayoutParams();
                params.width = btnsH;
                params.height = btnsH + DensityUtils.dp2px(14.0f);
                d.setLayoutParams(params);

                params = (RelativeLayout.LayoutParams) e.getLayoutParams();
                params.width = (int) (DensityUtils.dp2px(56.0f) * ratio);
                params.height = (int) (DensityUtils.dp2px(56.0f) * ratio) + DensityUtils.dp2px(14.0f);
                e.setLayoutParams(params);
            }
        }
        SwipeCardLayoutManager layoutManager = new SwipeCardLayoutManager();
        // Stacks up to three cards, offset 52dp from the top. The touch callback below uses the
        // same visible count of three.
        layoutManager.topOffset = DensityUtils.dp2px(52.0f);
        layoutManager.maxVisibleCount = 3;
        b.setLayoutManager(layoutManager);
        b.setHasFixedSize(true);
        adapter = new SwipeCardAdapter(getContext())
                .setCardWidth(cardWidth)
                .setCardHeight(cardHeight)
                .setHeadClickListener(headClickListener);
        b.setAdapter(adapter);
        SwipeCardTouchCallback.Builder builder = new SwipeCardTouchCallback.Builder(this.b);
        builder.visibleCount = 3;
        builder.maxRotation = 15;
        // A card must travel a quarter of its width to count as swiped. For example, a width of
        // 328 gives 82px.
        builder.swipeThreshold = cardWidth / 4;
        builder.listener = swipeListener;
        swipeCallback = new SwipeCardTouchCallback(builder);
        ItemTouchHelper helper = new ItemTouchHelper(swipeCallback);
        helper.attachToRecyclerView(this.b);
        i.setClickListener(guideClickListener);
        if (guide) {
            i.setVisibility(View.VISIBLE);
        } else {
            loadShows(true);
        }
        // The button taps run the same swipe callback as a drag, so the removal and like or unlike
        // logic runs once, in onSwiped.
        d.setListener(() -> swipeRight());
        c.setListener(() -> swipeLeft());
        viewsInitialized = true;
    }

    private void swipeRight() {
        // Asks the callback to swipe the top card right with the argument 300. It then releases
        // the scale that onSwiping put on d.
        swipeCallback.swipe(ItemTouchHelper.RIGHT, 300);
        d.releaseScale();
    }

    private void swipeLeft() {
        swipeCallback.swipe(ItemTouchHelper.LEFT, 300);
        c.releaseScale();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checking first avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkConnectChangedReceiver();
        // Registered on the Context here and unregistered in onDestroy. The two calls must stay
        // paired, or the receiver leaks or unregistering throws.
        getContext().registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Mirrors onCreate. The same Context has to be available here for the unregister call to
        // work.
        getContext().unregisterReceiver(networkReceiver);
    }

    /**
     * Set at the start of every load. getRemainingDelay uses it to hold the loading view on screen
     * for two seconds.
     */
    private long loadStartTime = 0;
    /**
     * Only appending loads set this flag. A forced refresh clears it and bypasses it.
     */
    private boolean pageLoading = false;

    /**
     * With forceRefresh true, the method resets paging, clears the adapter, removes the card
     * views, hides them at alpha 0 and shows the loading view, then requests the first page. With
     * forceRefresh false, it appends the next page unless one is already loading. Both modes need
     * the adapter that setupViews creates.
     */
    private void loadShows(boolean forceRefresh) {
        if (!forceRefresh) {
            if (pageLoading) {
                return;
            }
            pageLoading = true;
        }
        loadStartTime = System.currentTimeMillis();
        if (forceRefresh) {
            pageLoading = false;
            nextKey = "";
            adapter.clear();
            b.removeAllViews();
            hideCardViews();
            // Zero alpha on b and g is the starting point for the 300ms fade-in in
            // showLoadedState.
            b.setAlpha(0);
            g.setAlpha(0);
            WorkerPool.runOnUiThread(() -> showLoading());
        }
        addSubscription(
                FindFriendsApi.loadFriends(filter, nextKey)
                        .subscribe(new Consumer() {
                            @Override
                            public final void accept(Object o) throws Exception {
                                FindFriendData data = (FindFriendData) o;
                                // The flag is cleared before the null check, so an empty response
                                // still allows the next page request.
                                if (!forceRefresh) {
                                    pageLoading = false;
                                }
                                // A null response shows the empty state only when no cards are
                                // left. Existing cards stay, and nextKey keeps its old value.
                                if (data == null) {
                                    if (adapter.getItemCount() <= 0) {
                                        showEmptyState();
                                    }
                                    return;
                                }
                                nextKey = data.next;
                                List<FeedTimeline.FeedItemEntity> feeds = data.timeline;
                                List<Show> shows = new ArrayList<>();
                                // Feed items that carry no show are skipped. A page of only such
                                // items therefore appends nothing.
                                if (feeds != null && !feeds.isEmpty()) {
                                    int size = feeds.size();
                                    for (int index = 0; index < size; index++) {
                                        Show.Pojo pojo = feeds.get(index).show;
                                        if (pojo != null) {
                                            shows.add(Show.valueOf(pojo));
                                        }
                                    }
                                }
                                if (forceRefresh) {
                                    // A refresh replaces the cards; a page load adds to the end.
                                    adapter.update(shows);
                                } else {
                                    adapter.append(shows);
                                }
                                if (forceRefresh) {
                                    // If the request took 500ms, the loaded state is delayed by
                                    // another 1500ms. If it took 2500ms, the delay is 0 and the
                                    // state shows at once.
                                    int delay = getRemainingDelay(loadStartTime);
                                    if (delay != 0) {
                                        WorkerPool.postDelayed(() -> showLoadedState(true), delay);
                                        return;
                                    }
                                    showLoadedState(true);
                                } else {
                                    showLoadedState(false);
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public final void accept(Object o) throws Exception {
                                // The error path mirrors the success path. It clears the paging
                                // flag, and on refresh it waits out the remaining loading time.
                                if (!forceRefresh) {
                                    pageLoading = false;
                                }
                                if (forceRefresh) {
                                    int delay = getRemainingDelay(loadStartTime);
                                    if (delay != 0) {
                                        WorkerPool.postDelayed(() -> showErrorState(true), delay);
                                        return;
                                    }
                                    showErrorState(true);
                                } else {
                                    showErrorState(false);
                                }
                            }
                        }));
    }

    @Click
    public void onClick(View v) {
        // Handles the comment, liked-people, filter and reload-all buttons by their view ids.
        switch (v.getId()) {
            case R.id.iv_comment:
                // Position 0 is the top card. With an empty stack, nothing is routed, but the
                // analytics event is still sent.
                Show show = adapter.getItemData(0);
                if (show != null) {
                    JSONObject js = new JSONObject();
                    try {
                        // If putting module_id fails, the error is printed and the show is still
                        // opened, without that field.
                        js.put("module_id", show.moduleId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Router.routeUri(Router.buildShowUri(show, true, ShowDetailFragmentType.NORMAL, js), new ContextCallback(getContext()));
                }
                Analytics.onEvent(getContext(), "comment");
                break;
            case R.id.tv_praise:
                PraisedPeopleActivity_.intent(getContext()).start();
                Analytics.onEvent(getContext(), "liked_person");
                // Storing the maximum count makes the showPraisedGuide check fail in later
                // sessions, because setupViews reads this value back.
                PreferenceUtils.putInt("key_find_friends_praised_guide", PRAISED_GUIDE_SHOW_MAX_COUNT);
                if (praisedGuideView != null) {
                    praisedGuideView.setVisibility(View.GONE);
                    praisedGuideView.clearAnimation();
                }
                break;
            case R.id.tv_filter:
                // The dialog is created once and reused. The isShowing check stops a second tap
                // from showing it again while it is open.
                if (filterDialog == null) {
                    filterDialog = new FilterDialog(getActivity());
                    filterDialog.listener = filterListener;
                }
                if (!filterDialog.isShowing()) {
                    filterDialog.show();
                }
                Analytics.onEvent(getContext(), "filter");
                break;
            case R.id.tv_reload_all:
                // Reload-all always forces a refresh from the first page with the current filter.
                loadShows(true);
                break;
        }
    }

    @Override
    public void onShowNoNetworkTips() {
        showNoNetworkTip();
    }

    @Override
    public void onHideNoNetworkTips() {
        hideNoNetworkTip();
    }

    @Override
    public void onFragmentRestart() {
        setCurrentPage2(TAG);
    }

    @Override
    public void reload() {
    }

    private void showEmptyState() {
        // Shows f in place of the cards and the loading view.
        f.setVisibility(View.VISIBLE);
        hideCardViews();
        hideLoading();
    }

    private void hideCardViews() {
        g.setVisibility(View.GONE);
        b.setVisibility(View.GONE);
    }

    private void showLoading() {
        // Resets the loading view to fully visible. Earlier hideLoading animations end by setting
        // h to GONE, and a white background is used until showLoadedState switches it to
        // transparent.
        f.setVisibility(View.GONE);
        hideCardViews();
        h.setVisibility(View.VISIBLE);
        h.setBackgroundResource(R.color.white);
        FindFriendLoadingView fl = h;
        fl.setVisibility(View.VISIBLE);
        fl.setAlpha(1.0f);
        // The loading view's avatar sits in the centre between its outer and inner circles.
        fl.userHead.setVisibility(View.VISIBLE);
        // Alpha is set back to 1 on each piece, so a second refresh starts fully opaque whatever
        // state the last one left them in.
        fl.outCircle.setVisibility(View.VISIBLE);
        fl.innerCircle.setVisibility(View.VISIBLE);
        fl.userHead.setAlpha(1.0f);
        fl.outCircle.setAlpha(1.0f);
        fl.innerCircle.setAlpha(1.0f);
        // The location line is shown only while fine-location permission is missing.
        if (!LocationGuideHelper.hasPermission(fl.getContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            fl.searchingLocation.setVisibility(View.VISIBLE);
            fl.searchingLocation.setAlpha(1.0f);
        } else {
            fl.searchingLocation.setVisibility(View.INVISIBLE);
        }

        // start animation
        fl.outCircle.startAnimation(AnimationFactory.createSlideAnimation(true));
        fl.innerCircle.startAnimation(AnimationFactory.createSlideAnimation(false));
    }

    private void hideLoading() {
        // h is set to GONE only when the hide animation ends, so it stays visible while fading.
        AnimationSet animationSet = AnimationFactory.createHideAnimation();
        animationSet.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                h.setVisibility(View.GONE);
            }
        });
        h.startAnimation(animationSet);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyDownEvent event) {
        // Acts only when the active card is a SwipeCardVideoView that is playing. Volume up also
        // unmutes it and saves key_video_mute as false. Any other key code skips the switch but
        // still reaches dispatchPlayState(5) and logSoundSwitch.
        if (this.activeCard != null && this.activeCard.view != null) {
            if (this.activeCard.view instanceof SwipeCardVideoView) {
                SwipeCardVideoView videoView = (SwipeCardVideoView) this.activeCard.view;
                if (videoView.isVideoPlaying()) {
                    switch (event.keyCode) {
                        case KeyEvent.KEYCODE_VOLUME_UP:
                            videoView.unmuteVideo();
                            PreferenceUtils.putBoolean("key_video_mute", false);
                            videoView.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                            break;

                        case KeyEvent.KEYCODE_VOLUME_DOWN:
                            videoView.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                            break;
                    }
                    videoView.dispatchPlayState(5);
                    videoView.logSoundSwitch("sound_key");
                }
            }
        }
    }

    private void showNoNetworkTip() {
        // Created lazily and added to a once, 44dp from the top, then reused on later calls.
        if (noNetworkTipView == null) {
            noNetworkTipView = new NoNetworkTipView(getContext(), null);
            noNetworkTipView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) noNetworkTipView.getLayoutParams();
            lp.topMargin = DensityUtils.dp2px(44.0f);
            noNetworkTipView.setLayoutParams(lp);
            a.addView(noNetworkTipView);
        }

        if (noNetworkTipView != null) {
            // The text is refreshed on every call, including for a view that already exists.
            noNetworkTipView.refreshText();
            noNetworkTipView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoNetworkTip() {
        if (noNetworkTipView != null) {
            if (noNetworkTipView.getVisibility() == View.VISIBLE) {
                noNetworkTipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the fragment is shown. releaseCurrentVideo resumes a video card or
        // forgets the active card.
        if (isVisible()) {
            releaseCurrentVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // false pauses the active card's player; true releases it.
        setVideoPaused(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            setVideoPaused(false);
        } else {
            releaseCurrentVideo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped until setupViews has run, because the video calls below use views and the
        // adapter.
        if (!viewsInitialized) return;
        if (isVisibleToUser) {
            onFragmentRestart();
            releaseCurrentVideo();
        } else {
            setVideoPaused(false);
        }
    }

    /**
     * Affects only a FeedItemView active card. paused true calls release, as in onDestroyView;
     * false calls pause, as in onPause, on hiding and on losing visibility.
     */
    private void setVideoPaused(boolean paused) {
        if (this.activeCard != null && this.activeCard.view != null) {
            if (this.activeCard.view instanceof FeedItemView) {
                if (paused) {
                    ((FeedItemView) this.activeCard.view).release();
                } else {
                    ((FeedItemView) this.activeCard.view).pause();
                }
            }
        }
    }

    private void releaseCurrentVideo() {
        if (this.activeCard != null && this.activeCard.view != null) {
            // When the adapter's current item type is 1, the active card's playback resumes. For
            // any other type the active card is dropped, so later pause, release and volume
            // handling do nothing until a new FriendAcitiveViewEvent arrives.
            if (this.activeCard.view instanceof FeedItemView) {
                // item type 1 is a video card
                if (adapter.getCurrentItemType() != 1) {
                    activeCard.view = null;
                    activeCard = null;
                } else {
                    ((FeedItemView) this.activeCard.view).resume();
                }
            }
        }
    }

    /**
     * Limit on how many times the liked-people guide can appear, counted across sessions through
     * preferences.
     */
    private static final int PRAISED_GUIDE_SHOW_MAX_COUNT = 3;
    /**
     * Loaded from preferences in setupViews and written back each time the guide is shown.
     */
    private int praisedGuideShowCount;
    private int removeCount;
    private int likeCount;
    /**
     * Once inflated, it is never set back to null. This means showPraisedGuide can add the guide
     * at most once per fragment instance.
     */
    private View praisedGuideView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendAcitiveViewEvent event) {
        // Each event replaces the active card. The previous card is not paused here.
        activeCard = new CardHolder(event.view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NetworkChangeEvent event) {
        // Network changes are ignored while the guide view i is visible.
        if (i.getVisibility() == View.VISIBLE) return;
        if (event.connected) {
            hideNoNetworkTip();
        } else {
            // Losing the network hides any loaded cards behind the empty state as well as showing
            // the tip.
            showEmptyState();
            showNoNetworkTip();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowClickEvent event) {
        // Passes the follow state for event.userId to the adapter so matching cards can update.
        adapter.update(event.userId, event.follow, event.mutual);
    }

    @Override
    public void onDestroyView() {
        // Releases the player, rather than pausing it, before the views go away.
        setVideoPaused(true);
        super.onDestroyView();
    }

    private void showGuide() {
        Animation animAlphaAndTrans = getSecondTabGuideAnim();
        // Assumes praisedGuideView was inflated, as showPraisedGuide does 100ms before posting
        // this call.
        praisedGuideView.startAnimation(animAlphaAndTrans);
    }

    private void hideGuide() {
        // Stops the infinite animation from showGuide. Hiding the view alone would not stop it.
        praisedGuideView.setVisibility(View.GONE);
        praisedGuideView.clearAnimation();
    }

    public Animation getSecondTabGuideAnim() {
        // Moves the view 10dp down and back, 500ms each way, repeating until clearAnimation is
        // called.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
                DensityUtils.dp2px(10.0f));
        anim.setDuration(500);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        return anim;
    }

    private void releaseVideoCard() {
        if (this.activeCard != null && this.activeCard.view != null) {
            if (this.activeCard.view instanceof SwipeCardVideoView) {
                SwipeCardVideoView videoView = (SwipeCardVideoView) this.activeCard.view;
                // Runs only for a SwipeCardVideoView. Resetting the player and dropping the
                // reference keeps the removed card's video from staying active.
                Logger.error(SwipeCardVideoView.TAG, "destroy");
                videoView.resetPlayer();
                this.activeCard.view = null;
                this.activeCard = null;
            }
        }
    }

    private void unlikeShow(Show show) {
        // Needs a show with at least one image, because the first image's id is sent as sid.
        // reason is empty unless the show has recommendation text.
        if (show != null && show.images != null && !show.images.isEmpty()) {
            String showid = String.valueOf(show.images.get(0).id);
            String reason = "";
            if (show.recommendReason != null && !TextUtils.isEmpty(show.recommendReason.text)) {
                reason = show.recommendReason.text;
            }
            RxJsonTaskListener listener = new UnlikeTaskListener();
            Map<String, String> params = new ArrayMap<>();
            params.put("sid", showid);
            params.put("like_type", "friend");
            params.put("reason", reason);
            HttpClient.RequestBuilder builder = new HttpClient.RequestBuilder();
            builder.path = "friend/unlike";
            HttpClient.RequestBuilder request = builder.params(params).build();
            HttpClient.send(request, listener).load();
            // The request runs on the io scheduler and is observed on the main thread. An empty
            // subscribe ignores the result.
            addSubscription(
                    listener.subscribeOn(RxSchedulers.io()).unsubscribeOn(RxSchedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe());
        }
    }

    private void likeShow(Show show) {
        // Same conditions and parameters as unlikeShow, but the request goes to friend/like.
        if (show != null && show.images != null && !show.images.isEmpty()) {
            String showid = String.valueOf(show.images.get(0).id);
            String reason = "";
            if (show.recommendReason != null && !TextUtils.isEmpty(show.recommendReason.text)) {
                reason = show.recommendReason.text;
            }
            RxJsonTaskListener listener = new LikeTaskListener();
            Map<String, String> params = new ArrayMap<>();
            params.put("sid", showid);
            params.put("like_type", "friend");
            params.put("reason", reason);
            HttpClient.RequestBuilder builder = new HttpClient.RequestBuilder();
            builder.path = "friend/like";
            HttpClient.RequestBuilder request = builder.params(params).build();
            HttpClient.send(request, listener).load();
            addSubscription(
                    listener.subscribeOn(RxSchedulers.io()).unsubscribeOn(RxSchedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe());
        }
    }

    private void showPraisedGuide() {
        // Requires at least 15 removals and 3 likes since setupViews, fewer than 3 showings so
        // far, and no guide already inflated. For example, the 15th removal after 3 likes passes
        // the check if the stored count is 2 and no guide has been inflated yet.
        if (removeCount >= 15 && likeCount >= 3 && praisedGuideShowCount < PRAISED_GUIDE_SHOW_MAX_COUNT && praisedGuideView == null) {

            praisedGuideShowCount++;
            // The count is saved before display, so a showing counts even if the view is torn down
            // early.
            PreferenceUtils.putInt("key_find_friends_praised_guide", praisedGuideShowCount);

            praisedGuideView = LayoutInflater.from(getContext()).inflate(R.layout.view_find_friends_praised_guide, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DensityUtils.dp2px(16.0f);
            lp.topMargin = DensityUtils.dp2px(36.0f);
            praisedGuideView.setLayoutParams(lp);
            a.addView(praisedGuideView);
            WorkerPool.postDelayed(() -> showGuide(), 100);
            // The guide starts bouncing at 100ms and is hidden at 5100ms, which gives about ten
            // 500ms half-cycles.
            WorkerPool.postDelayed(() -> hideGuide(), 2500 * 2 + 100);
        }
    }

    // keeps the loading view on screen for at least two seconds
    private int getRemainingDelay(long startTime) {
        long now = System.currentTimeMillis();
        long delta = now - startTime;
        // For example, a start 1200ms ago returns 800, and a start 2000ms or more ago returns 0.
        if (delta >= 2000) {
            return 0;
        } else {
            return (int) (2000 - delta);
        }
    }

    /**
     * On refresh with cards, hides the loading view and stops its circle animations, then fades b
     * and g in after a 300ms delay over 300ms; the listeners make them visible when the fade
     * starts. On refresh with no cards, shows the empty state. A page append switches views at
     * once, with no animation.
     */
    private void showLoadedState(boolean forceRefresh) {
        if (forceRefresh) {
            if (adapter.getItemCount() == 0) {
                // show empty
                f.setVisibility(View.VISIBLE);
                hideCardViews();
                hideLoading();
                return;
            }
            f.setVisibility(View.GONE);
            hideLoading();

            h.innerCircle.clearAnimation();
            h.outCircle.clearAnimation();

            // A transparent background keeps the fading loading view from covering the cards as
            // they appear.
            h.setBackgroundResource(R.color.transparent);
            b.animate().setStartDelay(300).alpha(1.0f).setDuration(300).setListener(new RecyclerShowListener(this)).start();
            g.animate().setStartDelay(300).alpha(1.0f).setDuration(300).setListener(new ContainerShowListener(this)).start();
        } else {
            if (adapter.getItemCount() == 0) {
                // An empty stack after a page load shows f and hides the loading view without
                // animation.
                f.setVisibility(View.VISIBLE);
                h.setVisibility(View.GONE);
                hideCardViews();
            } else {
                f.setVisibility(View.GONE);
                h.setVisibility(View.GONE);
                g.setVisibility(View.VISIBLE);
                b.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showErrorState(boolean forceRefresh) {
        // A failed refresh always shows f. A failed page load does so only when the stack is
        // empty, so the cards already loaded stay in place.
        if (forceRefresh) {
            f.setVisibility(View.VISIBLE);
            hideCardViews();
            hideLoading();
        } else {
            if (adapter.getItemCount() == 0) {
                f.setVisibility(View.VISIBLE);
                h.setVisibility(View.GONE);
                hideCardViews();
            }
        }
    }

    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    private NetworkConnectChangedReceiver networkReceiver;
    /**
     * Tapping the guide hides it and starts the first load that setupViews held back.
     */
    private GuideClickListener guideClickListener = () -> {
        i.setVisibility(View.GONE);
        loadShows(true);
    };
}
