/*
 * Builds a feed card for one live item entirely in code. The card has an avatar and name row, a
 * square screen-width container holding the player with an info overlay on top, and a stats line
 * with a share button beneath. setData fills these views from a Live, choosing between ad and
 * normal layouts and adding an ad tag view the first time an ad is bound. onShow and onResume
 * start the player on a WorkerPool, and onHide, onPause and onRelease stop it. The player's
 * preview callbacks switch the overlay's entrance on and off, while avatar and name taps go
 * through notifyUserClick to the weakly held ItemListener.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.LiveOptionsWindowEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.Avatar32View;
import com.quaronia.media.widget.AspectFrameLayout;

import java.lang.ref.WeakReference;

import unnamed.AvatarItem;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedItemView;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.KeyboardUtils;
import unnamed.LivePlayer;
import unnamed.Logger;
import unnamed.PreviewListener;
import unnamed.WorkerPool;
import unnamed.Router;
import unnamed.VideoPlaybackControl;
import unnamed.OnViewClickListener;

public class LiveBigView extends RelativeLayout implements VideoPlaybackControl, FeedItemView, FeedItemView2<Live> {

    /**
     * Bound item. It is null until setData runs, and the click handlers and the playback runnable
     * read it when they fire, not when they are created.
     */
    Live live;
    protected TextView nameView;
    protected Avatar32View avatarView;

    protected TextView statsView;

    protected FeedLiveInfoView infoView;
    private TextView adTipsView;

    private ImageButton shareButton;

    private LivePlayer videoView;
    /**
     * Held weakly so that this view does not keep the feed's listener alive; setListener wraps
     * each new listener in a new reference.
     */
    private WeakReference<ItemListener> listener;
    private int position;
    WeakReference<Context> contextRef;

    @Override
    public Live getData() {
        return live;
    }

    static final class UserClickSpan extends ClickableSpan {
        /**
         * -1 means the color has not been resolved yet. The first span created loads it from
         * application resources, and every later span reuses that value.
         */
        private static int linkColor = -1;

        private User user;
        private WeakReference<Context> contextRef;

        UserClickSpan(User user, Context context) {
            this.user = user;
            contextRef = new WeakReference<>(context);
            if (linkColor == -1) {
                linkColor = NiceApplication.getApplication().getResources().getColor(R.color.main_color);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the linked name in the main color, bold and without an underline, so it
            // matches the rest of the name row.
            ds.setColor(linkColor);
            ds.setFakeBoldText(true);// 设置加粗
            ds.setUnderlineText(false);// 去除下划线
        }

        @Override
        public void onClick(View widget) {
            // Opens the user's page through Router. Any exception thrown by routing is printed and
            // not passed on.
            try {
                Router.routeUri(Router.buildUserUri(user), contextRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the whole view tree. The ids avatar, txt_user and feed_live_container must be set
     * because the RIGHT_OF and BELOW rules used for placement refer to them.
     */
    public LiveBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);

        avatarView = new Avatar32View(context);
        avatarView.setId(R.id.avatar);
        LayoutParams layoutParams_avatarView = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        layoutParams_avatarView.setMargins(DensityUtils.dp2px(16), DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12));
        avatarView.setLayoutParams(layoutParams_avatarView);
        this.addView(avatarView);
        avatarView.setOnClickListener(this::onAvatarClick);

        nameView = new TextView(context);
        nameView.setId(R.id.txt_user);
        LayoutParams layoutParams_nameView = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(46)
        );
        layoutParams_nameView.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
        nameView.setLayoutParams(layoutParams_nameView);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setMaxLines(1);
        nameView.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(12), 0, 0);
        nameView.setTextColor(getResources().getColor(R.color.main_color));
        nameView.setTextSize(14);
        this.addView(nameView);
        nameView.setOnClickListener(this::onNameClick);
        // This movement method lets taps on the UserClickSpan placed in the name text reach the
        // span.
        nameView.setMovementMethod(AtFriendsTextView.LocalLinkMovementMethod.getInstance());

        videoView = null;
        // Uses a texture-backed player where KeyboardUtils reports support and a surface-backed
        // one otherwise. Both implement LivePlayer and are cast to View for layout.
        if (KeyboardUtils.isTextureViewSupported()) {
            videoView = new FeedLiveTextureView(getContext());
            Logger.info("LiveBigView", "use  NiceLiveTextureView");
        } else {
            videoView = new FeedLiveSurfaceView(getContext());
            Logger.info("LiveBigView", "use  NiceLiveSurfaceView");
        }

        // FrameLayout params are used because the player is placed inside the AspectFrameLayout
        // below, centred in it.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        p.gravity = Gravity.CENTER;
        ((View) videoView).setLayoutParams(p);

        FrameLayout.LayoutParams infoViewParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        infoViewParams.gravity = Gravity.CENTER;

        infoView = FeedLiveInfoView_.create(context);
        infoView.setLayoutParams(infoViewParams);

        // The container is a square one screen width on each side. The 58dp top margin places it
        // below the avatar and name row.
        LayoutParams liveContainerLayoutParams = new LayoutParams(
                DensityUtils.getScreenWidth(),
                DensityUtils.getScreenWidth());
        liveContainerLayoutParams.setMargins(0, DensityUtils.dp2px(58), 0, 0);
        AspectFrameLayout liveContainer = new AspectFrameLayout(getContext());
        liveContainer.setAspectRatio(1);
        liveContainer.setId(R.id.feed_live_container);
        liveContainer.removeAllViews();
        liveContainer.setLayoutParams(liveContainerLayoutParams);
        this.addView(liveContainer);
        // The player is added before infoView so that the overlay is drawn on top of the video.
        liveContainer.addView((View) videoView);
        liveContainer.addView(infoView);

        shareButton = new ImageButton(context);
        LayoutParams shareButtonLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(60)
        );
        shareButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shareButtonLayoutParams.addRule(BELOW, R.id.feed_live_container);
        shareButtonLayoutParams.setMargins(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
        shareButton.setLayoutParams(shareButtonLayoutParams);
        shareButton.setBackground(null);
        shareButton.setImageDrawable(getResources().getDrawable(R.drawable.common_share_icon_gray));
        this.addView(shareButton);
        shareButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                try {
                    // Posts a share options event for the item bound at tap time. If nothing has
                    // been bound yet, live is null.
                    EventBus.getDefault().post(new LiveOptionsWindowEvent(contextRef.get(), live, LiveOptionsWindowEvent.Type.share));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        statsView = new TextView(context);
        LayoutParams layoutParams_statsView = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(60)
        );
        layoutParams_statsView.addRule(RelativeLayout.BELOW, R.id.feed_live_container);
        // The 60dp right margin keeps the stats text clear of the share button, which sits
        // right-aligned in the same row.
        layoutParams_statsView.setMargins(
                DensityUtils.dp2px(12),
                DensityUtils.dp2px(25),
                DensityUtils.dp2px(60),
                0
        );
        statsView.setLayoutParams(layoutParams_statsView);
        statsView.setEllipsize(TextUtils.TruncateAt.END);
        statsView.setIncludeFontPadding(false);
        statsView.setMaxLines(1);
        statsView.setTextColor(getResources().getColor(R.color.main_color));
        statsView.setTextSize(11);
        this.addView(statsView);

        // playerListener is a field initializer, so it has already been assigned before this
        // constructor body runs and is never null here.
        videoView.setOnPreviewListener(playerListener);

        ((View) videoView).setOnClickListener(infoView.getOpenVideoClickListener());
    }

    private void onAvatarClick(View v) {
        notifyUserClick();
    }

    private void onNameClick(View v) {
        notifyUserClick();
    }

    @Override
    public void setType(ItemType type) {

    }

    /**
     * A null item is stored and the method returns early without changing any child view.
     */
    @Override
    public void setData(Live live) {
        this.live = live;
        if (this.live == null) {
            return;
        }

        // A user ad shows the advertiser's own avatar and name. Any other ad uses the avatar URL
        // and name from adInfo. A non-ad shows the name followed by the living status text.
        if (live.isAd() && live.adInfo != null) {
            if (live.adInfo.isUserAd()) {
                avatarView.setVisibility(VISIBLE);
                if (live.user != null) {
                    avatarView.setData(live.user);
                    nameView.setText(live.user.getName());
                }
            } else {
                avatarView.setVisibility(VISIBLE);
                if (live.adInfo != null) {
                    if (!TextUtils.isEmpty(live.adInfo.avatar) && avatarView != null) {
                        // This AvatarItem reads the avatar URL from the live field each time it is
                        // asked, not from a value captured at bind time.
                        avatarView.setData(new AvatarItem() {
                            @Override
                            public boolean isVisibleInFeed() {
                                return false;
                            }

                            @Override
                            public String getAvatarUrl() {
                                return LiveBigView.this.live.adInfo.avatar;
                            }

                            @Override
                            public int getIndex() {
                                return 0;
                            }
                        });
                    }

                    if (!TextUtils.isEmpty(live.adInfo.name)) {
                        nameView.setText(live.adInfo.name);
                    }
                }
            }
        } else {
            avatarView.setVisibility(VISIBLE);
            if (live.user != null) {
                avatarView.setData(live.user);
                String name = live.user.getName();
                String title = name + " " + getResources().getString(R.string.live_status_living);
                SpannableStringBuilder builder = new SpannableStringBuilder(title);
                // Only the name is clickable. For example, with the name "Ann" the title is "Ann "
                // plus the status text, and the span covers characters 0 to 3.
                builder.setSpan(new UserClickSpan(live.user, contextRef.get()), 0, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                nameView.setText(builder);
            }
        }
        // The ad tag view is created on the first ad bound and then kept for later binds. For
        // non-ads it is hidden with GONE, and it sits to the right of the name view.
        if (live.isAd()) {
            if (adTipsView == null) {
                adTipsView = new TextView(contextRef.get());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtils.dp2px(8), DensityUtils.dp2px(20), DensityUtils.dp2px(16), 0);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.txt_user);
                adTipsView.setLayoutParams(params);
                adTipsView.setBackgroundResource(R.drawable.ad_tips_bg);
                adTipsView.setMaxLines(1);
                adTipsView.setTextColor(getResources().getColor(R.color.secondary_color_01));
                adTipsView.setTextSize(11);
                adTipsView.setIncludeFontPadding(false);
                adTipsView.setPadding(DensityUtils.dp2px(4), DensityUtils.dp2px(1), DensityUtils.dp2px(4), DensityUtils.dp2px(1));
                this.addView(adTipsView);
            }
            // The tag's text and visibility change only when adTips is non-empty.
            if (!TextUtils.isEmpty(live.adTips) && adTipsView != null) {
                adTipsView.setVisibility(View.VISIBLE);
                adTipsView.setText(live.adTips);
            }
        } else {
            if (adTipsView != null) {
                adTipsView.setVisibility(View.GONE);
            }
        }
        infoView.setViewFrom("feed");
        infoView.setData(live);
        // FM lives use the FM template and all other types use the live template. Both templates
        // receive audienceNum and then likeNum as strings; for example, 120 and 8 are passed as
        // "120" and "8".
        statsView.setText(String.format(getResources().getString(live.type == Live.LiveType.FM_LIVE ? R.string.value_fm_info : R.string.value_live_info), String.valueOf(live.audienceNum), String.valueOf(live.likeNum)));
        // Hides the share button for QA lives and shows it for every other type.
        if (live.type == Live.LiveType.QA_LIVE) {
            shareButton.setVisibility(GONE);
        } else {
            shareButton.setVisibility(VISIBLE);
        }
    }

    private void notifyUserClick() {
        // Returns when nothing is bound, or when the item is an ad that is not a user ad
        // (including an ad with no adInfo). Non-ads and user ads continue.
        if (live == null || (!live.isAd() || live.adInfo == null || !live.adInfo.isUserAd()) && live.isAd()) {
            return;
        }
        if (listener != null) {
            // Records the tap as a title click before passing the user to the listener.
            AdLogAgent.getInstance().reportClick(live, AdLogAgent.ClickType.TITLE);
            listener.get().onUserClick(live.user);
        }
    }

    /**
     * Shows the overlay entrance again before stopping the player, so the card displays its static
     * state while the player is stopped.
     */
    private void stopPlayback() {
        infoView.showEntrance();
        if (videoView != null) {
            videoView.stop();
        }
    }

    /**
     * The item and its URLs are read inside the runnable when the worker runs it. FM lives start
     * no video and only hide the entrance. Other lives play the replay URL when Live.hasPlayback
     * is true, and the stream URL otherwise.
     */
    private void startPlayback() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (live == null){
                    return;
                }
                if (live.type == Live.LiveType.FM_LIVE) {
                    playerListener.onPreviewPause();
                } else if (Live.hasPlayback(live)) {
                    videoView.setVideoPath(live.replay.url);
                } else {
                    videoView.setVideoPath(live.stream.url);
                }
            }
        };
        WorkerPool.post(runnable);
    }

    /**
     * Visibility callbacks map onto two actions: showing and resuming start playback, while
     * hiding, pausing and releasing stop it.
     */
    @Override
    final public void onShow() {
        startPlayback();
    }

    @Override
    final public void onHide() {
        stopPlayback();
    }

    @Override
    final public void onPause() {
        stopPlayback();
    }

    @Override
    final public void onResume() {
        startPlayback();
    }

    @Override
    final public void onRelease() {
        stopPlayback();
    }

    @Override
    public void setListener(ItemListener listener) {
        this.listener = new WeakReference<>(listener);
    };

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Keeps the overlay in step with the player: it restarts the overlay animation on start, hides
     * the entrance on pause, and shows the entrance on stop or error.
     */
    private PreviewListener playerListener = new PreviewListener() {
        @Override
        public void onPreviewStart() {
            infoView.restartAnimation();
        }

        @Override
        public void onPreviewPause() {
            infoView.hideEntrance();
        }

        @Override
        public void onPreviewStop() {
            infoView.showEntrance();
        }

        @Override
        public void onPreviewError(int errorCode, String errorMsg) {
            Logger.error("LiveBigView", " onError errorCode = " + errorCode + " - errorMsg = " + errorMsg);
            infoView.showEntrance();
        }
    };
}
