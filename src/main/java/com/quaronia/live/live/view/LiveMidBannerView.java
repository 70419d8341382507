/*
 * Plays a queue of live-room system notices as a banner that slides in from the left, holds,
 * slides out, then shows the next. setData appends notices and showNextNotice pulls them one at a
 * time. Notices that fail its checks are skipped by calling playNext again. isShowing and
 * currentNotice are the state shared by the show methods. Each shown notice first sets up one of
 * several layouts (avatar with crown and ribbon, contribution badge, VIP banner or level entry)
 * and then calls startEnterAnimation, whose animation listeners chain the slide-out and the next
 * playNext on the main-thread handler. reset clears the queue and stops all of this.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.view.itemview.PrivilegeAvatarView;
import com.quaronia.live.live.view.task.LiveUserLevelEnterView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AnimationEndListener;
import com.facebook.common.util.UriUtil;
import unnamed.DensityUtils;

@EViewGroup(R.layout.live_mid_banner_view)
public class LiveMidBannerView extends RelativeLayout {

    @ViewById(R.id.avatar_view)
    public PrivilegeAvatarView avatarView;

    @ViewById(R.id.badge_iv)
    public RemoteDraweeView badgeImage;

    @ViewById(R.id.icon_iv)
    public RemoteDraweeView iconImage;

    @ViewById(R.id.level_enter_view)
    public LiveUserLevelEnterView levelEnterView;

    @ViewById(R.id.can_banner_view)
    public RelativeLayout levelLayout;

    @ViewById(R.id.content_view)
    public LinearLayout contentLayout;

    @ViewById(R.id.rank_tv)
    public TextView rankTitleView;

    @ViewById(R.id.rank_bg)
    public View rankBackgroundView;

    @ViewById(R.id.content_box)
    public RelativeLayout rankLayout;

    @ViewById(R.id.title_tv)
    public TextView titleView;

    /**
     * True from the moment a notice is accepted until playNext clears it, so showNextNotice
     * ignores calls while a banner is on screen.
     */
    public boolean isShowing = false;

    /**
     * The notice being displayed; every show method reads its fields, so showNextNotice sets it
     * before dispatching to them.
     */
    public SystemNotice currentNotice;
    /**
     * Used first-in first-out: setData appends at the tail, showNextNotice polls from the head,
     * and setData trims from the head.
     */
    public final LinkedList<SystemNotice> noticeQueue = new LinkedList<>();
    /**
     * Bound to the main looper so the delayed slide-out and next-notice steps run on the UI
     * thread; reset removes all of its pending callbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Eight values, an x and a y radius for each of the four corners, all 4dp, used for the
     * rounded background drawn in showContributionBanner.
     */
    public final float[] cornerRadius;
    public final TranslateAnimation slideInAnimation;
    public final TranslateAnimation slideOutAnimation;
    public final Animation rotateAnimation;
    public LiveMidBannerView(Context context) {
        this(context, null);
    }

    public LiveMidBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMidBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int cornerRadiusSize = DensityUtils.dp2px(4.0f);
        cornerRadius = new float[]{cornerRadiusSize, cornerRadiusSize, cornerRadiusSize, cornerRadiusSize, cornerRadiusSize, cornerRadiusSize, cornerRadiusSize, cornerRadiusSize};
        // Moves on x from minus one own width to zero, so a view 300px wide starts 300px left of
        // its place and decelerates into it over 500ms; fillAfter keeps it at the end position.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(500);
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setInterpolator(new DecelerateInterpolator());
        slideInAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // After the slide-in ends the banner holds for 2000ms before sliding out, so one
                // full cycle is about 500 + 2000 + 500 + 100 = 3100ms.
                handler.postDelayed(() -> startAnimation(slideOutAnimation), 2000);
            }
        });

        // Mirror of the slide-in: from zero to minus one own width at constant speed, and
        // fillAfter leaves the view off to the left.
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideOutAnimation.setDuration(500);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setInterpolator(new LinearInterpolator());
        slideOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // A 100ms gap after leaving, then the icon spin is stopped and the queue advances;
                // this is where a notice that was fully shown hands control back to playNext.
                handler.postDelayed(() -> {
                    rotateAnimation.cancel();
                    playNext();
                }, 100);
            }
        });

        // One full turn about the icon's centre over 6 seconds at even speed, started with each
        // enter animation on iconImage.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    @AfterViews
    public void init() {
        avatarView.hideDecorations();
    }

    @Click(R.id.avatar_view)
    public void onAvatarClick() {
        // Clicks before the first notice have nothing to open.
        if (currentNotice == null) {
            return;
        }

        try {
            // Only positive uids open a profile: a User is filled from the notice and posted as a
            // ViewUserInfoEvent with a null first argument. Any exception is printed and swallowed
            // so that a click never crashes the banner.
            if (currentNotice.uid > 0) {
                User user = new User();
                user.setUid(currentNotice.uid);
                user.name = currentNotice.userName;
                user.avatar = currentNotice.userAvatar;
                EventBus.getDefault().post(new ViewUserInfoEvent(null, user));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step of every show method: puts the text on both title views, makes the banner visible,
     * and starts the slide-in and the icon spin. The slide-in listener then drives the rest of the
     * cycle.
     */
    public final void startEnterAnimation(@NonNull String title) {
        titleView.setText(title);
        rankTitleView.setText(title);
        setVisibility(View.VISIBLE);
        startAnimation(slideInAnimation);
        iconImage.startAnimation(rotateAnimation);
    }

    public final void setContentMargins(int left, int top, int right, int bottom) {
        // The cast needs contentLayout's parent to be a RelativeLayout; setLayoutParams is called
        // again so that the new margins cause a relayout.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        contentLayout.setLayoutParams(layoutParams);
    }

    public final void setRankMargins(int left, int top, int right, int bottom) {
        // Same as setContentMargins but for rankLayout, with the same requirement on its parent.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) rankLayout.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        rankLayout.setLayoutParams(layoutParams);
    }

    /**
     * Layout for crown notices: avatar with decorations instead of the badge, a 60dp ring icon,
     * the white background drawable and content inset 26dp left and 17.5dp top. Rank margins are
     * zeroed because the contribution layout may have left a 12dp left margin.
     */
    public final void showAvatarLayout() {
        badgeImage.setVisibility(GONE);
        avatarView.setVisibility(VISIBLE);
        avatarView.showDecorations();

        iconImage.setUri(UriUtil.getUriForResourceId(R.drawable.live_mid_ring_icon));
        ViewGroup.LayoutParams iconImageParams = iconImage.getLayoutParams();
        iconImageParams.width = DensityUtils.dp2px(60f);
        iconImageParams.height = DensityUtils.dp2px(60f);
        iconImage.setLayoutParams(iconImageParams);
        contentLayout.setBackgroundResource(R.drawable.live_mid_banner_wbg_bg);
        setContentMargins(DensityUtils.dp2px(26.0f), DensityUtils.dp2px(17.5f), 0, 0);
        setRankMargins(0, 0, 0, 0);
    }

    /**
     * Total-ranking entry: badge layout with background variant 2 and the notice content as title.
     */
    public final void showTopContribution() {
        showContributionLayout();
        contentLayout.setBackgroundResource(R.drawable.live_mid_contribution_bg_2);
        startEnterAnimation(currentNotice.content);
    }

    /**
     * Weekly-ranking entry: like showTopContribution but with background variant 1.
     */
    public final void showWeeklyContribution() {
        showContributionLayout();
        contentLayout.setBackgroundResource(R.drawable.live_mid_contribution_bg_1);
        startEnterAnimation(currentNotice.content);
    }

    /**
     * Sets the weekly crown image before showRibbon builds the avatar layout, then animates.
     */
    public final void showWeeklyCrownNotice() {
        avatarView.setCrownImg(R.drawable.live_mid_weekly_crown_icon);
        showRibbon(currentNotice.kind);
        startEnterAnimation(currentNotice.content);
    }

    /**
     * Same path as showWeeklyCrownNotice with the total crown image; the ribbon still follows
     * kind.
     */
    public final void showCrownNotice() {
        avatarView.setCrownImg(R.drawable.live_mid_total_crown_icon);
        showRibbon(currentNotice.kind);
        startEnterAnimation(currentNotice.content);
    }

    /**
     * Badge layout shared by ranking and classmate notices: hides the avatar, shows the badge, and
     * loads the default badge image and a 36dp icon. It insets content 27dp left and 4dp top and
     * shifts rank 12dp left. Callers set the content background afterwards.
     */
    public final void showContributionLayout() {
        avatarView.setVisibility(GONE);
        badgeImage.setVisibility(VISIBLE);
        badgeImage.setUri(UriUtil.getUriForResourceId(R.drawable.live_mid_contribution_icon_bg));
        iconImage.setUri(UriUtil.getUriForResourceId(R.drawable.live_weekly_mid_banner_icon));

        ViewGroup.LayoutParams iconImageParams = iconImage.getLayoutParams();
        iconImageParams.width = DensityUtils.dp2px(36.0f);
        iconImageParams.height = DensityUtils.dp2px(36.0f);
        iconImage.setLayoutParams(iconImageParams);
        setContentMargins(DensityUtils.dp2px(27.0f), DensityUtils.dp2px(4.0f), 0, 0);
        setRankMargins(DensityUtils.dp2px(12.0f), 0, 0, 0);
    }

    public final void showContributionBanner() {
        // Needs both content text and a style JSON; otherwise the notice is skipped.
        if (TextUtils.isEmpty(currentNotice.content) ||
                TextUtils.isEmpty(currentNotice.style)) {
            playNext();
            return;
        }

        try {
            // The local JSONObject shadows the field, so the field is read through
            // this.currentNotice. Keys: "color" as hex without '#' (e.g. "FF8800" becomes
            // "#FF8800"), plus "background" and "icon" URIs. A missing key or a bad colour throws
            // into the catch.
            JSONObject currentNotice = new JSONObject(this.currentNotice.style);
            int bgColor = Color.parseColor("#" + currentNotice.getString("color"));
            Uri bgDrawable = Uri.parse(currentNotice.getString("background"));
            Uri iconDrawable = Uri.parse(currentNotice.getString("icon"));

            ShapeDrawable bgShape = new ShapeDrawable();
            bgShape.setShape(new RoundRectShape(cornerRadius, null, null));
            bgShape.getPaint().setColor(bgColor);

            // showContributionLayout runs first because it sets default images and margins. The
            // lines after it replace the background with the coloured rounded shape and swap in
            // the URIs: "icon" goes to badgeImage and "background" to iconImage.
            showContributionLayout();
            contentLayout.setBackground(bgShape);
            badgeImage.setUri(iconDrawable);
            iconImage.setUri(bgDrawable);

            startEnterAnimation(this.currentNotice.content);
        } catch (Exception e) {
            // Bad style data is printed and the banner moves on instead of staying with isShowing
            // true.
            e.printStackTrace();
            playNext();
        }
    }

    /**
     * Shows the avatar layout, then the user's avatar when a URL is present, then the animated
     * ribbon for the given kind. A kind that getRibbonUri does not map leaves the ribbon
     * unchanged.
     */
    public final void showRibbon(String ribbonResName) {
        showAvatarLayout();

        if (!TextUtils.isEmpty(currentNotice.userAvatar)) {
            avatarView.getAvatarView().setImgAvatar(Uri.parse(currentNotice.userAvatar));
        }

        String ribbonUri = getRibbonUri(ribbonResName);
        if (!TextUtils.isEmpty(ribbonUri)) {
            avatarView.setRibbonAnimImg(ribbonUri);
        }
    }

    @NonNull
    public final String getRibbonUri(String ribbonResName) {
        String imageUrl = "";
        if (TextUtils.isEmpty(ribbonResName)) {
            return imageUrl;
        }

        StringBuilder builder = new StringBuilder("asset:///contribution/");
        switch (ribbonResName) {
            case "contribution_top_1":
                imageUrl = builder.append("live_prize_totally_ribbon_1.webp").toString();
                break;

            case "contribution_top_2":
                imageUrl = builder.append("live_prize_totally_ribbon_2.webp").toString();
                break;

            case "contribution_top_3":
                imageUrl = builder.append("live_prize_totally_ribbon_3.webp").toString();
                break;

            case "week_contribution_top_1":
                imageUrl = builder.append("live_prize_weekly_ribbon_1.webp").toString();
                break;

            case "week_contribution_top_2":
                imageUrl = builder.append("live_prize_weekly_ribbon_2.webp").toString();
                break;

            case "week_contribution_top_3":
                imageUrl = builder.append("live_prize_weekly_ribbon_3.webp").toString();
                break;
        }
        return imageUrl;
    }

    public void reset() {
        // All of these steps are needed together: a slide-out or playNext still pending in the
        // handler would otherwise restart playback after the banner is hidden. Passing null to
        // removeCallbacksAndMessages removes every callback and message.
        noticeQueue.clear();
        isShowing = false;
        slideInAnimation.cancel();
        slideOutAnimation.cancel();
        rotateAnimation.cancel();
        clearAnimation();
        handler.removeCallbacksAndMessages(null);
        this.setVisibility(GONE);
    }

    /**
     * Synchronized with setData on this view. Each rejected notice calls playNext, which re-enters
     * this method (the lock is reentrant), so a run of rejected notices is drained within one call
     * until one is shown or the queue is empty.
     */
    public final synchronized void showNextNotice() {
        if (noticeQueue.isEmpty()
                || isShowing) {
            return;
        }

        SystemNotice systemNotice = noticeQueue.poll();
        // The queue was not empty, so null here means a null entry was queued through setData; it
        // is skipped.
        if (systemNotice == null
                || TextUtils.isEmpty(systemNotice.type)) {
            playNext();
            return;
        }

        // A level-entry notice with level 0 has nothing to show.
        if ("user_level_come".equalsIgnoreCase(systemNotice.type) && systemNotice.level == 0) {
            playNext();
            return;
        }

        // A VIP entry needs either the mysterious-man flag or a medal value; this keeps vipMedal
        // non-empty for the switch in showVipNotice.
        if ("vip_come".equalsIgnoreCase(systemNotice.type) && !systemNotice.mysteriousMan && TextUtils.isEmpty(systemNotice.vipMedal)) {
            playNext();
            return;
        }

        // Ranking and crown notices switch on kind, so one without a kind is skipped.
        if (systemNotice.kind == null && ("newcome".equalsIgnoreCase(systemNotice.type) || "comment_notice".equalsIgnoreCase(systemNotice.type))) {
            playNext();
            return;
        }

        // From here the notice counts as shown; the default branches below call playNext to clear
        // the flag again.
        isShowing = true;
        currentNotice = systemNotice;
        // Starts from the ranking layout; the VIP and level paths hide these views again.
        contentLayout.setVisibility(VISIBLE);
        rankLayout.setVisibility(VISIBLE);
        levelLayout.setVisibility(GONE);
        if ("newcome".equalsIgnoreCase(currentNotice.type)) {
            levelEnterView.setVisibility(GONE);
            // kind is non-null here because of the earlier check, so the string switch cannot fail
            // on null.
            switch (currentNotice.kind) {
                case "contribution_top_1":
                case "contribution_top_2":
                case "contribution_top_3":
                    showTopContribution();
                    break;

                case "week_contribution_top_1":
                case "week_contribution_top_2":
                case "week_contribution_top_3":
                    showWeeklyContribution();
                    break;

                // Classmate notices take their colour and images from the style JSON.
                case "classmate":
                    showContributionBanner();
                    break;

                default:
                    playNext();
                    break;
            }
        } else if ("comment_notice".equalsIgnoreCase(currentNotice.type)) {
            levelEnterView.setVisibility(GONE);
            switch (currentNotice.kind) {
                case "contribution_top_1":
                case "contribution_top_2":
                case "contribution_top_3":
                    showCrownNotice();
                    break;

                case "week_contribution_top_1":
                case "week_contribution_top_2":
                case "week_contribution_top_3":
                    showWeeklyCrownNotice();
                    break;

                default:
                    playNext();
                    break;
            }
        } else if ("vip_come".equalsIgnoreCase(currentNotice.type)) {
            showVipNotice();
        } else if ("user_level_come".equalsIgnoreCase(currentNotice.type)) {
            showUserLevel();
        }
    }

    public final void showUserLevel() {
        // Only the level entry view stays visible; it receives the level and text, and
        // startEnterAnimation fills the title views as well.
        contentLayout.setVisibility(GONE);
        rankLayout.setVisibility(GONE);
        levelLayout.setVisibility(GONE);
        levelEnterView.setVisibility(VISIBLE);
        levelEnterView.showLevel(currentNotice.level, currentNotice.content);
        startEnterAnimation(currentNotice.content);
    }

    public final void showVipNotice() {
        // Only levelLayout is shown; rankBackgroundView gets the banner drawable and rankTitleView
        // gets a left margin in dp.
        contentLayout.setVisibility(GONE);
        rankLayout.setVisibility(GONE);
        levelEnterView.setVisibility(GONE);
        levelLayout.setVisibility(VISIBLE);

        // 0 means no banner was found. Mysterious users get their own banner at 62dp. Otherwise
        // medals "2" to "4" use 57dp and "5" to "7" use 62dp, e.g. medal "4" gives vip_banner_4 at
        // 57dp. Any other medal, such as "1", leaves 0 and the notice is skipped.
        int level = 0;
        int leftMargin = 57;
        if (currentNotice.mysteriousMan) {
            level = R.drawable.vip_banner_mysterious_man;
            leftMargin = 62;
        } else {
            switch (currentNotice.vipMedal) {
                case "2":
                    level = R.drawable.vip_banner_2;
                    break;

                case "3":
                    level = R.drawable.vip_banner_3;
                    break;

                case "4":
                    level = R.drawable.vip_banner_4;
                    break;

                case "5":
                    level = R.drawable.vip_banner_5;
                    leftMargin = 62;
                    break;
                case "6":
                    level = R.drawable.vip_banner_6;
                    leftMargin = 62;
                    break;
                case "7":
                    level = R.drawable.vip_banner_7;
                    leftMargin = 62;
                    break;
            }

            if (level == 0) {
                playNext();
                return;
            }
        }

        rankBackgroundView.setBackgroundResource(level);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rankTitleView.getLayoutParams();
        // Writes the margin, converted from dp to px, into the title's current layout params
        // object.
        layoutParams.leftMargin = DensityUtils.dp2px(leftMargin);
        startEnterAnimation(currentNotice.content);
    }

    public final void playNext() {
        // Clearing the flag first is what lets showNextNotice proceed; this runs both when a
        // notice finishes and when one is rejected.
        isShowing = false;
        showNextNotice();
    }

    public synchronized void setData(@NonNull List<SystemNotice> notices) {
        try {
            // Drop the oldest notices once the queue grows too long
            if (this.noticeQueue.size() >= 50) {
                // With at least 50 queued, the ten at the head are removed through the iterator,
                // e.g. 55 queued become 45 before the new list is appended. Errors are printed and
                // the new notices are still added.
                Iterator<SystemNotice> it = this.noticeQueue.iterator();
                for (int i = 0; i < 10; i++) {
                    it.next();
                    it.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        noticeQueue.addAll(notices);
        // Starts playback when idle; if a notice is showing, the new ones wait for its playNext.
        showNextNotice();
    }
}
