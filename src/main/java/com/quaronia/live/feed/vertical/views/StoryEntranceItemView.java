/*
 * Builds a story entrance tile entirely in code: a 66dp header box holding a rounded-square border
 * view and a 58dp rounded avatar centred inside it, with a one-line nickname below. setData
 * switches the tile between the publish entrance and a user's scene. It picks the border style
 * from the scene type and unread count. It also adds the verified badge and the live/FM type icon
 * to the header the first time each is needed, and later only toggles their visibility. While
 * attached to a window the view is registered on the default EventBus, so publish success and
 * failure events hide or show a failure badge, itself created on first use.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.feed.views.RoundAnimImageView;
import com.quaronia.live.story.data.StoryScene;
import com.quaronia.live.story.data.event.StoryPublishFailureEvent;
import com.quaronia.live.story.data.event.StoryPublishSuccessEvent;
import com.quaronia.live.story.view.RoundSquareBgView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quaronia.live.story.data.SceneType;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.generic.RoundingParams;

/**
 * 故事单个单元
 */

public class StoryEntranceItemView extends RelativeLayout {

    /**
     * Children added to headerLayout stack in the order they are added, so badges added later draw
     * above the border and the avatar.
     */
    protected RelativeLayout headerLayout;
    protected RoundSquareBgView bgView;
    protected RoundAnimImageView headerDrawee;
    protected TextView nicknameText;
    /**
     * vipIconView, liveTypeIcon and failureView stay null until a scene or event first needs them,
     * so every use either null-checks or creates them.
     */
    protected View vipIconView;
    protected View liveTypeIcon;
    protected View failureView;

    /**
     * Last scene passed to setData; the publish event handlers read it.
     */
    private StoryScene scene;

    public StoryEntranceItemView(Context context) {
        this(context, null);
    }

    public StoryEntranceItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StoryEntranceItemView(Context context, AttributeSet attributeSet, int defaultStyleAttrs) {
        super(context, attributeSet, defaultStyleAttrs);
        headerLayout = new RelativeLayout(context, attributeSet);
        // 66dp square header; the nickname's top margin below is measured against this height.
        headerLayout.setLayoutParams(new LayoutParams(DensityUtils.dp2px(66.0f), DensityUtils.dp2px(66.0f)));
        addView(headerLayout);

        bgView = new RoundSquareBgView(context, attributeSet);
        LayoutParams bgViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bgView.setLayoutParams(bgViewLp);
        // Initial border look: gradient start and end colours, 12dp corner radius, size 2dp, the
        // same values setNormalStyle later passes to updateStyle.
        bgView.setEndColor(getResources().getColor(R.color.round_square_end_color));
        bgView.setRadius(DensityUtils.dp2px(12.0f));
        bgView.setSize(DensityUtils.dp2px(2.0f));
        bgView.setStartColor(getResources().getColor(R.color.round_square_start_color));
        headerLayout.addView(bgView);

        headerDrawee = new RoundAnimImageView(context, attributeSet);
        headerDrawee.setScaleType(ImageView.ScaleType.CENTER);
        // 58dp avatar centred in the 66dp header leaves a 4dp ring on every side where bgView's
        // border shows.
        LayoutParams headerDraweeLp = new LayoutParams(DensityUtils.dp2px(58.0f), DensityUtils.dp2px((58.0f)));
        headerDraweeLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        headerDrawee.setLayoutParams(headerDraweeLp);
        headerDrawee.maxWidth = DensityUtils.dp2px(58.0f);
        headerDrawee.maxHeight = DensityUtils.dp2px(58.0f);
        headerDrawee.invalidate();

        // The 9dp corner rounding is applied through the Fresco drawee hierarchy, so it also clips
        // images loaded later by URI.
        RoundingParams mRoundingParams = new RoundingParams();
        mRoundingParams.setCornersRadius((float) DensityUtils.dp2px(9.0f));
        headerDrawee.getHierarchy().setRoundingParams(mRoundingParams);
        headerLayout.addView(headerDrawee);

        this.nicknameText = new TextView(context, attributeSet);
        LayoutParams nicknameTextLp = new LayoutParams(DensityUtils.dp2px(66.0f), LayoutParams.WRAP_CONTENT);
        // The 72dp top margin places the nickname 6dp below the 66dp header, because both are
        // children of this RelativeLayout with no other position rules.
        nicknameTextLp.setMargins(0, DensityUtils.dp2px(72.0f), 0, 0);
        nicknameText.setLayoutParams(nicknameTextLp);
        nicknameText.setMaxLines(1);
        nicknameText.setIncludeFontPadding(false);
        nicknameText.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        nicknameText.setGravity(CENTER_HORIZONTAL);
        nicknameText.setTextColor(getResources().getColor(R.color.secondary_color_01));
        nicknameText.setTextSize(11);
        nicknameText.setEllipsize(TextUtils.TruncateAt.END);
        addView(nicknameText);

        headerDrawee.setWebPEnabled(true);
    }

    /**
     * The isRegistered guard matters because EventBus throws if the same subscriber is registered
     * twice, and a view can be attached again after a detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A null scene is ignored and the tile keeps whatever it showed before.
     */
    public void setData(StoryScene data) {
        if (data == null) {
            return;
        }

        this.scene = data;

        // The publish entrance uses a fixed label, icon and background, the hint border, and hides
        // all three badges; it returns before any avatar URI is loaded.
        if (scene.isPublishEntrance) {
            nicknameText.setText(getResources().getString(R.string.publish_story));
            headerDrawee.setImageResource(R.drawable.feed_create_live_icon);
            headerDrawee.setBackground(getResources().getDrawable(R.drawable.story_entrance_bg));
            setHintStyle();
            if (failureView != null) {
                failureView.setVisibility(GONE);
            }
            if (vipIconView != null) {
                vipIconView.setVisibility(GONE);
            }
            if (liveTypeIcon != null) {
                liveTypeIcon.setVisibility(GONE);
            }
            return;
        }

        // The 16dp verified badge is created once at the header's bottom-right and added hidden,
        // then shown; unverified scenes only hide it if it exists.
        if (this.scene.isVerified) {
            if (vipIconView == null) {
                vipIconView = new View(getContext(), null);
                vipIconView.setBackgroundResource(R.drawable.common_vip_icon);
                LayoutParams vipIconViewLp = new LayoutParams(DensityUtils.dp2px(16.0f), DensityUtils.dp2px(16.0f));
                vipIconViewLp.addRule(ALIGN_PARENT_RIGHT, -1);
                vipIconViewLp.addRule(ALIGN_PARENT_BOTTOM, -1);
                vipIconView.setLayoutParams(vipIconViewLp);
                vipIconView.setVisibility(GONE);
                headerLayout.addView(vipIconView);
            }
            vipIconView.setVisibility(VISIBLE);
        } else if (vipIconView != null) {
            vipIconView.setVisibility(GONE);
        }

        // The user's own non-live scene shows the "my story" label and leaves the failure badge as
        // it is, so a failure shown by an earlier event stays visible; every other scene shows its
        // name and hides the badge.
        if (this.scene.isMine() && data.type != SceneType.LIVE) {
            nicknameText.setText(getResources().getString(R.string.my_story));
        } else {
            nicknameText.setText(this.scene.name);
            if (failureView != null) {
                failureView.setVisibility(GONE);
            }
        }

        int readCount = this.scene.unreadCount;
        // 状况比较复杂，如果是Live,一定是要显示动画的，不需要考虑seen 和 not_seen
        // 如果不是直播，则根据seen字段来判断是否显示动画
        if (data.type == SceneType.LIVE || data.type == SceneType.LIVE_LIST) {
            setNormalStyle();
        } else {
            scene.unreadCount = readCount;
            if (readCount <= 0) {
                setHintStyle();
            } else {
                setNormalStyle();
            }
        }

        // The entrance background is cleared here. An empty avatar clears the drawee. reset() runs
        // before every new URI.
        headerDrawee.setBackground(null);
        // This overwrites the entrance background set by an earlier publish-entrance call.
        if (!TextUtils.isEmpty(this.scene.avatar)) {
            headerDrawee.reset();
            headerDrawee.setUri(Uri.parse(this.scene.avatar));
        } else {
            headerDrawee.setImageDrawable(null);
        }

        // FM, LIVE and LIVE_LIST scenes show the type icon: the FM drawable for FM, the live
        // drawable otherwise; it is created once as a 32x17dp view at the header's top-right with
        // 1dp margins.
        if (data.type == SceneType.FM || data.type == SceneType.LIVE || data.type == SceneType.LIVE_LIST) {
            if (liveTypeIcon != null) {
                if (scene.type == SceneType.FM) {
                    liveTypeIcon.setBackgroundResource(R.drawable.feed_fm_icon);
                } else {
                    liveTypeIcon.setBackgroundResource(R.drawable.feed_live_icon);
                }
            } else {
                liveTypeIcon = new View(getContext(), null);
                if (scene.type == SceneType.FM) {
                    liveTypeIcon.setBackgroundResource(R.drawable.feed_fm_icon);
                } else {
                    liveTypeIcon.setBackgroundResource(R.drawable.feed_live_icon);
                }
                LayoutParams lp = new LayoutParams(DensityUtils.dp2px(32.0f), DensityUtils.dp2px(17.0f));
                lp.addRule(ALIGN_PARENT_RIGHT, -1);
                lp.setMargins(0, DensityUtils.dp2px(1.0f), DensityUtils.dp2px(1.0f), 0);
                liveTypeIcon.setLayoutParams(lp);
                liveTypeIcon.setVisibility(GONE);
                headerLayout.addView(liveTypeIcon);
            }
            liveTypeIcon.setVisibility(VISIBLE);
        } else {
            if (liveTypeIcon != null) {
                liveTypeIcon.setVisibility(GONE);
            }
        }
    }

    /**
     * Delivered on the main thread; it reads scene, so setData must have run before the event
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryPublishSuccessEvent event) {
        if (this.scene.isMine() && scene.isMine()) {
            ensurePublishFailureView();
            failureView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the failure badge only for the user's own scene, creating it if needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryPublishFailureEvent event) {
        if (this.scene.isMine() && scene.isMine()) {
            ensurePublishFailureView();
            failureView.setVisibility(View.VISIBLE);
            failureView.setBackgroundResource(R.drawable.feed_story_publish_failure_icon);
        }
    }

    /**
     * Gradient colours, size 2, radius 12; setData picks this for live scenes and for scenes with
     * unread items.
     */
    public final void setNormalStyle() {
        setSize(66, 66);
        bgView
                .updateStyle(R.color.round_square_start_color, R.color.round_square_end_color, 2,
                        12);
    }

    /**
     * Hint colour at both ends with size 1, used for the publish entrance and for scenes with
     * nothing unread.
     */
    private void setHintStyle() {
        setSize(66, 66);
        bgView
                .updateStyle(R.color.hint_text_color, R.color.hint_text_color, 1,
                        12);
    }

    /**
     * Exposes the border view so callers can animate it.
     */
    public View getAnimView() {
        return bgView;
    }

    public RoundAnimImageView getHeaderDrawee() {
        return headerDrawee;
    }

    /**
     * Always sets bgView to 66dp by 66dp from fixed values, whatever the arguments.
     */
    private void setSize(int width, int height) {
        LayoutParams bgViewLp = (LayoutParams) bgView.getLayoutParams();
        bgViewLp.width = DensityUtils.dp2px(66.0f);
        bgViewLp.height = DensityUtils.dp2px((66.0f));
        bgView.setLayoutParams(bgViewLp);
    }

    /**
     * Creates the 20dp failure badge once at the header's bottom-right, hidden. It shares the
     * verified badge's corner, and when added later it draws above it.
     */
    private void ensurePublishFailureView() {
        if (failureView != null) {
            return;
        }
        failureView = new View(getContext(), null);
        failureView.setBackgroundResource(R.drawable.feed_story_publish_failure_icon);
        LayoutParams failureViewLp = new LayoutParams(DensityUtils.dp2px(20.0f), DensityUtils.dp2px(20.0f));
        failureViewLp.addRule(ALIGN_PARENT_RIGHT, -1);
        failureViewLp.addRule(ALIGN_PARENT_BOTTOM, -1);
        failureView.setLayoutParams(failureViewLp);
        failureView.setVisibility(View.GONE);
        headerLayout.addView(failureView);
    }
}
