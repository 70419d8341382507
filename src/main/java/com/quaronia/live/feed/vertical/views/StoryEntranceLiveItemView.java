/*
 * Shows a live-type story tile whose child views come from a layout and are bound by the generated
 * StoryEntranceLiveItemView_ subclass. setData sets the name, border style, live tag and avatars.
 * Recommended-live scenes hand a list of avatar URIs to a LiveAvatarAnimator, which cycles them
 * through two avatar views and a wave view. Other scenes load one avatar URI. setData releases the
 * animator and setAvatars creates a new one. Window visibility changes and RecLiveAnimEvents on
 * the default EventBus pause or resume it, with registration tied to attach and detach.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.feed.views.CircleWaveView;
import com.quaronia.live.feed.views.RoundAnimImageView;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.story.data.StoryScene;
import com.quaronia.live.story.data.event.RecLiveAnimEvent;
import com.quaronia.live.story.view.RoundSquareBgView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LiveAvatarAnimator;
import com.quaronia.live.story.data.SceneType;
import unnamed.Logger;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * story 的 直播类型
 */

@EViewGroup
public class StoryEntranceLiveItemView extends RelativeLayout {

    @ViewById
    protected RelativeLayout headerPicLayout;
    @ViewById
    protected RoundSquareBgView bgView;
    @ViewById
    protected RoundAnimImageView avatarView;
    @ViewById
    protected RoundAnimImageView avatarView2;
    @ViewById
    protected TextView nicknameText;
    @ViewById
    protected View liveTag; // 直播 标志
    @ViewById
    protected CircleWaveView waveView;

    private StoryScene scene;

    /**
     * Null until setAvatars first runs after a setData; setData releases and clears it on every
     * call.
     */
    private LiveAvatarAnimator avatarAnimator;

    public StoryEntranceLiveItemView(Context context) {
        super(context);
    }

    public StoryEntranceLiveItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public StoryEntranceLiveItemView(Context context, AttributeSet attributeSet, int defaultAttrs) {
        super(context, attributeSet, defaultAttrs);
    }

    /**
     * Runs after the views are bound; only the first avatar view gets WebP enabled.
     */
    @AfterViews
    protected final void initViews() {
        avatarView.setWebPEnabled(true);
    }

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
     * GONE pauses the animator and VISIBLE resumes it; INVISIBLE leaves it as it is.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility == GONE) {
            pauseAnimator();
        } else if (visibility == VISIBLE) {
            resumeAnimator();
        }
    }

    public void setData(StoryScene data) {
        if (data == null) {
            return;
        }
        // Releasing first keeps the previous scene's avatar list from animating over the new one.
        if (avatarAnimator != null) {
            avatarAnimator.release();
            avatarAnimator = null;
        }
        this.scene = data;
        nicknameText.setText(this.scene.name);

        int readCount = this.scene.unreadCount;
        // 状况比较复杂，如果是Live,一定是要显示动画的，不需要考虑seen 和 not_seen
        // 如果不是直播，则根据seen字段来判断是否显示动画
        if (data.type == SceneType.LIVE || data.type == SceneType.REC_LIVES || data.type == SceneType.REC_LIVE_ENTRANCE || data.type == SceneType.LIVE_LIST) {
            setNormalStyle();
        } else {
            scene.unreadCount = readCount;
            if (readCount <= 0) {
                setSize(65, 66);
                bgView.updateStyle(R.color.hint_text_color, R.color.hint_text_color, 1, 12);
            } else {
                setNormalStyle();
            }
        }

        // Recommended-live entrances use the scene's own avatar list, and only when it is
        // non-empty.
        if (data.type == SceneType.REC_LIVE_ENTRANCE) {
            if (scene.avatars != null && scene.avatars.size() > 0) {
                setAvatars(scene.avatars);
            }
        } else if (data.type == SceneType.REC_LIVES) {
            // Collects each anchor's avatar; a live with no anchor gets an empty entry so indexes
            // still match scene.lives. Any other failure while collecting is caught, and then no
            // avatars are set at all.
            if (scene.lives != null && scene.lives.size() > 0) {
                List<String> avatars = new ArrayList<String>();
                try {
                    for (Live live : scene.lives) {
                        avatars.add(live.user != null ? live.user.avatar : "");
                    }
                    setAvatars(avatars);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else if (!TextUtils.isEmpty(this.scene.avatar)) {
            Logger.e("StoryEntranceItemView", "avatar " + this.scene.avatar);
            avatarView.setUri(Uri.parse(this.scene.avatar));
        }

        // LIVE_LIST is not in this list, so it gets the normal border but no live tag.
        if (data.type == SceneType.LIVE || data.type == SceneType.REC_LIVES || data.type == SceneType.REC_LIVE_ENTRANCE) {
            liveTag.setVisibility(VISIBLE);
        } else {
            liveTag.setVisibility(GONE);
        }
    }

    /**
     * Loads the first URI into whichever avatar view is visible and hides the other, or shows
     * avatarView if neither is visible. It then creates the animator once and hands it the full
     * list, e.g. three URIs put the first on screen and all three in the animator.
     */
    private void setAvatars(List<String> avatarList) {
        if (avatarList == null || avatarList.size() <= 0) {
            return;
        }
        if (avatarView.getVisibility() == VISIBLE) {
            avatarView.reset();
            avatarView.setUri(Uri.parse(avatarList.get(0)));
            avatarView2.setVisibility(GONE);
        } else if (avatarView2.getVisibility() == VISIBLE) {
            avatarView2.reset();
            avatarView2.setUri(Uri.parse(avatarList.get(0)));
            avatarView.setVisibility(GONE);
        } else {
            avatarView.setVisibility(VISIBLE);
            avatarView.reset();
            avatarView.setUri(Uri.parse(avatarList.get(0)));
        }

        if (avatarAnimator == null) {
            avatarAnimator = new LiveAvatarAnimator(avatarView, avatarView2, waveView);
        }
        avatarAnimator.setAvatars(avatarList);
    }

    private void pauseAnimator() {
        if (avatarAnimator != null) {
            avatarAnimator.pause();
        }
    }

    private void resumeAnimator() {
        if (avatarAnimator != null) {
            avatarAnimator.resume();
        }
    }

    /**
     * show=true pauses the avatar cycling and show=false resumes it; nothing happens when no
     * animator exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecLiveAnimEvent event) {
        if (event.show) {
            pauseAnimator();
        } else {
            resumeAnimator();
        }
    }

    private void setNormalStyle() {
        setSize(66, 66);
        bgView
                .updateStyle(R.color.round_square_start_color, R.color.round_square_end_color, 2, 12);
    }

    public View getAnimView() {
        return bgView;
    }

    public RoundAnimImageView getHeaderDrawee() {
        return avatarView;
    }

    /**
     * Width follows the argument in dp, while height is always 66dp.
     */
    private void setSize(int width, int height) {
        LayoutParams bgViewLp = (LayoutParams) bgView.getLayoutParams();
        bgViewLp.width = DensityUtils.dp2px(width);
        bgViewLp.height = DensityUtils.dp2px((66.0f));
        bgView.setLayoutParams(bgViewLp);
    }

    /**
     * Returns -1 when no avatar list has been set since the last setData. For REC_LIVES the index
     * lines up with scene.lives because of the empty entries added in setData.
     */
    public int getCurrentLiveIndex() {
        if (avatarAnimator != null) {
            return avatarAnimator.getCurrentIndex();
        } else {
            return -1;
        }
    }
}
