/*
 * Renders one Show as an expanded feed card and handles its likes, follows, tag and topic taps and
 * sharing. An adapter passes each row to bind or setData. setData fills the author, the media
 * container, the info rows, distance, like state and follow controls, builds the media child
 * through FeedShowBinder and inflates stubs on demand. A like is applied to the local show at once
 * by setZaned, is reversed if the request fails, and each change is posted on EventBus. The view
 * registers on EventBus in init and stays subscribed until a matching DestroyShowExpandViewEvent
 * arrives; in the meantime it forwards video and key events to a VideoTagView child.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.view.Gravity;
import android.widget.Toast;
import androidx.collection.ArrayMap;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.PushInfo;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.events.DestroyShowExpandViewEvent;
import com.quaronia.common.events.ZanStatusUpdated;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.FastTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.ShowDetailListActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.views.RVItemView;
import com.quaronia.live.feed.tagviews.VideoTagView;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.helpers.events.PhotoShareEvent;
import com.quaronia.live.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.live.helpers.events.VideoEvent;
import com.quaronia.live.helpers.events.VideoZanStatusUpdateEvent;
import com.quaronia.live.video.events.KeyDownEvent;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.PraiseRightHandView;
import com.quaronia.live.views.TagView;
import com.quaronia.live.views.avatars.Avatar32View;
import com.quaronia.live.views.feedview.MultiBaseView;
import com.quaronia.ui.DrawableCenterButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.PlaybackSourceType;
import unnamed.TimeUtils;
import unnamed.ShowType;
import unnamed.LikeStatusEvent;
import unnamed.FeatureToggles;
import unnamed.FeedItem;
import unnamed.FollowCallback;
import unnamed.EventTracker;
import unnamed.FollowActionHelper;
import unnamed.ItemType;
import unnamed.PraiseAnimCallback;
import unnamed.ShowHeaderItem;
import unnamed.ShowPostEvent;
import unnamed.ItemListener;
import unnamed.ShowDataProvider;
import unnamed.CommonDialog;
import unnamed.FeedGuideManager;
import unnamed.LocationGuideHelper;
import unnamed.LoginChecker;
import unnamed.Router;
import unnamed.TagDataSource;
import unnamed.FeedItemView2;
import unnamed.FeedShowBinder;
import unnamed.OnDoubleClickListener;
import unnamed.OnSingleClickListenerWithStr;
import unnamed.OnViewClickListener;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.KeyboardUtils2;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import io.reactivex.functions.Consumer;
import unnamed.RxConsumers;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class ShowExpandViewSociety extends RVItemView
        implements FeedItemView2<Show> {

    @ViewById
    protected TextView descView;

    @ViewById
    protected TextView distanceView;

    @ViewById
    protected TextView nickNameView;

    @ViewById
    protected Avatar32View avatarView;

    @ViewById
    protected TextView addTimeView;

    @ViewById
    protected DrawableCenterButton likeButton;

    @ViewById
    protected RemoteDraweeView pushIconView;

    @ViewById
    protected TextView pushTextView;

    @ViewById
    protected Button actionButton;

    @ViewById
    protected ImageView cornerIcon;

    @ViewById
    protected RelativeLayout bottomBar;

    @ViewById
    protected ImageButton shareButton;

    @ViewById
    protected ZanUsersSocietyView zanUsersView;

    @ViewById
    protected FrameLayout multiContainer;

    @ViewById
    protected View infoContainer;

    @ViewById
    protected TextView watchNumView;

    @ViewById
    protected FastTextView topicView;

    /**
     * Receives the same show.content as descView, through AtFriendsTextView.setDataInternal with
     * an empty suffix span.
     */
    @ViewById
    protected AtFriendsTextView contentView;

    /**
     * Inflated by initPraiseIcon only while praiseIconView is null. A ViewStub cannot be inflated
     * twice, so the inflated view is kept in praiseIconView.
     */
    @ViewById
    protected ViewStub praiseStub;

    /**
     * Inflated on the first discover-page bind of an unfollowed author, and kept in
     * followContainer so later binds reuse it.
     */
    @ViewById
    protected ViewStub followStub;

    @ViewById
    protected ViewStub officialBrandStub;

    @ViewById
    protected RelativeLayout defaultTitleContainer;

    /**
     * Inflated on the first bind of a show that has ugcCardAd, and kept in ugcCardAdView.
     */
    @ViewById
    protected ViewStub adStub;

    @ViewById
    protected TextView recommendText;

    @ViewById
    protected RelativeLayout recommendContainer;

    /**
     * The currently bound show, null until the first setData. Handlers and event callbacks read it
     * at the moment they run, not at the moment they were created.
     */
    Show show;
    /**
     * Weak so the card does not keep the listener alive. get() can return null, and the callers
     * reach it inside try blocks that only print the failure.
     */
    WeakReference<ItemListener> listenerRef;
    WeakReference<Context> contextRef;
    PraiseRightHandView praiseIconView;
    /**
     * Stays true until the distance block in setData has run once, so that block always runs on
     * the first bind.
     */
    private boolean firstBind = true;
    private LinearLayout followContainer;
    private ImageView followIcon;
    /**
     * Attached to followActionHelper in init. Each of the three results refreshes the follow
     * controls only on DISCOVER pages, since only those pages inflate them.
     */
    private FollowCallback followCallback = new FollowCallback() {
        @Override
        public final void onError(Throwable th) {
            // A centered short tip toast appears for two specific message codes only. Every error,
            // toast or not, still reaches the flag inversion below.
            if ("100305".equals(th.getMessage())) {
                ToastUtils2 toast = ToastUtils2
                        .makeText(ShowExpandViewSociety.this.getContext(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);

                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if ("100304".equals(th.getMessage())) {
                ToastUtils2 toast2 = ToastUtils2
                        .makeText(ShowExpandViewSociety.this.getContext(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
                toast2.setGravity(Gravity.CENTER, 0, 0);
                toast2.show();
            }
            // Inverts the local follow flag on every error and leaves followersNum as it is.
            ShowExpandViewSociety.this.show.user.follow = !ShowExpandViewSociety.this.show.user.follow;
            if (ShowExpandViewSociety.this.pageType == PlaybackSourceType.DISCOVER) {
                ShowExpandViewSociety.this.updateFollowState();
            }
        }

        @Override
        public final void onFollowSuccess() {
            if (ShowExpandViewSociety.this.show.user != null) {
                User user = ShowExpandViewSociety.this.show.user;
                user.follow = true;
                user.followersNum++;
                // Posted sticky, so EventBus keeps the event and also delivers it to subscribers
                // that register later.
                EventBus.getDefault().postSticky(new FollowUserEvent(user));
                if (ShowExpandViewSociety.this.pageType == PlaybackSourceType.DISCOVER) {
                    ShowExpandViewSociety.this.updateFollowState();
                }
            }
        }

        @Override
        public final void onUnfollowSuccess() {
            if (ShowExpandViewSociety.this.show.user != null) {
                User user = ShowExpandViewSociety.this.show.user;
                user.follow = false;
                user.followersNum--;
                EventBus.getDefault().postSticky(new FollowUserEvent(user));
                if (ShowExpandViewSociety.this.pageType == PlaybackSourceType.DISCOVER) {
                    ShowExpandViewSociety.this.updateFollowState();
                }
            }
        }
    };
    private RelativeLayout brandContainer;
    private TextView brandTitleView;
    private TextView brandNameView;
    private TextView brandTimeView;
    private FollowActionHelper followActionHelper;
    private ImageButton brandFollowButton;
    private FeedUgcCardAdViewV2 ugcCardAdView;
    /**
     * Set by setData to whether the new show has the same id as the previous one. The distance
     * block uses it to skip redoing the distance on a rebind.
     */
    private boolean sameShow = false;
    /**
     * Receives single taps from the media child. For a video it calls toggleSound(false) on that
     * child. For other types it opens the multi-photo detail, passing the image list, the tapped
     * view and its index, but only when the host is a ShowDetailListActivity.
     */
    private OnSingleClickListenerWithStr multiPhotoListener = new OnSingleClickListenerWithStr() {
        @Override
        public final void onSingleClick(ArrayList<String> arrayList, View view, int i) {
            if ((ShowExpandViewSociety.this.getContext() instanceof BaseActivity) && ShowExpandViewSociety.this.show != null) {
                if (ShowExpandViewSociety.this.show.type == ShowType.VIDEO) {

                    // Acts only when the container holds exactly one child, the media view that
                    // bindMultiContent added.
                    if (ShowExpandViewSociety.this.multiContainer != null && ShowExpandViewSociety.this.multiContainer
                            .getChildCount() == 1) {
                        View childAt = ShowExpandViewSociety.this.multiContainer.getChildAt(0);
                        if (childAt != null && (childAt instanceof VideoTagView)) {
                            ((VideoTagView) childAt).toggleSound(false);
                        }
                    }
                } else if (ShowExpandViewSociety.this.getContext() instanceof ShowDetailListActivity) {
                    ((ShowDetailListActivity) ShowExpandViewSociety.this.getContext())
                            .onShowMultiPhotoDetailWithView(arrayList, view, ShowExpandViewSociety.this.show, i);
                }
            }
        }
    };
    /**
     * Set through setPageType. DISCOVER turns on the follow button in setData and the follow-state
     * refresh in followCallback.
     */
    private PlaybackSourceType pageType;
    /**
     * A double tap on the media plays the praise animation, then calls toggleLike(true), which can
     * only turn a like on. It also records guide action 2.
     */
    private OnDoubleClickListener doubleClickListener = new OnDoubleClickListener() {
        @Override
        public final void onDoubleClick(int index) {
            if (ShowExpandViewSociety.this.praiseIconView != null) {
                ShowExpandViewSociety.this.praiseIconView.playAnim(true);
            }
            ShowExpandViewSociety.this.toggleLike(true);
            FeedGuideManager.getInstance();
            FeedGuideManager.getInstance().recordAction(2);
        }
    };
    private TextView followText;
    private TagView.TagClickListener tagClickListener = new TagView.TagClickListener() {
        @Override
        public final void onClick(View view) {
            Logger.debug("ShowExpandViewSociety", "click tag");
            // Taps from views that do not implement TagDataSource are ignored.
            if (!(view instanceof TagDataSource)) {
                return;
            }
            Tag data = ((TagDataSource) view).getData();
            Brand brand = data.brand;
            // The sid is written onto the tag's brand before routing, so every path below
            // carries it.
            if (ShowExpandViewSociety.this.show != null) {
                brand.updateTime = ShowExpandViewSociety.this.show.id;
            }
            // A personal tag routes to its personal tag URI when the brand type is not USER, or
            // when it is USER with id 0. A USER brand with a nonzero id, or a null URI, falls
            // through to the general handling below.
            if (data.isPersonal) {
                Uri uri = Router.buildPersonalTagUri(ShowExpandViewSociety.this.show.user.uid, String.valueOf(data.brand.id),
                        data.brand.title, data.brand.type.raw, data.brand.sense, "");
                if (brand.type != Brand.PoiType.USER &&
                        uri != null) {
                    Router.routeUri(uri, new ContextCallback(ShowExpandViewSociety.this.contextRef.get()));
                    return;
                } else if (brand.id == 0 && uri != null) {
                    Router.routeUri(uri, new ContextCallback(ShowExpandViewSociety.this.contextRef.get()));
                    return;
                }
            }
            // Every tap that was not routed above is logged as Tag_Tapped, with the brand title,
            // id and type.
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("Tag_Name", brand.title);
            hashMap.put("Tag_ID", String.valueOf(brand.id));
            hashMap.put("Tag_Type", brand.type.raw);
            NiceLogAgent.onActionDelayEventByWorker(ShowExpandViewSociety.this.contextRef.get(), "Tag_Tapped", hashMap);
            try {
                // A non-empty linkUrl takes precedence over the listener. Otherwise the brand goes
                // to onViewBrand, and a cleared weak reference makes that call throw, which the
                // catch only prints.
                if (!TextUtils.isEmpty(data.linkUrl)) {
                    Router.routeUri(Uri.parse(data.linkUrl), new ContextCallback(ShowExpandViewSociety.this.contextRef.get()));
                    return;
                }
                ItemListener itemListener = ShowExpandViewSociety.this.listenerRef.get();
                itemListener.onViewBrand(brand);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onLongPress(View view) {
        }
    };
    /**
     * Both are reset to zero on every setData.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;
    private int position = 0;
    private boolean pendingRefresh = false;
    private int tagOffset = 0;
    private int sizeHint = 0;
    /**
     * When the praise animation ends with false, FeedGuideManager is asked to show its guide over
     * this card.
     */
    private PraiseAnimCallback praiseAnimCallback = new PraiseAnimCallback() {
        @Override
        public final void onAnimEnd(boolean z) {
            if (!z) {
                FeedGuideManager.getInstance().showGuide(ShowExpandViewSociety.this.contextRef.get(), ShowExpandViewSociety.this);
            }
        }
    };

    @Override
    public final void bind(Object obj) {
        // The row is cast to ShowHeaderItem. A null row is ignored, and any other type
        // throws ClassCastException.
        final ShowHeaderItem showHeaderItem = (ShowHeaderItem) obj;
        if (showHeaderItem != null) {
            setData(showHeaderItem.show);
        }
    }

    /**
     * Returns the bound show rather than the ShowHeaderItem that bind received.
     */
    public Object getData() {
        return getShow();
    }

    public ShowExpandViewSociety(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Returns a new empty JSONObject on each call, so no request shares a log object.
     */
    private static JSONObject getLogData() {
        return new JSONObject();
    }

    /**
     * Posts a ShowPostEvent for the given show and does nothing when it is null.
     */
    private static void postShowEvent(Show show2) {
        if (show2 != null) {
            EventBus.getDefault().post(new ShowPostEvent(show2));
        }
    }

    /**
     * Needs followIcon and followText to be set whenever followContainer is. setData assigns them
     * right after it inflates the container. The controls show one of three states: follow (no
     * user, or not followed), followed, and mutual. Each state is mirrored on brandFollowButton
     * when that button exists.
     */
    private void updateFollowState() {
        if (this.followContainer != null) {
            if (this.show.user == null || !this.show.user.follow) {
                this.followContainer.setBackgroundResource(R.drawable.bg_orange_round);
                this.followIcon.setImageResource(R.drawable.profile_follow_icon);
                this.followText.setTextColor(getContext().getResources().getColor(R.color.main_color));
                this.followText.setText(R.string.follow);
                if (this.brandFollowButton != null) {
                    this.brandFollowButton.setImageResource(R.drawable.common_follow_nor_but);
                    this.brandFollowButton.setSelected(false);
                }
            } else if (!this.show.user.follow || !this.show.user.followMe) {
                this.followContainer.setBackgroundResource(R.drawable.background_round_background_color);
                this.followIcon.setImageResource(R.drawable.common_following_nor_but);
                this.followText.setTextColor(getContext().getResources().getColor(R.color.chat_list_time_color));
                this.followText.setText(R.string.followed);
                if (this.brandFollowButton != null) {
                    this.brandFollowButton.setImageResource(R.drawable.common_following_nor_but);
                    this.brandFollowButton.setSelected(true);
                }
            } else {
                this.followContainer.setBackgroundResource(R.drawable.background_round_background_color);
                this.followIcon.setImageResource(R.drawable.common_together_following_nor_but);
                this.followText.setTextColor(getContext().getResources().getColor(R.color.chat_list_time_color));
                this.followText.setText(R.string.followed_mutual);
                if (this.brandFollowButton != null) {
                    this.brandFollowButton.setImageResource(R.drawable.common_together_following_nor_but);
                    this.brandFollowButton.setSelected(true);
                }
            }
        }
    }

    /**
     * Opens the topic through the listener, then logs which view was tapped. tv_search logs
     * topic_detail, tv_topic logs topic_content, and any other id logs nothing. The type is
     * "recommend" when topicInfo.isOfficial is "yes" and "normal" otherwise. If the listener
     * throws, the log is skipped.
     */
    @Click
    protected final void onTopicClick(View view) {
        if (this.show != null) {
            try {
                this.listenerRef.get().onViewTopic(this.show.topicInfo);
                String str = "recommend";
                if (view.getId() == R.id.tv_search) {
                    logTopicTapped("topic_detail", "photo_detail", !"yes".equals(this.show.topicInfo.isOfficial) ? "normal" : str);
                } else if (view.getId() == R.id.tv_topic) {
                    logTopicTapped("topic_content", "photo_detail", !"yes".equals(this.show.topicInfo.isOfficial) ? "normal" : str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the three-field map and sends topic_detail_tapped only when a context exists. Any
     * failure is printed.
     */
    private void logTopicTapped(String functionTapped, String from, String type) {
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("function_tapped", functionTapped);
            hashMap.put("from", from);
            hashMap.put("type", type);
            if (getContext() != null) {
                NiceLogAgent.onActionEvent(getContext(), "topic_detail_tapped", hashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored tab index of 0 is logged as "hot", and any other value as "nearby".
     */
    void logDiscoverTapped(String functionTapped) {
        boolean nearbyTab = PreferenceUtils.getInt("key_discover_tab_index", 0) != 0;
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("function_tapped", functionTapped);
        hashMap.put("from", nearbyTab ? "nearby" : "hot");
        NiceLogAgent.onActionEvent(getContext(), "discover_interactive_tapped", hashMap);
    }

    /**
     * doubleTap is true for a double tap. Because of the guard below, a double tap can only turn a like on
     * and never off. A single tap (doubleTap false) toggles either way.
     */
    void toggleLike(boolean doubleTap) {
        // A logged-out user only sees the login prompt, and the like state stays as it was.
        if (LoginChecker.needLogin()) {
            LoginChecker.showLogin(getContext());
            return;
        }
        Show show2 = this.show;
        if (show2 != null && (!doubleTap || !show2.zaned)) {
            // The new state is captured before anything changes. Both the event id and the request
            // below read the old show.zaned, so they describe the same transition as liked.
            boolean liked = !this.show.zaned;
            try {
                // The action id depends on the direction: one value when turning a like on,
                // another when turning it off.
                logPhotoEvent(!this.show.zaned ? "80005" : "80006");
                // The request carries the new state, log data of -1 and the static
                // ShowDetailListActivity.source, or an empty string when that source is empty.
                // Success is ignored, and only the error consumer acts.
                ShowDataProvider.setShowLikedWithSource(this.show, !this.show.zaned, getLogData(), -1,
                        TextUtils.isEmpty(ShowDetailListActivity.source) ? "" : ShowDetailListActivity.source)
                        .toObservable().subscribe(RxConsumers.EMPTY, new Consumer() {
                    @Override
                    public final void accept(Object obj) throws Exception {
                        Throwable th = (Throwable) obj;
                        try {
                            if (th.getMessage().equals("100305")) {
                                ToastUtils2 toast = ToastUtils2
                                        .makeText(ShowExpandViewSociety.this.getContext(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);

                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            if (th.getMessage().equals("100304")) {
                                ToastUtils2 toast2 = ToastUtils2
                                        .makeText(ShowExpandViewSociety.this.getContext(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
                                toast2.setGravity(Gravity.CENTER, 0, 0);
                                toast2.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // On any request error the local state is rolled back to what it was
                        // before the tap. The tip toasts only appear for the two
                        // listed message codes. A null message throws inside the try and is only
                        // printed.
                        ShowExpandViewSociety.this.setZaned(!liked);
                        postShowEvent(ShowExpandViewSociety.this.show);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The local state changes before the request finishes: setZaned updates the counts,
            // the zan list and the button, then the show and LikeStatusEvent are posted. For
            // example, with zanNum 10 and zaned false, a single tap makes zaned true and zanNum
            // 11. If the request then fails, setZaned(false) brings zanNum back to 10.
            setZaned(liked);
            postShowEvent(this.show);
            EventBus.getDefault().post(new LikeStatusEvent(this.show.id, liked));
            if (doubleTap && liked) {
                Map<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("Photo_ID", String.valueOf(this.show.id));
                logWithMap("Like_Double_Clicked", arrayMap);
            }
        }
    }

    @Click
    protected final void onUserClick() {
        if (this.show != null) {
            Logger.debug("ShowExpandViewSociety", "on view user");
            try {
                this.listenerRef.get().onViewUser(this.show.user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @AfterViews
    protected final void init() {
        // Runs once, after injection. It captures the context weakly, registers for the @Subscribe
        // handlers, and sets up the follow helper and the share button.
        this.contextRef = new WeakReference<>(getContext());
        // EventBus throws if the same subscriber registers twice, so the check keeps the call safe
        // when init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.followActionHelper = new FollowActionHelper();
        this.followActionHelper.callback = this.followCallback;
        this.shareButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public final void onViewClick(View view) {
                try {
                    KeyboardUtils2.hideSoftInput(ShowExpandViewSociety.this.contextRef.get(), ShowExpandViewSociety.this.shareButton);
                } catch (Exception unused) {
                    Logger.info("ShowExpandViewSociety", "---to share, hide softinput ---");
                }
                // The share event carries the bound show and the context's toString, which
                // identifies the screen that posted it.
                EventBus.getDefault().post(new PhotoShareEvent(PhotoShareEvent.Type.SHARE, ShowExpandViewSociety.this.show,
                        ShowExpandViewSociety.this.getContext().toString()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyShowExpandViewEvent destroyShowExpandViewEvent) {
        // A viewId of -1 matches every card; any other value matches only the card showing that
        // show id. A matching card unsubscribes and resets its media child.
        if (destroyShowExpandViewEvent.viewId == -1 || destroyShowExpandViewEvent.viewId == this.show.id) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            Logger.verbose("ShowExpandViewSociety", "recycle");
            try {
                if (this.multiContainer.getChildCount() > 0) {
                    ((MultiBaseView) this.multiContainer.getChildAt(0)).resetViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Show getShow() {
        return this.show;
    }

    /**
     * Fills every part of the card from newShow. Most steps sit in one inner try, so an exception
     * at any step skips all the steps after it and is only printed. One example is reading
     * show.user while it is null, at the discover follow check, the push info or the share icon.
     */
    public void setData(Show newShow) {
        int i;
        try {
            boolean isSameShow = false;
            // sameShow is computed against the previous show before it is replaced. If a show was
            // already bound and newShow is null, the id comparison throws and the outer catch leaves
            // the view as it was.
            if (this.show != null && this.show.id == newShow.id) {
                isSameShow = true;
            }
            this.sameShow = isSameShow;
            this.show = newShow;
            if (this.show != null) {
                // The local i becomes 1 as soon as any info row is shown: watch count, topic,
                // content or recommend reason.
                this.tagOffset = 0;
                i = 0;
                try {
                    bindMultiContent();
                    if (this.show.user != null) {
                        this.avatarView.setData(this.show.user);
                        this.nickNameView.setText(this.show.user.getName());
                    }
                    this.clickCount = 0;
                    this.lastClickTime = 0;
                    // With the toggle on but no watchNumDesc, watchNumView keeps the visibility it
                    // had from the previous bind. It is hidden only for non-video shows or when
                    // the toggle is off.
                    if (this.show.type == ShowType.VIDEO &&
                            FeatureToggles.isEnabled("display_watch_number_for_video")) {
                        if (this.show.shortVideo != null && !TextUtils.isEmpty(this.show.shortVideo.watchNumDesc)) {
                            this.watchNumView.setText(this.show.shortVideo.watchNumDesc);
                            this.watchNumView.setVisibility(View.VISIBLE);
                            i = 1;
                        }
                    } else {
                        this.watchNumView.setVisibility(View.GONE);
                    }
                    // A topic named "travel" is shown as "#travel". A null topic, or one with an
                    // empty name, hides the view.
                    if (this.show.topicInfo == null || TextUtils.isEmpty(this.show.topicInfo.name)) {
                        this.topicView.setVisibility(View.GONE);
                    } else {
                        this.topicView.setVisibility(View.VISIBLE);
                        FastTextView fastTextView = this.topicView;
                        StringBuilder sb = new StringBuilder();
                        sb.append("#");
                        sb.append(this.show.topicInfo.name);
                        fastTextView.setText(sb.toString());
                        i = 1;
                    }
                    if (!TextUtils.isEmpty(this.show.content)) {
                        this.contentView.setDataInternal(this.show.content, new SpannableString(""), true, false);
                        this.contentView.setFrom("ShowExpandViewSociety");
                        this.contentView.setVisibility(View.VISIBLE);
                        i = 1;
                    } else {
                        this.contentView.setVisibility(View.GONE);
                    }

                    if (this.show.recommendReason == null || TextUtils.isEmpty(this.show.recommendReason.text)) {
                        this.recommendContainer.setVisibility(View.GONE);
                    } else {
                        this.recommendContainer.setVisibility(View.VISIBLE);
                        this.recommendText.setText(this.show.recommendReason.text);
                        i = 1;
                    }

                    // For example, a non-video show with no topic, empty content and no recommend
                    // reason leaves i at 0, so the whole info container is hidden.
                    this.infoContainer.setVisibility(i != 0 ? View.VISIBLE : View.GONE);
                    // addTime is in seconds. It is scaled to milliseconds and compared with the
                    // current time. A zero addTime hides the view, but its text is still set.
                    if (!(this.addTimeView == null || show == null)) {
                        if (show.addTime == 0) {
                            Logger.info("TEST_TIME", show.user.name + " , addTime = 0 GONE");
                            this.addTimeView.setVisibility(View.GONE);
                        } else {
                            Logger.info("TEST_TIME", show.user.name + " , VISIBLE");
                            this.addTimeView.setVisibility(View.VISIBLE);
                        }
                        this.addTimeView.setText(
                                TimeUtils.formatTime(NiceApplication.getApplication(), this.show.addTime * 1000, System.currentTimeMillis()));
                    }
                    // Only discover pages show the follow button, and only for an author who is
                    // not followed at bind time. While it is shown, addTimeView is hidden. Each
                    // such bind attaches a new FollowClickListener.
                    if (this.pageType == PlaybackSourceType.DISCOVER) {
                        if (!this.show.user.follow) {
                            if (this.followContainer == null) {
                                this.followContainer = (LinearLayout) this.followStub.inflate();
                            }
                            this.followContainer.setOnClickListener(new FollowClickListener());
                            this.followIcon = (ImageView) this.followContainer.findViewById(R.id.iv_follow);
                            this.followText = (TextView) this.followContainer.findViewById(R.id.tv_follow);
                            this.followContainer.setVisibility(View.VISIBLE);
                            this.addTimeView.setVisibility(View.GONE);
                            updateFollowState();
                        } else if (this.followContainer != null) {
                            this.followContainer.setVisibility(View.GONE);
                        }
                    }

                    // When pushInfo is null, the push icon and text keep whatever the previous
                    // bind set.
                    PushInfo pushInfo = this.show.user.pushInfo;
                    if (pushInfo != null) {
                        if (!TextUtils.isEmpty(pushInfo.icon)) {
                            this.pushIconView.setUri(Uri.parse(pushInfo.icon));
                            this.pushIconView.setVisibility(View.VISIBLE);
                        } else {
                            this.pushIconView.setVisibility(View.GONE);
                        }
                        this.pushTextView.setText(pushInfo.label);

                        this.pushTextView.setVisibility(TextUtils.isEmpty(pushInfo.label) ? View.GONE : View.VISIBLE);
                    }
                    if (this.show.ugcCardAd != null) {
                        // 加载广告
                        if (this.ugcCardAdView == null) {
                            this.ugcCardAdView = (FeedUgcCardAdViewV2) this.adStub.inflate().findViewById(R.id.feed_ugc_card_ad);
                        }
                        if (this.ugcCardAdView != null) {
                            this.ugcCardAdView.setData(this.show.ugcCardAd);
                            this.ugcCardAdView.setVisibility(View.VISIBLE);
                        }
                    } else if (this.ugcCardAdView != null) {
                        this.ugcCardAdView.setVisibility(View.GONE);
                    }
                    // The distance is set on the first bind and whenever a different show is
                    // bound. Rebinding the same show leaves distanceView as it was.
                    if (this.firstBind || !this.sameShow) {

                        // An empty description, or "0km", counts as having no distance. The
                        // one-city title appears only when the stored tab index is 1 and fine
                        // location permission is missing. For example, tab 1 without permission
                        // shows the title, tab 0 hides the view, and "3km" is shown as is.
                        if (TextUtils.isEmpty(this.show.liveNearbyDescription) || this.show.liveNearbyDescription.equals("0km")) {
                            boolean nearbyTab = PreferenceUtils.getInt("key_discover_tab_index", 0) == 1;
                            if (!nearbyTab || LocationGuideHelper
                                    .hasPermission(this.contextRef.get(), "android.permission.ACCESS_FINE_LOCATION")) {
                                this.distanceView.setVisibility(View.GONE);
                            } else {
                                this.distanceView.setVisibility(View.VISIBLE);
                                this.distanceView.setText(R.string.recommend_one_city_title);
                            }
                        } else {
                            this.distanceView.setVisibility(View.VISIBLE);
                            this.distanceView.setText(this.show.liveNearbyDescription);
                        }
                        this.firstBind = false;
                    }
                    // Writes show.zaned back unchanged, but also refreshes the like button and the
                    // list of users who liked the show.
                    updateZanedState(this.show.zaned);
                    if (!TextUtils.isEmpty(this.show.content)) {
                        this.descView.setVisibility(View.VISIBLE);
                        this.descView.setText(this.show.content);
                    } else {
                        this.descView.setVisibility(View.GONE);
                    }
                    // The show JSON carries no recommending user (the official brand's
                    // "recommended @user" title), so the default title is always shown.
                    if (this.brandContainer != null) {
                        this.brandContainer.setVisibility(View.GONE);
                    }
                    if (this.defaultTitleContainer != null) {
                        this.defaultTitleContainer.setVisibility(View.VISIBLE);
                    }
                    // Shows the more icon for the viewer's own show, or when the
                    // key_detail_page_share_icon preference is on. Otherwise it shows the grey
                    // share icon.
                    this.shareButton.setImageResource((this.show.user.isMe() || PreferenceUtils.getBoolean("key_detail_page_share_icon", false)) ? R.drawable.common_more_icon : R.drawable.common_share_icon_gray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener itemListener) {
        // Wraps the listener weakly; the reference is rebuilt on each call.
        this.listenerRef = new WeakReference<>(itemListener);
    }

    public void setPageType(PlaybackSourceType playbackSourceType) {
        this.pageType = playbackSourceType;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int i) {
        this.position = i;
    }

    /**
     * The item type is ignored; the layout does not change with it.
     */
    @Override
    public void setType(ItemType itemType) {
    }

    /**
     * Resets the old media child before removing it, then builds a new one for the current show.
     * The two steps have separate try blocks, so a failed reset does not stop the rebuild.
     */
    private void bindMultiContent() {
        try {
            if (this.multiContainer.getChildCount() > 0) {
                ((MultiBaseView) this.multiContainer.getChildAt(0)).resetViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.multiContainer.removeAllViews();
            // The new child gets the tag, double-tap and single-tap listeners, which all act on
            // this card's current show.
            MultiBaseView multiBaseView = FeedShowBinder.createView(getContext(), this.show, true);
            multiBaseView.setOnTagClickListener(this.tagClickListener);
            multiBaseView.setOnDoubleClickListener(this.doubleClickListener);
            multiBaseView.setOnSingleClickListenerWithStr(this.multiPhotoListener);
            // A video child is set to start on its own once it becomes visible.
            if (multiBaseView instanceof VideoTagView) {
                ((VideoTagView) multiBaseView).setStartIfVISIBLE(true);
                PlaybackSourceType playbackSourceType = PlaybackSourceType.DISCOVER;
            }
            this.multiContainer.addView(multiBaseView);
            // Runs after every rebuild but inflates the praise stub only the first time.
            initPraiseIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up the praise icon by id after the stub is inflated, and attaches the animation
     * callback that may show the feed guide.
     */
    private void initPraiseIcon() {
        if (this.praiseIconView == null) {
            this.praiseStub.inflate();
            this.praiseIconView = (PraiseRightHandView) findViewById(R.id.praise_icon);
            this.praiseIconView.setDoubleClickAnimListener(this.praiseAnimCallback);
        }
    }

    /**
     * The add-or-remove branch follows show.zaned as it stands before this call, not the argument
     * zaned; zaned only decides the final state that updateZanedState writes. An exception here goes to
     * CrashReporter, but the like button update and the three events below still run.
     */
    private void setZaned(boolean zaned) {
        try {
            // The current user supplies the uid to match and remove, or the uid, avatar and medal
            // of the new zan.
            User user = Me.getCurrentUser();
            int i = -1;
            if (this.show.zaned) {
                // look for the current user's zan from the end of the list
                int size = this.show.zans.size() - 1;
                while (true) {
                    if (size < 0) {
                        break;
                    } else if (this.show.zans.get(size).userId == user.uid) {
                        i = size;
                        break;
                    } else {
                        size--;
                    }
                }
                if (i >= 0) {
                    this.show.zans.remove(i);
                }
                // zanNum goes down by one even when the current user's zan is not in the list.
                this.show.zanNum--;
            } else {
                // A new like adds one to zanNum and puts the current user's zan at the front of
                // the list.
                this.show.zanNum++;
                Zan zan = new Zan();
                zan.userId = user.uid;
                zan.avatar = user.avatar;
                zan.vipMedal = user.vipMedal;
                this.show.zans.add(0, zan);
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
        // Runs after the try, so the like button and the three status events update even when the
        // list change failed.
        updateZanedState(zaned);
        EventBus.getDefault().post(new ShowLikeStatusUpdateEvent(this.show));
        EventBus.getDefault().post(new ZanStatusUpdated(this.show.id, zaned));
        EventBus.getDefault().post(new VideoZanStatusUpdateEvent(this.show.id, zaned));
    }

    /**
     * Writes the new like state into the show, selects the like button, and rebuilds the
     * liked-users view from a FeedItem built from the show. If that fails, for example because the
     * listener reference is missing, the liked-users view is given null.
     */
    private void updateZanedState(boolean zaned) {
        this.show.zaned = zaned;
        this.likeButton.setSelected(zaned);
        try {
            this.zanUsersView.setListener(this.listenerRef.get());
            FeedItem.Builder builder = new FeedItem.Builder().setShow(this.show);
            // The built item is marked as not having all comments loaded.
            builder.allCommentsLoaded = false;
            this.zanUsersView.setData(builder.build());
        } catch (Exception unused) {
            this.zanUsersView.setData(null);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        super.onRestoreInstanceState(parcelable);
    }

    /**
     * Sends the photo log on the worker pool. The sid is read from the card's current show when
     * the task runs, and any failure is only printed.
     */
    private void logPhotoEvent(final String action) {
        WorkerPool.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
                    logPojo.action = action;
                    logPojo.source = "photo";
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("sid", String.valueOf(ShowExpandViewSociety.this.show.id));
                    logPojo.attributes = hashMap;
                    MobclickAgent.onActionDelayEvent(logPojo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes the event to the local log, then sends it through the worker-based agent. On failure
     * it logs an error line with the same name and map.
     */
    private void logWithMap(String eventName, Map<String, String> map) {
        try {
            Logger.info("ShowExpandViewSociety", "===" + eventName + ";\t==>" + map.toString());
            NiceLogAgent.onActionDelayEventByWorker(this.contextRef.get(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("ShowExpandViewSociety", "=== 上报日志错误 ===>" + eventName + ";\tmap=>" + map.toString());
        }
    }

    /**
     * Passes each video event to a single VideoTagView child. An event whose show id equals -2
     * instead turns off auto start and calls restartPlayback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent videoEvent) {
        FrameLayout frameLayout = this.multiContainer;
        if (frameLayout != null && frameLayout.getChildCount() == 1) {
            View childAt = this.multiContainer.getChildAt(0);
            if (childAt != null && (childAt instanceof VideoTagView)) {
                if (videoEvent.show == null || videoEvent.show.id != -2) {
                    ((VideoTagView) childAt).onVideoEvent(videoEvent);
                } else {
                    VideoTagView videoTagView = (VideoTagView) childAt;
                    videoTagView.setStartIfVISIBLE(false);
                    videoTagView.restartPlayback();
                }
            }
        }
    }

    /**
     * Passes key-down events to the child only when it is the single VideoTagView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyDownEvent keyDownEvent) {
        FrameLayout frameLayout = this.multiContainer;
        if (frameLayout != null && frameLayout.getChildCount() == 1) {
            View childAt = this.multiContainer.getChildAt(0);
            if (childAt != null && (childAt instanceof VideoTagView)) {
                ((VideoTagView) childAt).onKeyDownEvent(keyDownEvent);
            }
        }
    }

    /**
     * Click handler for the discover follow button. When the author is not followed, two analytics
     * events are logged first, before the login check. The checks then run in order: login, then
     * blocked, then followed (confirm before unfollowing), then private account (open the
     * profile), and otherwise follow.
     */
    final class FollowClickListener implements OnClickListener {
        private FollowClickListener() {
        }

        @Override
        public final void onClick(View view) {
            if (ShowExpandViewSociety.this.show != null) {
                if (ShowExpandViewSociety.this.show.user != null) {
                    if (!ShowExpandViewSociety.this.show.user.follow) {
                        Context context = ShowExpandViewSociety.this.contextRef.get();
                        if (context != null) {
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("function_tapped", "follow");
                            NiceLogAgent.onActionDelayEventByWorker(context, "discover_enter_follow", hashMap);
                        }
                        ShowExpandViewSociety.this.logDiscoverTapped("follow");
                    }
                    if (LoginChecker.needLogin()) {
                        LoginChecker.showLogin(ShowExpandViewSociety.this.getContext());
                    } else if (ShowExpandViewSociety.this.show.user.blockMe) {
                        LoginChecker.showBlockedTip(ShowExpandViewSociety.this.getContext());
                    } else if (ShowExpandViewSociety.this.show.user.follow) {
                        // Requires the host context to be a BaseActivity, because it needs its
                        // support fragment manager. The dialog cannot be cancelled; the negative
                        // button uses a plain DialogCallback.
                        CommonDialog.ConfirmDialogBuilder confirmDialogBuilder = new CommonDialog.ConfirmDialogBuilder(((BaseActivity) ShowExpandViewSociety.this.getContext()).getSupportFragmentManager());
                        confirmDialogBuilder.message = ShowExpandViewSociety.this.contextRef.get().getResources().getString(R.string.ask_to_unfollow);
                        confirmDialogBuilder.positiveText = ShowExpandViewSociety.this.contextRef.get().getString(R.string.ok);
                        confirmDialogBuilder.negativeText = ShowExpandViewSociety.this.contextRef.get().getString(R.string.cancel);
                        confirmDialogBuilder.positiveListener = new OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // Reads the follow flag again when OK is pressed. If it became
                                // false while the dialog was open, followAgain runs; otherwise the
                                // cancel event is logged and unfollow runs.
                                if (!ShowExpandViewSociety.this.show.user.follow) {
                                    ShowExpandViewSociety.this.followActionHelper.followAgain(ShowExpandViewSociety.this.show.user, ShowDetailListActivity.source);
                                    return;
                                }
                                Context context = ShowExpandViewSociety.this.contextRef.get();
                                if (context != null) {
                                    Map<String, String> hashMap = new HashMap<>();
                                    hashMap.put("function_tapped", "cancel");
                                    NiceLogAgent.onActionDelayEventByWorker(context, "discover_enter_follow", hashMap);
                                }
                                ShowExpandViewSociety.this.followActionHelper.unfollow(ShowExpandViewSociety.this.show.user);
                            }
                        };
                        confirmDialogBuilder.negativeListener = new CommonDialog.DialogCallback();
                        confirmDialogBuilder.cancelable = false;
                        confirmDialogBuilder.show();
                    } else if (!ShowExpandViewSociety.this.show.user.privateAccount) {
                        if (!ShowExpandViewSociety.this.show.user.follow) {
                            ShowExpandViewSociety.this.followActionHelper.follow(ShowExpandViewSociety.this.show.user, ShowDetailListActivity.source);
                        } else {
                            ShowExpandViewSociety.this.followActionHelper.unfollow(ShowExpandViewSociety.this.show.user);
                        }
                    } else {
                        try {
                            if (!(ShowExpandViewSociety.this.show == null || ShowExpandViewSociety.this.show.user == null || ShowExpandViewSociety.this.contextRef == null)) {
                                Router.routeUri(Router.buildUserUri(ShowExpandViewSociety.this.show.user.uid), new ContextCallback(ShowExpandViewSociety.this.contextRef.get()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
