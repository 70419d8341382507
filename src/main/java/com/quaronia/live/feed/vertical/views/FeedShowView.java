/*
 * Binds one feed card for a Show. It picks or reuses a media view from a FeedShowBinder and fills
 * in the author header, time or tips, topic, recommendation, description and divider. It also
 * inflates ad widgets from ViewStubs when the show's ad type first needs them. Taps come from the
 * media view's single, double and tag listeners, the follow controls and the ad buttons and masks,
 * and go to the ItemListener, the Router, the login checks and AdLogAgent click reports. setData
 * rewrites the bound show, the media view, the ad-type flags and the mask with its two fade
 * animators, and the click, event and video paths read them afterwards, so setData must run first.
 * Video commands go as messages through a FeedShowConfig when one is set and straight to the
 * VideoTagView otherwise. The card registers with the default EventBus in its constructor and
 * stays registered until a DestroyFeedShowViewEvent with id -1 or its show's id arrives.
 */
package com.quaronia.live.feed.vertical.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.widget.Toast;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.extensions.ad.DSPSecondLandUtil;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.events.ChangeLinkADNewUIEvent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.ShowDetailListActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.tagviews.VideoTagView;
import com.quaronia.live.helpers.events.DestroyFeedShowViewEvent;
import com.quaronia.live.helpers.events.FeedDoubleLikeEvent;
import com.quaronia.live.helpers.events.FeedShareEvent;
import com.quaronia.live.helpers.events.FeedZanEvent;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.helpers.events.PhotoShareEvent;
import com.quaronia.live.video.events.KeyDownEvent;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.PraiseRightHandView;
import com.quaronia.live.views.TagView;
import com.quaronia.live.views.avatars.BaseAvatarView;
import com.quaronia.live.views.feedview.MultiBaseView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quaronia.common.analytics.extensions.ad.AdMacroReplacer;
import unnamed.TimeUtils;
import unnamed.ShowType;
import unnamed.FeatureToggles;
import unnamed.FeedItem;
import unnamed.FollowCallback;
import unnamed.ShowDataProvider;
import unnamed.UserInfoProvider;
import unnamed.ItemType;
import unnamed.PraiseAnimCallback;
import unnamed.ItemListener;
import unnamed.CommonDialog;
import unnamed.FeedGuideManager;
import unnamed.Analytics;
import unnamed.FeedStatManager;
import unnamed.LoginChecker;
import unnamed.Router;
import unnamed.TagBuilder;
import unnamed.FeedShowConfig;
import unnamed.VideoPauseMessage;
import unnamed.VideoStartMessage;
import unnamed.VideoResetMessage;
import unnamed.VideoPlayMessage;
import unnamed.VideoPlaybackControl;
import unnamed.FeedItemView;
import unnamed.FeedItemView2;
import unnamed.FeedShowBinder;
import unnamed.OnDoubleClickListener;
import unnamed.OnSingleClickListenerWithStr;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import unnamed.RxConsumers;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class FeedShowView extends RelativeLayout implements VideoPlaybackControl, FeedItemView, FeedItemView2<Show> {
    /**
     * Text colour of the relative post time; when the show carries feedTips, those are drawn in
     * orangeColor instead.
     */
    private static final int grayColor = Color.parseColor("#c5c5c5");
    private static final int orangeColor = Color.parseColor("#e66b20");
    @ViewById
    protected BaseAvatarView avatarView;
    @ViewById
    protected FastTextView timeView;
    @ViewById
    protected FastTextView nameView;
    @ViewById
    protected FrameLayout mediaContainer;
    /**
     * ViewStub fields are inflated the first time a bound show needs them. The inflated views are
     * kept in the private fields further down and switched by visibility on later binds. This stub
     * becomes the praise icon (R.id.praise_icon) on the first praise animation.
     */
    @ViewById
    protected ViewStub praiseStub;
    /**
     * Holds the camera mask for tag and paster ads. After inflation setData finds its container by
     * R.id.ad_mask_container and the camera button and tips text by their own ids.
     */
    @ViewById
    protected ViewStub adMaskStub;
    /**
     * Holds the mask for link_test_b ads. setData finds it as R.id.ad_mask_container_for_praise,
     * and showAdMaskDelayed fades it in after a zan.
     */
    @ViewById
    protected ViewStub adMaskPraiseStub;
    @ViewById
    protected View divider;
    /**
     * Shown only for videos when the display_watch_number_for_video toggle is on and the short
     * video has a non-empty watchNumDesc.
     */
    @ViewById
    protected TextView watchNumberView;
    @ViewById
    protected FastTextView topicView;
    @ViewById
    protected AtFriendsTextView descView;
    /**
     * Inflates into linkTitleText for ads without the link-test layout, while linkTitleStub
     * inflates into adTitleText when linkADTest is 1. The field names cross over, so go by which
     * stub each one comes from.
     */
    @ViewById
    protected ViewStub titleStub;
    @ViewById
    protected ViewStub linkTitleStub;
    /**
     * Inflated either by the first ad bind, with followClickListener, or by the first non-ad
     * FEED_VIDEO bind, with feedVideoFollowListener, whichever happens first.
     */
    @ViewById
    protected ViewStub followButtonStub;
    @ViewById
    protected ViewStub adButtonStub;
    /**
     * Becomes a SquareDraweeView showing the ad's own avatar when an ad's adUserInfo says not to
     * use the real user info.
     */
    @ViewById
    protected ViewStub placeholderStub;
    /**
     * Header used in place of the user info block when the show carries an official recommendation
     * that parses into a User.
     */
    @ViewById
    protected ViewStub officialBrandStub;
    /**
     * Hidden together with infoContainer while the official recommendation header is shown, and
     * made visible again on any other bind.
     */
    @ViewById
    protected RelativeLayout userInfoLayout;
    @ViewById
    protected FrameLayout infoContainer;
    /**
     * Becomes the emoji text that shows the author's description on non-ad cards; it is hidden
     * when the description is empty.
     */
    @ViewById
    protected ViewStub emojiStub;
    /**
     * Becomes the link-test ad bar, clickable through linkAdClickListener and restyled by
     * ChangeLinkADNewUIEvent.
     */
    @ViewById
    protected ViewStub linkAdStub;
    @ViewById
    protected TextView recommendText;
    /**
     * Visible only while the show has a non-empty recommendReason text, which recommendText
     * displays.
     */
    @ViewById
    protected RelativeLayout recommendLayout;
    @ViewById
    protected TextView recommendLabel;
    /**
     * Becomes the follow pill shown beside a tag-based recommendation when the author is not the
     * current user.
     */
    @ViewById
    protected ViewStub followStub;
    /**
     * Performs follow, followWithSource and unfollow for the follow listeners and the unfollow
     * dialogs.
     */
    UserInfoProvider actionHelper;
    /**
     * Set by setListener. The WeakReference does not keep the listener reachable, so get() can
     * return null once the host is gone.
     */
    WeakReference<ItemListener> listenerRef;
    /**
     * Adapter position from setPosition. It is passed to FeedStatManager on a zan and selects the
     * 16dp top padding of recommendLabel at position 3.
     */
    int position;
    Show show;
    /**
     * Media view obtained from multiViewFactory. Its getDisplayImageSize, the image count or -1
     * for video, decides whether the next bind can reuse it.
     */
    MultiBaseView multiView;
    /**
     * Fades adMaskLayout from alpha 0.7 to 0 in 500 ms and then sets it GONE. setupAnimators
     * recreates it for each mask bind.
     */
    ObjectAnimator hideAnimator;
    /**
     * The ad-type flags are recomputed from show.adType in setData only when adType is non-empty.
     * With an empty adType they keep the values from the previous bind, and linkAdClickListener
     * reads them without checking the type again.
     */
    boolean isTagAd;
    boolean isPasterAd;
    private boolean isUserAd;
    private boolean isLinkAd;
    private boolean isPhotoAd;
    private boolean isLinkTestB;
    private boolean isLinkTestA;
    private boolean isVideoUserAd;
    private boolean isVideoLinkAd;
    private boolean isVideoTagAd;
    private boolean isVideoPasterAd;
    private boolean isVideoAd;
    /**
     * True when setData receives a show with the same id as the one already bound. The media view
     * is then kept and only fed the new data.
     */
    private boolean isSameShow;
    private SquareDraweeView placeholderImage;
    private PraiseRightHandView praiseView;
    private Button adButton;
    private RelativeLayout linkAdLayout;
    private TextView linkAdTipsText;
    private TextView linkTitleText;
    private TextView adTitleText;
    private ImageView linkAdArrow;
    private LinearLayout followLayout;
    private ImageView followIcon;
    private TextView followText;
    private LinearLayout adMaskLayout;
    /**
     * Fades adMaskLayout from alpha 0 to 0.7 in 500 ms. It is started when a tag or paster ad is
     * tapped and after a link_test_b zan.
     */
    private ObjectAnimator showAnimator;
    private ImageButton cameraButton;
    private TextView adTipsText;
    private TextView participateText;
    private ImageButton followButton;
    /**
     * Supplies media views by display size through obtain and takes them back through recycle.
     * setData needs it set before the first bind.
     */
    private FeedShowBinder multiViewFactory;
    /**
     * When non-null, every video command is sent to it as a message holding a WeakReference to the
     * VideoTagView. When null, the view is driven directly.
     */
    private FeedShowConfig messageHandlerThread;
    private RelativeLayout officialBrandLayout;
    private TextView officialBrandTitle;
    private TextView officialBrandName;
    private TextView officialBrandTime;
    private NiceEmojiTextView emojiText;
    /**
     * Set by setType. On a non-ad card, FEED_VIDEO swaps the time view for the follow button.
     */
    private ItemType type;
    /**
     * Handles taps on tags drawn on the media. Personal tags may route straight to their own page;
     * other tags are logged, reported for ads and sent to the listener or to the tag's link.
     */
    private final TagView.TagClickListener tagClickListener = new TagView.TagClickListener() {
        @Override
        public final void onClick(View view) {
            Logger.d("FeedShowView", "click tag");

            Tag tag = ((TagView) view).getData();
            final Brand brand = tag.brand;
            // The brand gets stat params built from its title and the show, and the show id is
            // stored in brand.updateTime, so the brand handler knows which show the tap came from.
            if (show != null) {
                brand.extras = TagBuilder.buildStatParams(brand.title, show);
                brand.updateTime = show.id;
            }

            // A personal tag routes to its own uri and stops here when its brand type is not USER,
            // or when its brand id is 0. A personal USER tag with id 42 skips both checks and
            // continues to logging and the normal brand handling below.
            if (tag.isPersonal) {
                final Uri uri = Router.buildPersonalTagUri(show.user.uid, String.valueOf(tag.brand.id), tag.brand.title,
                        tag.brand.type.raw, tag.brand.sense, "");
                if (brand.type != Brand.PoiType.USER && uri != null) {
                    Router.routeUri(uri, new ContextCallback(contextRef.get()));
                    return;
                } else if (brand.id == 0 && uri != null) {
                    Router.routeUri(uri, new ContextCallback(contextRef.get()));
                    return;
                }
            }
            // Logged as Tag_Tapped with the title, id and raw type. brand.type must therefore be
            // non-null here.
            logTagTapped(contextRef.get(), brand);
            try {
                if (show.isAd()) {
                    AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.TAG);
                }
                // A tag without linkUrl is handed to the listener as a brand click; one with a
                // link is routed to that uri instead. Any exception, for example from a cleared
                // listener reference, is printed and swallowed.
                if (TextUtils.isEmpty(tag.linkUrl)) {
                    listenerRef.get().onBrandClick(brand);
                } else {
                    Router.routeUri(Uri.parse(tag.linkUrl), new ContextCallback(contextRef.get()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onLongPress(View view) {
            // A long press on a feed tag does nothing, as on the show detail header.
        }
    };
    /**
     * When the praise animation ends with isFinished false, FeedGuideManager is asked to show its
     * guide over this card.
     */
    private final PraiseAnimCallback praiseAnimListener = new PraiseAnimCallback() {
        @Override
        public final void onAnimEnd(boolean isFinished) {
            if (!isFinished) {
                FeedGuideManager.getInstance()
                        .showGuide(contextRef.get(), FeedShowView.this);
            }
        }
    };
    /**
     * Double tap on the media. Every double tap plays the praise animation, but only a show that
     * is not yet zaned is toggled, logged and sent to the server, so double-tapping a zaned show
     * never removes the zan.
     */
    private final OnDoubleClickListener doubleClickListener = new OnDoubleClickListener() {
        @Override
        public final void onDoubleClick(int index) {
            // link_test_a ads ignore double taps entirely, so no animation or zan happens.
            if (show.isAd() && isLinkTestA) {
                return;
            }
            playPraiseAnimation(true);
            FeedGuideManager.getInstance().recordAction(2);
            if (show != null && !show.zaned) {
                logFeedTapped("double_like");
                try {
                    // A logged-out user gets the login dialog after the animation has already
                    // played, and the zan is not applied.
                    if (LoginChecker.needLogin()) {
                        LoginChecker.showLoginDialog(contextRef.get());
                        return;
                    }
                    if (show == null) {
                        return;
                    }
                    // The request is built with !show.zaned before the local update below, so it
                    // carries the target state. On failure the handler swaps show to likedShow
                    // just long enough for setZans to undo the change on that show, then restores
                    // whatever show the card is bound to by then. Example: zaned false becomes
                    // true with zanNum 10 to 11; on error setZans(false) removes the current
                    // user's entry and brings zanNum back to 10.
                    final Show likedShow = show;
                    ShowDataProvider
                            .setShowLiked(show, !show.zaned).toObservable()
                            .subscribe(RxConsumers.EMPTY, (Consumer<Throwable>) throwable -> {
                                showBlacklistError(throwable);
                                // roll back the show that was liked, even if the row now shows another
                                Show bound = show;
                                show = likedShow;
                                try {
                                    setZans(!likedShow.zaned);
                                } finally {
                                    show = bound;
                                }
                            });
                    // Optimistic local update: flips zaned, adjusts zanNum and the zan list, and
                    // posts FeedDoubleLikeEvent, without waiting for the server result.
                    setZans(show.zaned ? false : true);

                    FeedStatManager.getInstance().onZan(show, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Single tap on the media. Each tap is logged and reported as an ITEM click. Ads with an
     * adType then run every matching flag branch below, since the checks are independent ifs and
     * not an else chain. Other shows hide any mask and either toggle the video or open the image
     * viewer.
     */
    private final OnSingleClickListenerWithStr singleClickListener = new OnSingleClickListenerWithStr() {
        @Override
        public final void onSingleClick(ArrayList<String> arrayList, View view, int index) {
            if (show == null) {
                return;
            }
            logFeedTapped("photo");
            AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.ITEM);
            if (show.isAd() && !TextUtils.isEmpty(show.adType)) {
                if (isUserAd) {
                    if (listenerRef != null) {
                        listenerRef.get().onUserClick(show.user);
                    }
                }
                // Tag and paster ads answer a tap by showing the camera mask and fading it in; the
                // mask's own taps then hide it again.
                if (isTagAd || isPasterAd) {
                    if (adMaskLayout != null) {
                        adMaskLayout.setVisibility(VISIBLE);
                        if (showAnimator != null) {
                            showAnimator.start();
                        }
                    }
                }
                // All three link variants open the macro-expanded ad link from the tap.
                if (isLinkAd || isLinkTestB || isLinkTestA) {
                    openAdLink();
                }
                if (isPhotoAd) {
                    if (listenerRef != null) {
                        listenerRef.get().onImageClick(arrayList, view,
                                show, index);
                    }
                }
                // Video ad types let the VideoTagView handle the tap as a picture click. Nothing
                // happens if the media view is not a VideoTagView.
                if (isVideoAd || isVideoLinkAd || isVideoTagAd || isVideoPasterAd || isVideoUserAd) {
                    if (show.type == ShowType.VIDEO) {
                        if (multiView instanceof VideoTagView) {
                            ((VideoTagView) multiView).onPictureClick(multiView);
                        }
                    }
                }

            } else {
                // A non-ad show, or an ad with an empty adType, first hides any mask left from an
                // earlier ad bind and cancels its animators. This stops a running hide fade from
                // setting the mask GONE later.
                if (adMaskLayout != null) {
                    adMaskLayout.setVisibility(GONE);
                    if (showAnimator != null && showAnimator.isRunning()) {
                        showAnimator.cancel();
                    }
                    if (hideAnimator != null && hideAnimator.isRunning()) {
                        hideAnimator.cancel();
                    }
                }
                // Video taps are consumed by the VideoTagView; only non-video media reach
                // onImageClick.
                if (show.type == ShowType.VIDEO) {
                    if (multiView instanceof VideoTagView) {
                        ((VideoTagView) multiView).onPictureClick(multiView);
                        return;
                    }
                }
                if (listenerRef != null) {
                    listenerRef.get()
                            .onImageClick(arrayList, view, show, index);
                }
            }
        }
    };
    /**
     * Follow button for ads. A tap while not following is reported as a FOLLOW ad click before any
     * check. The tap then leads to the login dialog, the blocked dialog, the user page for
     * redirect users, a follow, or the unfollow confirmation, in that order of precedence.
     */
    private final View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (show == null || show.user == null || contextRef == null) {
                return;
            }
            if (!show.user.follow) {
                AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.FOLLOW);
            }
            if (LoginChecker.needLogin()) {
                LoginChecker.showLoginDialog(getContext());
            } else if (show.user.blockMe) {
                LoginChecker.showBlockedDialog(getContext());
            } else if (!show.user.follow) {
                if (show.user.redirect) {
                    openUserLink();
                } else {
                    actionHelper.follow(show.user);
                }
            } else {
                showUnfollowDialog();
            }
        }
    };
    /**
     * Same decision chain as followClickListener without the ad click report. It is used for the
     * follow button on non-ad FEED_VIDEO cards.
     */
    private final View.OnClickListener feedVideoFollowListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (show == null || show.user == null || contextRef == null) {
                return;
            }
            if (LoginChecker.needLogin()) {
                LoginChecker.showLoginDialog(getContext());
            } else if (show.user.blockMe) {
                LoginChecker.showBlockedDialog(getContext());
            } else if (!show.user.follow) {
                if (show.user.redirect) {
                    openUserLink();
                } else {
                    actionHelper.follow(show.user);
                }
            } else {
                showUnfollowDialog();
            }
        }
    };
    /**
     * Shared by adButton and the link-test bar. Tag ad types open the brand page through the
     * listener, paster and link types open the ad link, and the ENTER click is reported after
     * either, whatever the type.
     */
    private final OnClickListener linkAdClickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (isTagAd || isVideoTagAd) {
                openTagPage();
            }
            if (isPasterAd || isLinkAd || isLinkTestB || isLinkTestA || isVideoLinkAd || isVideoPasterAd) {
                openAdLink();
            }
            AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.ENTER);
        }
    };
    /**
     * Tapping the mask outside its button reports MASK_OTHER and fades the mask out;
     * hideAnimator's end listener then sets it GONE.
     */
    private final OnClickListener maskClickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.MASK_OTHER);
            if (hideAnimator != null) {
                hideAnimator.start();
            }
        }
    };
    /**
     * Result handler for follow requests. Errors show a toast for two specific message codes and
     * then invert show.user.follow. Successes set the flag, adjust followersNum by one, post a
     * sticky FollowUserEvent with the user, and redraw both follow widgets.
     */
    final FollowCallback followCallback = new FollowCallback() {
        @Override
        public final void onError(final Throwable e) {
            // The constant is compared first, so a null error message matches neither branch
            // instead of throwing.
            if ("100305".equals(e.getMessage())) {
                showToast(R.string.add_you_to_blacklist_tip);
            } else if ("100304".equals(e.getMessage())) {
                showToast(R.string.you_add_him_to_blacklist_tip);
            }
            show.user.follow = !show.user.follow;
            updateFollowButton();
            updateFollowView();
        }

        @Override
        public final void onFollowSuccess() {
            if (show.user != null) {
                User user = show.user;
                user.follow = true;
                user.followersNum++;
                EventBus.getDefault().postSticky(new FollowUserEvent(user));
                updateFollowButton();
                updateFollowView();
            }
        }

        @Override
        public final void onUnfollowSuccess() {
            if (show.user != null) {
                User user = show.user;
                user.follow = false;
                user.followersNum--;
                EventBus.getDefault().postSticky(new FollowUserEvent(user));
                updateFollowButton();
                updateFollowView();
            }
        }
    };
    /**
     * Touch positions relative to the top-left of mediaContainer, written by dispatchTouchEvent.
     * openAdLink passes these same arrays to the macro builder, so it sees the latest down and up
     * points.
     */
    final float[] downPoint = new float[2];
    final float[] upPoint = new float[2];
    /**
     * Held weakly, so a card outliving its screen does not keep the Context reachable. Callers use
     * get() directly.
     */
    final WeakReference<Context> contextRef;

    /**
     * Stores the context weakly, the media factory and the message sink. It then registers for
     * EventBus events unless already registered, since greenrobot EventBus throws when the same
     * subscriber registers twice.
     */
    public FeedShowView(Context c, AttributeSet attributeSet, FeedShowBinder multiViewFactory, FeedShowConfig messageHandlerThread) {
        super(c, attributeSet);
        this.contextRef = new WeakReference(c);
        this.setMultiImgViewFactory(multiViewFactory);
        this.setMessageHandlerThread(messageHandlerThread);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds new show and hide animators for the given mask on every call, replacing any earlier
     * pair. Both run 500 ms, between alpha 0 and 0.7. Only a hide that ends normally sets the
     * layout GONE; a cancelled one leaves its visibility alone.
     */
    private void setupAnimators(final LinearLayout linearLayout) {
        if (linearLayout == null) {
            return;
        }
        showAnimator = ObjectAnimator.ofFloat(linearLayout, "alpha", new float[]{0.0F, 0.7F});
        hideAnimator = ObjectAnimator.ofFloat(linearLayout, "alpha", new float[]{0.7F, 0.0F});
        showAnimator.setDuration(500);
        hideAnimator.setDuration(500);
        hideAnimator.addListener((Animator.AnimatorListener) new Animator.AnimatorListener() {
            public final void onAnimationEnd(Animator arg1) {
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
            }

            public final void onAnimationCancel(Animator arg1) {
            }

            public final void onAnimationRepeat(Animator arg1) {
            }

            public final void onAnimationStart(Animator arg1) {
            }
        });
        // A freshly bound mask starts hidden, so a mask shown for a previous show does not stay on
        // the new one.
        if (linearLayout.getVisibility() == View.VISIBLE) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Records the down and up points of every gesture on the card, not only on the media. Example:
     * with mediaContainer at screen (0, 300), a touch at raw (120, 450) is stored as (120, 150);
     * touches outside the container give negative or out-of-range values. Errors are printed and
     * the event always reaches super, so children still get it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // touch points relative to the media container, used for ad click tracking
            int[] loc = new int[2];
            mediaContainer.getLocationOnScreen(loc);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPoint[0] = ev.getRawX() - loc[0];
                    downPoint[1] = ev.getRawY() - loc[1];
                    break;
                case MotionEvent.ACTION_UP:
                    upPoint[0] = ev.getRawX() - loc[0];
                    upPoint[1] = ev.getRawY() - loc[1];
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Applies a zan change to the bound show, which must be non-null along with the current user.
     * Adding reports a LIKE click, increments zanNum and puts a Zan with the current user's uid,
     * avatar and verified flag at the front of the list. A delayed mask may follow for link_test_b
     * ads, and FeedDoubleLikeEvent is posted either way.
     */
    void setZans(boolean zan) {
        User user = Me.getCurrentUser();
        show.zaned = zan;
        if (zan) {
            AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.LIKE);
            ++show.zanNum;
            Zan zan1 = new Zan();
            zan1.userId = user.uid;
            zan1.avatar = user.avatar;
            zan1.verified = user.getVerified();
            show.zans.add(0, zan1);
        }
        showAdMaskDelayed();
        if (!zan) {
            // Searches from the end for the current user's entry and removes the first match found
            // there. Example: zans [B, me, C] checks C, then finds me at index 1, leaving [B, C].
            // zanNum is decremented even if no entry matched.
            int i = show.zans.size() - 1;
            while (i >= 0) {
                if (show.zans.get(i).userId == user.uid) {
                    break;
                }
                --i;
            }

            if (i >= 0) {
                show.zans.remove(i);
            }

            --show.zanNum;
        }

        EventBus.getDefault().post(new FeedDoubleLikeEvent(show));
    }

    /**
     * For a zaned link_test_b ad, shows the praise mask after 500 ms and starts its fade-in.
     * adMaskLayout is read when the runnable runs, so a rebind within that time shows whichever
     * mask the card holds then.
     */
    private void showAdMaskDelayed() {
        if (show != null && show.isAd() && isLinkTestB && show.zaned) {
            WorkerPool.postDelayed(new Runnable() {
                public final void run() {
                    if (adMaskLayout != null) {
                        adMaskLayout.setVisibility(VISIBLE);
                        if (showAnimator != null) {
                            showAnimator.start();
                        }
                    }
                }
            }, 500);
        }
    }

    public void setMultiImgViewFactory(FeedShowBinder vf) {
        this.multiViewFactory = vf;
    }

    public void setMessageHandlerThread(FeedShowConfig ht) {
        this.messageHandlerThread = ht;
    }

    public Show getShow() {
        return show;
    }

    /**
     * Binds a show to the card. data must be non-null because its id is read before the try block.
     * The media view is reused or swapped, then header, text rows, ad widgets, follow controls and
     * the official header are set, and the show is reported to Analytics. An exception in any step
     * is printed and swallowed, leaving the later parts as they were from the previous bind.
     */
    @Override
    public void setData(Show data) {
        isSameShow = show != null && show.id == data.id;
        show = data;

        try {
            if (show != null) {
                boolean needLayout = false;

                // For a different show, the media view is kept when its display size matches: the
                // image count, or -1 for video. Example: a 3-image view is reused for another
                // 3-image show but replaced for a 1-image show or a video.
                if (!isSameShow) {
                    if (multiView != null) {
                        int size = show.images.size();
                        if (show.type == ShowType.VIDEO) {
                            size = -1;
                        }

                        needLayout = multiView.getDisplayImageSize() != size;
                        if (needLayout) {
                            // The old view is detached before recycle, so it has no parent when
                            // the factory hands it to another card's addView.
                            mediaContainer.removeAllViews();
                            multiViewFactory.recycle(multiView);
                            multiView = null;
                        }
                    } else {
                        needLayout = true;
                    }

                    if (needLayout) {
                        MultiBaseView view;
                        if (show.type == ShowType.VIDEO) {
                            view = multiViewFactory.obtain(-1);
                        } else {
                            view = multiViewFactory.obtain(show.images.size());
                        }
                        view.setIsWebPEnabled(true);
                        view.setData(show);
                        multiView = view;
                        multiView.setIsWebPEnabled(true);
                        // Listeners are attached only to a newly obtained view; a reused view
                        // keeps the ones this card set earlier.
                        multiView.setOnSingleClickListenerWithStr(singleClickListener);
                        multiView.setOnDoubleClickListener(doubleClickListener);
                        multiView.setOnTagClickListener(tagClickListener);
                        mediaContainer.addView(multiView);
                    } else {
                        multiView.setData(show);
                    }
                } else {
                    // Same show id: the media view gets the new object both as its data field and
                    // through setData, while its layout and listeners stay as they are.
                    if (show != null) {
                        multiView.data = show;
                        multiView.setData(show);
                    }
                }
                // Set by the watch number, topic, recommendation and description rows; if none is
                // shown the divider is hidden.
                boolean hasContent = false;

                // Without feedTips the time row shows addTime, which is in seconds and is
                // multiplied by 1000 for milliseconds, formatted relative to now in gray. With
                // feedTips it shows the tips in orange.
                if (timeView != null && show != null && TextUtils.isEmpty(show.feedTips)) {
                    FastTextView.DrawRequest.Builder l = timeView.getDrawRequest()
                            .toBuilder();
                    l.text = TimeUtils.formatTime(NiceApplication.getApplication(), show.addTime * 1000L, System.currentTimeMillis());
                    l.textColor = grayColor;
                    timeView.setDrawRequest(l.build());
                } else if (timeView != null && show != null && !TextUtils.isEmpty(show.feedTips)) {
                    FastTextView.DrawRequest.Builder l = timeView.getDrawRequest()
                            .toBuilder();
                    l.text = show.feedTips;
                    l.textColor = orangeColor;
                    timeView.setDrawRequest(l.build());
                }

                // For an ad with adUserInfo, the placeholder image is inflated once. useUserInfo
                // decides whether the real avatar and name or the ad's own avatar and name are
                // shown. INVISIBLE keeps the avatar's layout space while the placeholder is
                // visible.
                if (show.isAd() && show.adUserInfo != null) {
                    if (placeholderImage == null) {
                        placeholderImage = (SquareDraweeView) placeholderStub.inflate();
                    }

                    if (show.adUserInfo.useUserInfo()) {
                        avatarView.setVisibility(VISIBLE);
                        if (placeholderImage != null) {
                            placeholderImage.setVisibility(GONE);
                        }
                        if (show.user != null) {
                            avatarView.setData(show.user);
                            nameView.setText(show.user.getName());
                        }
                    } else {
                        avatarView.setVisibility(INVISIBLE);
                        if (placeholderImage != null) {
                            placeholderImage.setVisibility(VISIBLE);
                        }
                        if (placeholderImage != null
                                && !TextUtils.isEmpty(show.adUserInfo.avatar)) {
                            placeholderImage
                                    .setUri(Uri.parse(show.adUserInfo.avatar));
                        }
                        if (!TextUtils.isEmpty(show.adUserInfo.name)) {
                            nameView.setText(show.adUserInfo.name);
                        }
                    }
                } else {
                    // Non-ads, and ads without adUserInfo, show the author's avatar and name. The
                    // emoji row is inflated on the first non-empty description and hidden when a
                    // later author has none.
                    if (show.user != null) {
                        avatarView.setVisibility(VISIBLE);
                        if (placeholderImage != null) {
                            placeholderImage.setVisibility(GONE);
                        }
                        avatarView.setData(show.user);
                        nameView.setText(show.user.getName());

                        if (!TextUtils.isEmpty(show.user.description)) {
                            if (emojiText == null) {
                                emojiText = (NiceEmojiTextView) emojiStub.inflate();
                            }
                            emojiText.setText(show.user.description);
                            emojiText.setVisibility(VISIBLE);
                        } else {
                            if (emojiText != null) {
                                emojiText.setVisibility(GONE);
                            }
                        }
                    }
                }

                boolean isVideo = show.type == ShowType.VIDEO;
                if (isVideo && FeatureToggles.isEnabled("display_watch_number_for_video")) {
                    if (show.shortVideo != null && !TextUtils.isEmpty(show.shortVideo.watchNumDesc)) {
                        hasContent = true;
                        watchNumberView.setText(show.shortVideo.watchNumDesc);
                        watchNumberView.setVisibility(VISIBLE);
                    } else {
                        watchNumberView.setVisibility(GONE);
                    }
                } else {
                    watchNumberView.setVisibility(GONE);
                }

                if (show.topicInfo != null && !TextUtils.isEmpty(show.topicInfo.name)) {
                    hasContent = true;
                    topicView.setVisibility(VISIBLE);
                    // The topic name is shown behind a leading '#'.
                    topicView.setText(String.format("#%s", show.topicInfo.name));
                } else {
                    topicView.setVisibility(GONE);
                }

                if (show.recommendReason != null && !TextUtils.isEmpty(show.recommendReason.text)) {
                    // A tag-based recommendation shows the label, with 16dp top padding at
                    // position 3 and none elsewhere. It replaces the time view with the follow
                    // pill unless the author is the current user. Other recommendations keep the
                    // time and hide the label and pill.
                    if (show.isRecommendFromTag) {
                        recommendLabel.setVisibility(VISIBLE);
                        if (position == 3) {
                            recommendLabel.setPadding(0, DensityUtils.dp2px(16), 0, 0);
                        } else {
                            recommendLabel.setPadding(0, 0, 0, 0);
                        }

                        if (!show.user.isMe()) {
                            if (followLayout == null) {
                                followLayout = (LinearLayout) followStub.inflate();
                            }
                            // A new FollowClickListener is set on every such bind, and the icon
                            // and text views are looked up again each time; the icon stays hidden.
                            followLayout.setOnClickListener(new FollowClickListener());
                            followIcon = (ImageView) followLayout.findViewById(R.id.iv_follow);
                            followText = (TextView) followLayout.findViewById(R.id.tv_follow);
                            followLayout.setVisibility(VISIBLE);
                            followIcon.setVisibility(GONE);
                            timeView.setVisibility(GONE);
                            updateFollowView();
                        } else {
                            if (followLayout != null) {
                                followLayout.setVisibility(GONE);
                            }
                        }

                    } else {
                        if (followLayout != null) {
                            followLayout.setVisibility(GONE);
                        }
                        timeView.setVisibility(VISIBLE);
                        recommendLabel.setVisibility(GONE);
                    }
                    recommendLayout.setVisibility(VISIBLE);
                    recommendText.setText(show.recommendReason.text);
                    hasContent = true;
                } else {
                    timeView.setVisibility(VISIBLE);
                    recommendLabel.setVisibility(GONE);

                    if (followLayout != null) {
                        followLayout.setVisibility(GONE);
                    }
                    recommendLayout.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(show.content)) {
                    hasContent = true;
                    descView.setData(show.content);
                    descView.setFrom("FeedShowView");
                    descView.setVisibility(VISIBLE);
                } else {
                    descView.setVisibility(GONE);
                }
                if (hasContent) {
                    divider.setVisibility(VISIBLE);
                } else {
                    divider.setVisibility(GONE);
                }

                // Ads always get the follow button, wired once to followClickListener. linkADTest
                // 1 selects the link-test bar with adTitleText and hides the time. Any other value
                // selects adButton with linkTitleText. The title of the other layout is hidden so
                // only one ad title shows.
                if (show.isAd()) {

                    if (followButton == null) {
                        followButton = (ImageButton) followButtonStub.inflate();
                        followButton.setOnClickListener(followClickListener);
                    }

                    if (show.adExtraInfo != null && show.adExtraInfo.linkADTest == 1) {
                        if (linkAdLayout == null) {
                            linkAdLayout = (RelativeLayout) linkAdStub.inflate();
                            linkAdLayout.setOnClickListener(linkAdClickListener);
                        }
                        if (linkAdTipsText == null) {
                            linkAdTipsText = (TextView) linkAdLayout.findViewById(R.id.link_ad_tips);
                        }
                        if (linkAdArrow == null) {
                            linkAdArrow = (ImageView) linkAdLayout.findViewById(R.id.link_ad_right_arrow);
                        }
                        if (show.adExtraInfo != null && !TextUtils.isEmpty(show.adExtraInfo.adBtnDoc)) {
                            linkAdTipsText.setText(show.adExtraInfo.adBtnDoc);
                        }
                        if (adTitleText == null) {
                            adTitleText = (TextView) linkTitleStub.inflate();
                        }
                        if (!TextUtils.isEmpty(show.adExtraInfo.adDoc) && adTitleText != null) {
                            adTitleText.setText(show.adExtraInfo.adDoc);
                            adTitleText.setVisibility(VISIBLE);
                        } else if (adTitleText != null) {
                            adTitleText.setVisibility(GONE);
                        }
                        if (linkTitleText != null) {
                            linkTitleText.setVisibility(GONE);
                        }
                        if (timeView != null) {
                            timeView.setVisibility(GONE);
                        }
                    } else {
                        if (adButton == null) {
                            adButton = (Button) adButtonStub.inflate();
                            adButton.setOnClickListener(linkAdClickListener);
                        }

                        if (show.adExtraInfo != null && !TextUtils.isEmpty(show.adExtraInfo.adBtnDoc)) {
                            adButton.setText(show.adExtraInfo.adBtnDoc);
                        }
                        if (linkTitleText == null) {
                            linkTitleText = (TextView) titleStub.inflate();
                        }
                        if (show.adExtraInfo != null && !TextUtils.isEmpty(show.adExtraInfo.adDoc) && linkTitleText != null) {
                            linkTitleText.setText(show.adExtraInfo.adDoc);
                            linkTitleText.setVisibility(VISIBLE);
                        } else if (linkTitleText != null) {
                            linkTitleText.setVisibility(GONE);
                        }
                        if (adTitleText != null) {
                            adTitleText.setVisibility(GONE);
                        }
                    }

                    // Each flag accepts a plain type and, except the two link tests, an op_
                    // prefixed variant; photo also accepts live. Example: op_video_link sets only
                    // isVideoLinkAd. Any non-empty adType hides the time, and the user, photo and
                    // video branches below may show it again.
                    if (!TextUtils.isEmpty(show.adType)) {
                        isUserAd = show.adType.equals("user") || show.adType.equals("op_user");
                        isTagAd = show.adType.equals("tag") || show.adType.equals("op_tag");
                        isPasterAd = show.adType.equals("paster") || show.adType.equals("op_paster");
                        isLinkAd = show.adType.equals("link") || show.adType.equals("op_link");
                        isLinkTestB = show.adType.equals("link_test_b");
                        isLinkTestA = show.adType.equals("link_test_a");
                        isPhotoAd = show.adType.equals("photo") || show.adType.equals("op_photo") || show.adType.equals("live");
                        isVideoUserAd = show.adType.equals("video_user") || show.adType.equals("op_video_user");
                        isVideoTagAd = show.adType.equals("video_tag") || show.adType.equals("op_video_tag");
                        isVideoPasterAd = show.adType.equals("video_paster") || show.adType.equals("op_video_paster");
                        isVideoLinkAd = show.adType.equals("video_link") || show.adType.equals("op_video_link");
                        isVideoAd = show.adType.equals("video") || show.adType.equals("op_video");
                        timeView.setVisibility(GONE);
                    }

                    // User ads show the follow button unless the author is the current user, in
                    // which case the time returns; adButton is hidden.
                    if (isUserAd||isVideoUserAd) {
                        if (followButton != null) {
                            followButton.setVisibility(show.user.isMe() ? GONE : VISIBLE);
                            if (show.user.isMe()) {
                                timeView.setVisibility(VISIBLE);
                            }
                        }
                        if (adButton != null) {
                            adButton.setVisibility(GONE);
                        }
                    }

                    // Tag, paster and link ad types show the link-test bar or adButton depending
                    // on linkADTest and hide the follow button.
                    if (isTagAd || isPasterAd || isLinkAd || isLinkTestB || isLinkTestA || isVideoTagAd || isVideoLinkAd || isVideoPasterAd) {
                        if (show.adExtraInfo != null && show.adExtraInfo.linkADTest == 1) {
                            if (adButton != null) {
                                adButton.setVisibility(GONE);
                            }
                            if (linkAdLayout != null) {
                                linkAdLayout.setVisibility(VISIBLE);
                            }
                        } else {
                            if (adButton != null) {
                                adButton.setVisibility(VISIBLE);
                            }
                            if (linkAdLayout != null) {
                                linkAdLayout.setVisibility(GONE);
                            }
                        }

                        if (followButton != null) {
                            followButton.setVisibility(GONE);
                        }
                        if (isTagAd || isPasterAd) {
                            // The tag/paster mask and the praise mask below both write
                            // adMaskLayout. The field is pointed at the mask for the current ad
                            // type on every bind.
                            if (adMaskLayout == null || cameraButton == null || adTipsText == null) {
                                adMaskStub.inflate();
                                cameraButton = (ImageButton) findViewById(R.id.camera_icon);
                                adTipsText = (TextView) findViewById(R.id.adtips_of_take_camera);
                            }
                            adMaskLayout = (LinearLayout) findViewById(R.id.ad_mask_container);
                            setupAnimators(adMaskLayout);
                            if (adTipsText != null && show.adExtraInfo != null && !TextUtils.isEmpty(show.adExtraInfo.linkADTestAThemeTips)) {
                                adTipsText.setText(show.adExtraInfo.linkADTestAThemeTips);
                            }
                            adMaskLayout.setOnClickListener(maskClickListener);
                            cameraButton.setOnClickListener(new OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (hideAnimator != null) {
                                        hideAnimator.start();
                                    }

                                    if (isTagAd) {
                                        openBrandUri();
                                    }
                                    if (isPasterAd) {
                                        openSecondUri();
                                    }
                                    AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.MASK_CAMERA);
                                }
                            });
                        }

                        // link_test_b ads get the praise mask, whose participate text fades the
                        // mask out, opens the ad link and reports MASK_BUTTON. showAdMaskDelayed
                        // brings this mask up after a zan.
                        if (isLinkTestB) {
                            if (adMaskLayout == null || participateText == null) {
                                adMaskPraiseStub.inflate();
                                participateText = (TextView) findViewById(R.id.txt_of_participate_adtip);
                            }
                            adMaskLayout = (LinearLayout) findViewById(R.id.ad_mask_container_for_praise);
                            setupAnimators(adMaskLayout);
                            adMaskLayout.setOnClickListener(maskClickListener);
                            participateText.setOnClickListener(new OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (hideAnimator != null) {
                                        hideAnimator.start();
                                    }
                                    openAdLink();
                                    AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.MASK_BUTTON);
                                }
                            });
                        }
                    }

                    // Photo and video ads show none of the ad buttons and keep the time visible.
                    if (isPhotoAd||isVideoAd) {
                        if (followButton != null) {
                            followButton.setVisibility(GONE);
                        }
                        if (adButton != null) {
                            adButton.setVisibility(GONE);
                        }
                        if (linkAdLayout != null) {
                            linkAdLayout.setVisibility(GONE);
                        }
                        timeView.setVisibility(VISIBLE);
                    }

                } else {
                    // A non-ad bind hides every ad widget and the mask and cancels both animators,
                    // so a running hide cannot set the mask GONE later. It then chooses between
                    // the follow button and the time according to the card's ItemType.
                    if (linkTitleText != null) {
                        linkTitleText.setVisibility(GONE);
                    }
                    if (adTitleText != null) {
                        adTitleText.setVisibility(GONE);
                    }
                    if (followButton != null) {
                        followButton.setVisibility(GONE);
                    }
                    if (adButton != null) {
                        adButton.setVisibility(GONE);
                    }
                    if (linkAdLayout != null) {
                        linkAdLayout.setVisibility(GONE);
                    }
                    if (timeView != null) {
                        timeView.setVisibility(VISIBLE);
                    }
                    if (adMaskLayout != null) {
                        adMaskLayout.setVisibility(GONE);
                    }
                    if (showAnimator != null && showAnimator.isRunning()) {
                        showAnimator.cancel();
                    }
                    if (hideAnimator != null && hideAnimator.isRunning()) {
                        hideAnimator.cancel();
                    }
                    if (type == ItemType.FEED_VIDEO) {
                        // The listener is set only when the stub is inflated here; a button
                        // inflated during an earlier ad bind keeps followClickListener.
                        if (followButton == null) {
                            followButton = (ImageButton) followButtonStub.inflate();
                            followButton.setOnClickListener(feedVideoFollowListener);
                        }
                        followButton.setVisibility(View.VISIBLE);
                        timeView.setVisibility(View.GONE);
                    } else {
                        if (followButton != null) {
                            followButton.setVisibility(GONE);
                        }
                        timeView.setVisibility(VISIBLE);
                    }
                }
                // Runs after the visibility decisions so the button's image and selected state
                // match the bound user, whatever branch ran above.
                updateFollowButton();
                // When the official recommendation's userData parses into a User, the user info
                // block and info container give way to the official header. The header shows the
                // show author's remark name or name, the recommendation text, a clickable @name
                // for the recommending user, a photos or videos suffix, and the relative time.
                if (show.officialRecommend != null && User.valueOf(show.officialRecommend.userData) != null) {
                    if (show != null && show.officialRecommend != null) {
                        userInfoLayout.setVisibility(GONE);
                        infoContainer.setVisibility(GONE);
                        if (officialBrandLayout == null || officialBrandName == null
                                || officialBrandTitle == null || officialBrandTime == null) {
                            officialBrandStub.inflate();
                            officialBrandLayout = (RelativeLayout) findViewById(R.id.official_brand_title_container);
                            officialBrandName = (TextView) findViewById(R.id.official_brand_name);
                            officialBrandTitle = (TextView) findViewById(R.id.official_brand_title);
                            officialBrandTime = (TextView) findViewById(R.id.official_brand_time);
                        }
                        officialBrandLayout.setVisibility(View.VISIBLE);
                        officialBrandName.setText("");
                        String name = TextUtils.isEmpty(show.user.remarkName) ? show.user.name : show.user.remarkName;
                        officialBrandName.setText(name);
                        officialBrandName.setOnClickListener(new View.OnClickListener() {
                            public final void onClick(View v) {
                                if (listenerRef != null) {
                                    listenerRef.get().onUserClick(show.user);
                                }
                            }
                        });
                        // Returning true consumes long presses on the title, so the TextView's
                        // default long-press handling does not run.
                        officialBrandTitle.setOnLongClickListener(new View.OnLongClickListener() {
                            public final boolean onLongClick(View arg2) {
                                return true;
                            }
                        });
                        officialBrandTitle.setText("");
                        officialBrandTitle.append(getResources().getString(
                                R.string.official_recommend_withoutblank));
                        final User user = User.valueOf(show.officialRecommend.userData);
                        name = new StringBuilder().append("@").append(

                                TextUtils.isEmpty(user.remarkName) ? user.name : user.remarkName)
                                .toString();
                        SpannableString sp_name = new SpannableString(name);
                        // The span covers the whole @name. It draws in agreement_color without
                        // underline and sends taps to the listener as a user click on the
                        // recommending user, not on the show's author.
                        sp_name.setSpan(new ClickableSpan() {
                            public final void onClick(View widget) {
                                listenerRef.get().onUserClick(user);
                            }

                            public final void updateDrawState(TextPaint ds) {
                                ds.setColor(getResources().getColor(
                                        R.color.agreement_color));
                                ds.setUnderlineText(false);
                            }
                        }, 0, sp_name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        officialBrandTitle.append(sp_name);
                        if (show.type == ShowType.VIDEO) {
                            officialBrandTitle.append(getResources().getString(R.string.dynamic_videos));
                        } else {
                            officialBrandTitle.append(getResources().getString(R.string.dynamic_photos));
                        }
                        // LinkMovementMethod is what makes the ClickableSpan react to taps inside
                        // the TextView.
                        officialBrandTitle.setMovementMethod(LinkMovementMethod.getInstance());
                        officialBrandTime.setText(TimeUtils.formatTime(NiceApplication.getApplication(), show.addTime * 1000L, System
                                .currentTimeMillis()));

                    }
                } else {
                    if (officialBrandLayout != null) {
                        officialBrandLayout.setVisibility(GONE);
                    }
                    if (userInfoLayout != null) {
                        userInfoLayout.setVisibility(View.VISIBLE);
                    }
                    if (infoContainer != null) {
                        infoContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Reported after binding, once per setData call, also when the same show is bound
            // again.
            Analytics.report("feed", show, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the recommendation follow pill. Following and followed back gives the gray
     * background with followed_mutual, following only gives the same look with followed, and not
     * following or no user gives the orange background with follow. Nothing happens before the
     * pill is inflated.
     */
    private void updateFollowView() {
        if (followLayout == null) return;

        if (show.user != null && show.user.follow) {
            if (show.user.follow && show.user.followMe) {
                followLayout.setBackgroundResource(R.drawable.background_round_background_color);
                followText.setTextColor(getContext().getResources().getColor(R.color.chat_list_time_color));
                followText.setText(R.string.followed_mutual);
            } else {
                followLayout.setBackgroundResource(R.drawable.background_round_background_color);
                followText.setTextColor(getContext().getResources().getColor(R.color.chat_list_time_color));
                followText.setText(R.string.followed);
            }
        } else {
            followLayout.setBackgroundResource(R.drawable.bg_orange_round);
            followText.setTextColor(getContext().getResources().getColor(R.color.main_color));
            followText.setText(R.string.follow);
        }
    }

    /**
     * Redraws the follow button the same way as the pill: mutual or one-way following images with
     * the selected state, or the follow image unselected when not following or the user is null.
     */
    private void updateFollowButton() {
        if (followButton == null) {
            return;
        }
        if (show.user != null && show.user.follow) {
            if (show.user.follow && show.user.followMe) {
                followButton.setImageResource(R.drawable.common_together_following_nor_but);
                followButton.setSelected(true);
            } else {
                followButton.setImageResource(R.drawable.common_following_nor_but);
                followButton.setSelected(true);
            }
        } else {
            followButton.setImageResource(R.drawable.common_follow_nor_but);
            followButton.setSelected(false);
        }
    }

    /**
     * Inflates the praise stub on first use and attaches praiseAnimListener. true comes from a
     * double tap on this card, false from a FeedZanEvent for the same show.
     */
    private void playPraiseAnimation(boolean isDoubleTapped) {
        if (praiseView == null) {
            praiseStub.inflate();
            praiseView = findViewById(R.id.praise_icon);
            praiseView.setDoubleClickAnimListener(praiseAnimListener);
        }
        praiseView.playAnim(isDoubleTapped);
    }

    /**
     * AndroidAnnotations wires this as a click handler. Non-ads and ads that use the real user
     * info report a TITLE click and open the user. Ads showing their own placeholder identity
     * ignore the tap.
     */
    @Click
    protected final void onTitleClick() {
        if (show == null) {
            return;
        }

        if ((show.isAd() && show.adUserInfo != null && show.adUserInfo.useUserInfo()) ||
                !show.isAd()) {
            AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.TITLE);
            if (listenerRef != null) {
                listenerRef.get().onUserClick(show.user);
            }
        }
    }

    /**
     * Opens the topic through the listener. The tap is logged as topic_detail for tv_search or
     * topic_content for txt_topic, with recommend or normal depending on isRecommendFromTag. Other
     * view ids open the topic without a log.
     */
    @Click
    protected final void onTopicViewClick(View vv) {
        try {
            if (listenerRef != null && show != null) {
                listenerRef.get().onViewTopic(show.topicInfo);
                int id = vv.getId();
                if (id == R.id.tv_search) {
                    logTopicTapped("topic_detail", "feed", show.isRecommendFromTag ? "recommend" : "normal");
                } else if (id == R.id.txt_topic) {
                    logTopicTapped("topic_content", "feed", show.isRecommendFromTag ? "recommend" : "normal");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends topic_detail_tapped with the three values as function_tapped, from and type; nothing
     * is sent without a context.
     */
    private void logTopicTapped(String param1, String param2, String param3) {
        try {
            Map<String, String> params = new HashMap();
            params.put("function_tapped", param1);
            params.put("from", param2);
            params.put("type", param3);
            if (getContext() != null) {
                NiceLogAgent.onActionEvent(getContext(), "topic_detail_tapped", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes to the user page built from the author's uid. It is used instead of following when
     * the user is marked redirect.
     */
    protected final void openUserLink() {
        try {
            if (show != null && show.user != null && contextRef != null) {
                Router.routeUri(Router.buildUserUri(show.user.uid), new ContextCallback(contextRef.get()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before unfollowing the bound author. The cast requires the card's
     * context to be a BaseActivity for its support fragment manager. The dialog cannot be
     * dismissed by back or outside taps, and only the positive button unfollows.
     */
    protected final void showUnfollowDialog() {
        CommonDialog.ConfirmDialogBuilder cbuilder = new CommonDialog.ConfirmDialogBuilder(((BaseActivity) getContext())
                .getSupportFragmentManager());
        cbuilder.message = (contextRef.get().getResources().getString(R.string.ask_to_unfollow));
        cbuilder.positiveText = (contextRef.get().getString(R.string.ok));
        cbuilder.negativeText = (contextRef.get().getString(R.string.cancel));
        cbuilder.positiveListener = new View.OnClickListener() {
            public final void onClick(View v) {
                actionHelper.unfollow(show.user);
            }
        };
        cbuilder.negativeListener = new CommonDialog.DialogCallback();
        cbuilder.cancelable = false;
        cbuilder.show();
    }

    /**
     * Delivered on the main thread to every registered card; the id check limits the praise
     * animation and the delayed mask to the card showing that show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedZanEvent event) {
        if (event != null && event.show != null) {
            if (show != null && event.show.id == show.id) {
                playPraiseAnimation(false);
                showAdMaskDelayed();
            }
        }
    }

    /**
     * Delivered sticky on a background thread. The sticky copy is removed so cards registering
     * later do not get it on registration, and the view changes are posted to the UI thread
     * because Android views must be touched there.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onEvent(final ChangeLinkADNewUIEvent changeEvent) {
        if (changeEvent != null)
            EventBus.getDefault().removeStickyEvent(changeEvent);
        WorkerPool.runOnUiThread(new Runnable() {
            public final void run() {
                Resources res = getResources();
                // With the event's show flag set, a link-test ad gets the brand background, main
                // text colour and feed_link_ad_arrow. Otherwise both cases use the white style,
                // and any card whose bound show is not a link-test ad also hides its link bar.
                if (changeEvent != null && changeEvent.show) {
                    if (show != null && show.isAd() && show.adExtraInfo != null && show.adExtraInfo.linkADTest == 1) {
                        setLinkAdStyle(res.getColor(R.color.brand_color), res.getColor
                                (R.color.main_color), R.drawable.feed_link_ad_arrow);
                    } else {
                        setLinkAdStyle(Color.WHITE, res.getColor(R.color.secondary_color_01), R
                                .drawable.ic_chat_emoticon_detail_arrow);
                        if (linkAdLayout != null) {
                            linkAdLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (show != null && show.isAd() && show.adExtraInfo != null && show.adExtraInfo.linkADTest == 1) {
                        setLinkAdStyle(Color.WHITE, res.getColor(R.color.secondary_color_01), R.drawable
                                .ic_chat_emoticon_detail_arrow);
                    } else {
                        setLinkAdStyle(Color.WHITE, res.getColor(R.color.secondary_color_01), R.drawable
                                .ic_chat_emoticon_detail_arrow);
                        if (linkAdLayout != null) {
                            linkAdLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * An id of -1 unregisters every card; any other id unregisters only the card bound to that
     * show, which must be non-null. An unregistered card receives no further events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyFeedShowViewEvent event) {
        if (event.feedId == -1 || event.feedId == show.id) {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A share of a show matching the bound id is forwarded as a PhotoShareEvent of type SHARE,
     * carrying the context's toString.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedShareEvent event) {
        try {
            if (event.shareInfo != null && event.shareInfo.type == FeedItem.Type.TYPE_SHOW) {
                if (event.shareInfo.show != null && show != null && event.shareInfo.show.id == show.id) {
                    EventBus.getDefault().post(new PhotoShareEvent(PhotoShareEvent.Type.SHARE, show, getContext().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call wraps the listener in a new WeakReference.
     */
    @Override
    public void setListener(ItemListener listener) {
        listenerRef = new WeakReference(listener);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public Object getData() {
        return getShow();
    }

    public ItemType getType() {
        return type;
    }

    @Override
    public void setType(ItemType type) {
        this.type = type;
    }

    /**
     * Backs both toggleVideo and switchVideo: a playing VideoTagView is paused, any other is
     * started. Messages go through messageHandlerThread when set; otherwise the view is called
     * directly. Non-video shows and other media views are ignored, and errors are also sent to
     * CrashReporter.
     */
    private void handleVideoPlayback() {
        try {
            if (messageHandlerThread != null) {
                if (show.type == ShowType.VIDEO) {
                    if (multiView instanceof VideoTagView) {
                        if (((VideoTagView) multiView).isPlaying()) {
                            messageHandlerThread.send(new VideoPauseMessage(
                                    new WeakReference<VideoTagView>(
                                            (VideoTagView) multiView)));
                        } else {
                            messageHandlerThread.send(new VideoPlayMessage(
                                    new WeakReference<VideoTagView>(
                                            (VideoTagView) multiView)));
                        }
                    }
                }
            } else {
                if (show.type == ShowType.VIDEO) {
                    if (multiView instanceof VideoTagView) {
                        if (((VideoTagView) multiView).isPlaying()) {
                            ((VideoTagView) multiView).pausePlayback();
                        } else {
                            ((VideoTagView) multiView).resumeOrPlay();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    /**
     * The hosting feed pauses this card's video (its page was hidden or paused).
     */
    @Override
    public void pause() {
        // Unlike the other video methods, this one checks show for null itself.
        if (show != null && show.type == ShowType.VIDEO && multiView instanceof VideoTagView) {
            if (messageHandlerThread != null) {
                messageHandlerThread.send(new VideoPauseMessage(new WeakReference<VideoTagView>((VideoTagView) multiView)));
            } else {
                ((VideoTagView) multiView).pausePlayback();
            }
        }
    }

    /**
     * The hosting feed resumes this card's video.
     */
    @Override
    public void resume() {
        // The null check is needed because resumeVideo reads show.type without one.
        if (show != null) {
            resumeVideo();
        }
    }

    /**
     * The hosting feed is going away: the video stops and lets its player go.
     */
    @Override
    public void release() {
        // stopVideo also reads show.type directly, hence the guard.
        if (show != null) {
            stopVideo();
        }
    }

    /**
     * Forwards key events to the video view of a bound video show; show must be non-null.
     */
    public final void dispatchKeyDown(KeyDownEvent event) {
        if (show.type == ShowType.VIDEO) {
            if (multiView instanceof VideoTagView) {
                ((VideoTagView) multiView).onKeyDownEvent(event);
            }
        }
    }

    /**
     * Shows a short toast centred on the screen.
     */
    private void showToast(int messageId) {
        ToastUtils2 toast = ToastUtils2.makeText(getContext(), messageId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public final void toggleVideo() {
        handleVideoPlayback();
    }

    @Override
    public final void switchVideo() {
        handleVideoPlayback();
    }

    /**
     * Sends a VideoResetMessage when the message sink is set, otherwise calls restartPlayback;
     * only video shows whose media is a VideoTagView are affected.
     */
    @Override
    public final void stopVideo() {
        if (messageHandlerThread != null) {
            if (show.type == ShowType.VIDEO) {
                if (multiView instanceof VideoTagView) {
                    messageHandlerThread.send(new VideoResetMessage(new WeakReference(multiView)));
                }
            }
        } else {
            if (show.type == ShowType.VIDEO) {
                if (multiView instanceof VideoTagView) {
                    ((VideoTagView) multiView).restartPlayback();
                }
            }
        }
    }

    /**
     * The direct path is posted through WorkerPool, so show and multiView are read when the
     * runnable runs, not when resumeVideo is called.
     */
    @Override
    public final void resumeVideo() {
        if (messageHandlerThread != null) {
            if (show.type == ShowType.VIDEO) {
                if (multiView instanceof VideoTagView) {
                    messageHandlerThread.send(new VideoPlayMessage(new WeakReference(multiView)));
                }
            }
        } else {
            WorkerPool.post(new Runnable() {
                public final void run() {
                    if (show.type == ShowType.VIDEO) {
                        if (multiView instanceof VideoTagView) {
                            ((VideoTagView) multiView).resumeOrPlay();
                        }
                    }
                }
            });
        }
    }

    /**
     * The message path sends only the view reference. The direct path plays the short video's url
     * and vid and does nothing when shortVideo is null.
     */
    @Override
    public final void startVideo() {
        if (show.type == ShowType.VIDEO) {
            if (multiView instanceof VideoTagView) {
                System.out.println("qqqqqqqqqq=====startplay");
                if (messageHandlerThread != null) {
                    messageHandlerThread.send(new VideoStartMessage(new WeakReference(multiView)));
                } else {
                    if (multiView instanceof VideoTagView && show.shortVideo != null) {
                        ((VideoTagView) multiView).playVideo(show.shortVideo.url, show.shortVideo.vid);
                    }
                }
            }
        }
    }

    /**
     * Follow pill listener for tag recommendations. Follows are sent with
     * ShowDetailListActivity.source. The unfollow confirmation reads show.user.follow again when
     * confirmed, so it follows instead if the user is no longer followed by then.
     */
    final class FollowClickListener implements OnClickListener {
        private FollowClickListener() {
        }

        public final void onClick(View v) {
            if (show == null || show.user == null) {
                return;
            }

            if (LoginChecker.needLogin()) {
                LoginChecker.showLoginDialog(getContext());
            } else if (show.user.blockMe) {
                LoginChecker.showBlockedDialog(getContext());
            } else if (!show.user.follow) {
                if (show.user.redirect) {
                    openUserLink();
                } else {
                    if (!show.user.follow) {
                        actionHelper.followWithSource(show.user, ShowDetailListActivity.source);
                    } else {
                        actionHelper.unfollow(show.user);
                    }
                }
            } else {
                CommonDialog.ConfirmDialogBuilder cbuilder = new CommonDialog.ConfirmDialogBuilder(
                        ((BaseActivity) getContext())
                                .getSupportFragmentManager());
                cbuilder.message = (contextRef.get().getResources().getString(
                        R.string.ask_to_unfollow));
                cbuilder.positiveText = (contextRef.get().getString(R.string.ok));
                cbuilder.negativeText = (contextRef.get().getString(R.string.cancel));
                cbuilder.positiveListener = new View.OnClickListener() {
                    public final void onClick(View v) {
                        if (!show.user.follow) {
                            actionHelper
                                    .followWithSource(show.user,
                                            ShowDetailListActivity.source);
                        } else {
                            actionHelper.unfollow(show.user);
                        }
                    }
                };
                cbuilder.negativeListener = new CommonDialog.DialogCallback();
                cbuilder.cancelable = false;
                cbuilder.show();
            }
        }
    }

    /**
     * Sends Tag_Tapped through the worker-delayed log path with the brand's title, id and raw
     * type.
     */
    private static void logTagTapped(Context c, Brand brand) {
        final Map<String, String> params = new HashMap();
        params.put("Tag_Name", brand.title);
        params.put("Tag_ID", String.valueOf(brand.id));
        params.put("Tag_Type", brand.type.raw);

        NiceLogAgent.onActionDelayEventByWorker(c, "Tag_Tapped", params);
    }

    /**
     * Logs feed_photo_tapped with the tap kind, the show id and its card type. A null kind logs an
     * error instead of an event.
     */
    private void logFeedTapped(String hitPosition) {
        if (hitPosition == null) {
            Logger.e("FeedShowView", " tapped param ERROR !");
        } else {
            try {
                Map<String, String> extras = new HashMap();
                extras.put("function_tapped", hitPosition);
                extras.put("photo_id", String.valueOf(show.id));
                extras.put("card_type", show.cardType);

                NiceLogAgent.onActionDelayEventByWorker(getContext(), "feed_photo_tapped", extras);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens an ad's link after replacing its tracking macros with the recorded touch points and
     * the ad's macro rules. Secondary landing asks for a second page and routes its dstLink.
     * Open-external launches an ACTION_VIEW intent with the replaced uri. Otherwise the replaced
     * uri is routed in-app. Both routed forms get &needPushStack=false appended, so a link ending
     * in ?a=1 becomes ?a=1&needPushStack=false.
     */
    private void openAdLink() {
        try {
            AdMacroReplacer.MacroParams.MacroParamsBuilder builder = AdMacroReplacer.MacroParams.MacroParamsBuilder.newBuilder();
            builder.clickDownPosition = downPoint;
            builder.clickUpPosition = upPoint;
            builder.macros = show.adExtraInfo == null ? null : show.adExtraInfo.trackMacroRule;
            AdMacroReplacer.MacroParams clickTrackUrl = builder.build();

            String uriString = AdMacroReplacer.macroReplace(contextRef.get(), show.adLink, clickTrackUrl);
            if (show != null && show.adExtraInfo != null) {
                AdLogAgent.getInstance().sendTrackUrls(getContext(), show, show.adExtraInfo.adClickTrackList, clickTrackUrl);
                // Cleared after sending, so this show's click tracking urls are sent only on the
                // first click. Later clicks send none.
                show.adExtraInfo.adClickTrackList = null;
            }
            if (show != null && !TextUtils.isEmpty(show.adLink) && contextRef != null) {

                if (show.getAdInfo() != null && show.getAdInfo().isSecondaryLandingEnabled()) {
                    DSPSecondLandUtil.requestSecondLand(contextRef.get(), uriString, new DSPSecondLandUtil.Callback2() {
                        public final void onSuccess(DSPSecondLandUtil.SecondLandData page) {
                            if (page != null && page.data != null && !TextUtils.isEmpty(page.data.dstLink)) {
                                Router.routeUri(Uri.parse(String.format("%s&needPushStack=false", page.data.dstLink)), new ContextCallback(contextRef.get()));
                            } else {
                                // A missing page, data or link is handled the same way as a load
                                // error, with an operate_failed toast.
                                this.onError(new Exception());
                            }
                        }

                        public final void onError(Exception e) {
                            ToastUtils2.makeText(contextRef.get(), R.string.operate_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The second-landing request reports back through its callback, so this
                    // returns without routing anything itself.
                    return;
                } else if (show.getAdInfo() != null && show.getAdInfo().isOpenExternal()) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(uriString));
                    contextRef.get().startActivity(intent);
                } else {
                    Router.routeUri(Uri.parse(String.format("%s&needPushStack=false", uriString)), new ContextCallback(contextRef.get()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Brand from the ad's extra tag info, with name, id, type, sense, stat params and the
     * show id in updateTime, and hands it to the listener as a brand click. Ads without extra tag
     * info do nothing.
     */
    private void openTagPage() {
        try {
            if (show != null && show.adExtraInfo != null && show.adExtraInfo.extraTagInfo != null) {
                Brand brand = new Brand();
                if (!TextUtils.isEmpty(show.adExtraInfo.extraTagInfo.extraBrandName)) {
                    brand.title = show.adExtraInfo.extraTagInfo.extraBrandName;
                }

                brand.id = show.adExtraInfo.extraTagInfo.extraBrandbid;
                if (!TextUtils.isEmpty(show.adExtraInfo.extraTagInfo.extraBrandType)) {
                    brand.type = Brand.PoiType.fromRaw(show.adExtraInfo.extraTagInfo.extraBrandType);
                }
                brand.extras = TagBuilder.buildStatParams(brand.title, show);
                brand.updateTime = show.id;
                brand.sense = show.adExtraInfo.extraTagInfo.extraBrandSense;
                if (listenerRef != null) {
                    listenerRef.get().onBrandClick(brand);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the toast for either of two message codes. A null message throws inside the try and is
     * printed, so no toast appears.
     */
    private void showBlacklistError(Throwable e) {
        try {
            if (e.getMessage().equals("100305")) {
                showToast(R.string.add_you_to_blacklist_tip);
            }
            if (e.getMessage().equals("100304")) {
                showToast(R.string.you_add_him_to_blacklist_tip);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the same Brand as openTagPage, without stat params or updateTime, and routes straight
     * to its brand uri.
     */
    private void openBrandUri() {
        try {
            if (show != null && show.adExtraInfo != null && show.adExtraInfo.extraTagInfo != null) {
                Brand brand = new Brand();
                if (!TextUtils.isEmpty(show.adExtraInfo.extraTagInfo.extraBrandName)) {
                    brand.title = show.adExtraInfo.extraTagInfo.extraBrandName;
                }

                brand.id = show.adExtraInfo.extraTagInfo.extraBrandbid;
                if (!TextUtils.isEmpty(show.adExtraInfo.extraTagInfo.extraBrandType)) {
                    brand.type = Brand.PoiType.fromRaw(show.adExtraInfo.extraTagInfo.extraBrandType);
                }

                brand.sense = show.adExtraInfo.extraTagInfo.extraBrandSense;
                if (contextRef != null) {
                    Router.routeUri(Router.buildBrandUri(brand), new ContextCallback(contextRef.get()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes to the sticker page of a paster ad when it carries a sticker.
     */
    private void openSecondUri() {
        try {
            if (show != null && show.adExtraInfo != null && show.adExtraInfo.sticker != null && contextRef != null) {
                Router.routeUri(Router.buildStickerUri(show.adExtraInfo.sticker), new ContextCallback(contextRef.get()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the background colour, tip text colour and arrow image to whichever link-bar views
     * have been inflated; a card that never showed a link-test ad is left unchanged.
     */
    private void setLinkAdStyle(int layoutBgColor, int textColor, int rightImgResourceId) {
        if (linkAdLayout != null) {
            linkAdLayout.setBackgroundColor(layoutBgColor);
        }
        if (linkAdTipsText != null) {
            linkAdTipsText.setTextColor(textColor);
        }
        if (linkAdArrow != null) {
            linkAdArrow.setImageResource(rightImgResourceId);
        }
    }
}
