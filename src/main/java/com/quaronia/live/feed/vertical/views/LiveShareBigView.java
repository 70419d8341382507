/*
 * Builds a feed card for a shared live broadcast: a header with the sharer's avatar and a two-line
 * sentence naming sharer and host, a square video area with the player under an info overlay, and
 * an audience/like count line next to a share button. setData stores the LiveShare, fills the
 * header, overlay, count and button, and the host later drives the player through the preview
 * methods. Play and resume load a stream URL, while stop, pause and release show the overlay's
 * entrance and release the player. previewListener turns player callbacks into overlay states, and
 * all handlers read the liveShare field last bound by setData.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.data.LiveShare;
import com.quaronia.live.helpers.events.LiveOptionsWindowEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.Avatar32View;
import com.quaronia.media.widget.AspectFrameLayout;

import java.lang.ref.WeakReference;

import unnamed.ItemType;
import unnamed.VideoPlayer;
import unnamed.ItemListener;
import unnamed.PreviewListener;
import unnamed.Router;
import unnamed.VideoPlaybackControl;
import unnamed.FeedItemView;
import unnamed.FeedItemView2;
import unnamed.OnViewClickListener;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.KeyboardUtils;
import unnamed.WorkerPool;
import org.greenrobot.eventbus.EventBus;

public class LiveShareBigView extends RelativeLayout implements VideoPlaybackControl, FeedItemView, FeedItemView2<LiveShare> {
    /**
     * Static cache of the main color shared by every instance; -1 means not loaded yet, so only
     * the first construction reads the resource.
     */
    private static int mainColor = -1;
    /**
     * Holds the constructing context weakly, so the share click posts whatever get() returns, null
     * once the context is collected.
     */
    final WeakReference<Context> contextRef;
    LiveShare liveShare;
    /**
     * Weak, so onAvatarClick must cope with the listener being unset or already collected.
     */
    private WeakReference<ItemListener> listener;
    private int position;
    /**
     * Either a texture-backed or a surface-backed player, chosen once in the constructor; both are
     * cast to View, so both must be View subclasses.
     */
    private VideoPlayer liveView;

    protected Avatar32View avatar;
    protected FeedLiveInfoView infoView;
    protected TextView userText;
    protected TextView countText;
    private ImageButton shareButton;


    public LiveShare getData() {
        return liveShare;
    }

    public LiveShareBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);

        if (mainColor == -1)
            mainColor = context.getResources().getColor(R.color.main_color);

        avatar = new Avatar32View(context);
        avatar.setId(R.id.avatar);
        RelativeLayout.LayoutParams paramAvatar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 16dp left margin and 12dp above and below the avatar.
        paramAvatar.setMargins(DensityUtils.dp2px(16),DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12));
        avatar.setLayoutParams(paramAvatar);
        addView(avatar);
        avatar.setOnClickListener((v)->{onAvatarClick(v);});

        userText = new TextView(context);
        userText.setId(R.id.txt_user);
        // The share sentence is 62dp tall and fills the width to the right of the avatar,
        // ellipsized after two lines.
        RelativeLayout.LayoutParams paramName = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(62));
        paramName.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
        userText.setLayoutParams(paramName);
        userText.setEllipsize(TextUtils.TruncateAt.END);
        userText.setGravity(Gravity.CENTER_VERTICAL);
        userText.setMaxLines(2);
        userText.setPadding(DensityUtils.dp2px(12),0,DensityUtils.dp2px(16),0);
        userText.setTextColor(getResources().getColor(R.color.main_color));
        userText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        addView(userText);
        // A plain TextView passes no taps to ClickableSpans, so this movement method is what lets
        // the name spans set in bindShareText respond.
        userText.setMovementMethod(AtFriendsTextView.LinkTouchMovementMethod.getInstance());

        liveView = null;
        if (KeyboardUtils.shouldUseTextureView()) {
            liveView = new FeedLiveTextureView(getContext());
            Logger.info("LiveShareBigView","use  NiceLiveTextureView");
        } else{
            liveView =  new FeedLiveSurfaceView(getContext());
            Logger.info("LiveShareBigView","use  NiceLiveSurfaceView");
        }

        // The player is centered at its own size inside the frame, while the info overlay (par1)
        // fills the whole frame.
        FrameLayout.LayoutParams par = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        par.gravity = Gravity.CENTER;
        ((View)liveView).setLayoutParams(par);

        FrameLayout.LayoutParams par1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        par1.gravity = Gravity.CENTER;

        infoView = FeedLiveInfoView_.create(context);
        infoView.setLayoutParams(par1);
        // The video frame is a screen-width square placed 58dp from the top; on a 1080px-wide
        // screen it is 1080 by 1080 px.
        RelativeLayout.LayoutParams relPar = new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), DensityUtils.getScreenWidth());
        relPar.setMargins(0, DensityUtils.dp2px(58),0 ,0 );

        AspectFrameLayout frame = new AspectFrameLayout(getContext());
        // A 1.0 ratio keeps the frame square even if its measured width changes.
        frame.setAspectRatio(1.0);
        frame.setId(R.id.feed_live_container);
        frame.removeAllViews();
        frame.setLayoutParams(relPar);
        addView(frame);
        // FrameLayout draws children in the order added, so the info overlay, added second, sits
        // above the video.
        frame.addView((View)liveView);
        frame.addView(infoView);

        shareButton = new ImageButton(context);
        RelativeLayout.LayoutParams shareLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(60));

        // Pinned to the right edge just below the video frame; it stays GONE until setData binds a
        // live that is not a Q&A live.
        shareLay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shareLay.addRule(RelativeLayout.BELOW, R.id.feed_live_container);
        shareLay.setMargins(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);

        shareButton.setLayoutParams(shareLay);
        shareButton.setBackground(null);
        shareButton.setImageDrawable(getResources().getDrawable(R.drawable.common_share_icon_gray));
        shareButton.setVisibility(GONE);
        addView(shareButton);

        shareButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                try {
                    // Sends the current liveShare and the weakly held context (possibly null) to
                    // event-bus subscribers; any exception is only printed.
                    EventBus.getDefault().post(new LiveOptionsWindowEvent(contextRef.get(), liveShare, LiveOptionsWindowEvent.ActionType.share));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        countText = new TextView(context);
        RelativeLayout.LayoutParams countLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(60));

        countLay.addRule(RelativeLayout.BELOW, R.id.feed_live_container);
        // The 60dp right margin keeps the count text clear of the share button on that side.
        countLay.setMargins(DensityUtils.dp2px(12), DensityUtils.dp2px(25), DensityUtils.dp2px(60), 0);

        countText.setLayoutParams(countLay);
        countText.setEllipsize(TextUtils.TruncateAt.END);
        countText.setIncludeFontPadding(false);
        countText.setMaxLines(1);
        countText.setTextColor(getResources().getColor(R.color.main_color));
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        addView(countText);

        // previewListener is declared later in the file, but field initializers run before the
        // constructor body, so it is already set here; tapping the video uses the overlay's
        // open-video listener.
        liveView.setOnPreviewListener(previewListener);
        ((View)liveView).setOnClickListener(infoView.getOpenVideoClickListener());

    }

    /**
     * Null data is stored and nothing else changes; a LiveShare without a live updates only the
     * avatar and sentence and leaves the overlay, count text and share button as they were.
     */
    @Override
    public void setData(LiveShare data) {
        liveShare = data;

        if (liveShare == null)
            return;

        if (liveShare.user != null) {
            avatar.setData(liveShare.user);
        }

        bindShareText();

        if (liveShare.live == null)
            return;

        infoView.setViewFrom("feed");
        infoView.setData(liveShare.live);

        // Fills value_live_info with the audience count first and the like count second, both as
        // decimal strings.
        countText.setText(String.format(getResources().getString(R.string.value_live_info),String.valueOf(liveShare.live.audienceNum),String.valueOf(liveShare.live.likeNum)));

        // Q&A lives hide the share button; every other type shows it.
        if (liveShare.live.type == Live.LiveType.QA_LIVE) {
            shareButton.setVisibility(GONE);
        }
        else {
            shareButton.setVisibility(VISIBLE);
        }
    }

    private void bindShareText() {
        try {

            if (liveShare.user == null || liveShare.live == null)
                return;

            Context ctx = getContext();

            String userStr = liveShare.user.getDisplayName();

            String shareStr =  " " + getResources().getString(R.string.key_shared);

            // With no host user the host part is empty and the second span is skipped.
            String hostStr = liveShare.live.user == null ? "" : " @" + liveShare.live.user.getDisplayName();

            // FM lives end with key_s_fm; all other types with key_s_live.
            String propStr = " "
                    + getResources().getString(liveShare.live.type == Live.LiveType.FM_LIVE ? R.string.key_s_fm : R.string.key_s_live);

            String text = userStr + shareStr + hostStr + propStr;

            final int userIndex = 0;
            final int userLength = userStr.length();

            final int hostIndex = userLength + shareStr.length();
            final int hostLength = hostStr.length();

            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new UserClickableSpan(liveShare.user, ctx), userIndex, userIndex + userLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (liveShare.live.user != null)
                spannableString.setSpan(new UserClickableSpan(liveShare.live.user, ctx), hostIndex, hostIndex + hostLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            userText.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the overlay entrance before releasing the player, so the card never sits empty while
     * playback stops.
     */
    private  void stopPlayback()
    {
        infoView.showEntrance();

        if (liveView != null)
            liveView.release();
    }

    /**
     * Posted to the UI thread, so the checks and URLs read liveShare as it is when the task runs,
     * not when it was posted.
     */
    private void startPlayback()
    {
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (liveShare == null || liveShare.live == null)
                    return;

                if (liveView == null)
                    return;

                // At least one of the preview stream or the regular stream must be present, or
                // nothing is loaded.
                if (liveShare.live.previewStream == null && liveShare.live.stream == null)
                    return;

                // audio-only lives have no video to load
                if (liveShare.live.type == Live.LiveType.FM_LIVE){
                    // Calling onStarted directly hides the entrance just as a started video would.
                    previewListener.onStarted();
                    return;
                }

                // The preview URL is preferred; otherwise the regular stream's pull URL is used.
                if (Live.hasPreviewStream(liveShare.live)) {
                    liveView.setVideoPath(liveShare.live.previewStream.url);
                } else {
                    liveView.setVideoPath(liveShare.live.stream.pullUrl);
                }
            }
        });
    }

    /**
     * Maps player events to overlay states: loading restarts the animation, a start hides the
     * entrance, and a stop or an error shows it again.
     */
    private final PreviewListener previewListener = new PreviewListener() {
        @Override
        public void onLoading() {
            infoView.restartAnimation();
        }

        @Override
        public void onStarted() {
            infoView.hideEntrance();
        }

        @Override
        public void onStopped() {
            infoView.showEntrance();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Logger.error("LiveShareBigView", " onError errorCode = " + errorCode + " - errorMsg = " + errorMsg);
            infoView.showEntrance();
        }
    };


    @Override
    public final void playPreview() {
        startPlayback();
    }

    @Override
    public final void stopPreview() {
        stopPlayback();
    }

    /**
     * Pausing releases the player like stopping, so a later resume reloads the stream from its
     * path.
     */
    @Override
    public final void pausePreview() {
        stopPlayback();
    }

    @Override
    public final void resumePreview() {
        startPlayback();
    }

    @Override
    public final void releasePreview() {
        stopPlayback();
    }

    @Override
    public void setListener(ItemListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void setType(ItemType type) {

    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Reports a click only when a listener is still alive and data is bound; the user passed may
     * be null.
     */
    private void onAvatarClick(View v) {
        ItemListener itemListener = listener != null ? listener.get() : null;
        if (itemListener != null && liveShare != null)
            itemListener.onUserClick(liveShare.user);
    }

    /**
     * Static nested class, so a span keeps no reference to the view; its own static caches the
     * main color, read from application resources.
     */
    static final class UserClickableSpan extends ClickableSpan {
        private final User user;
        private final WeakReference<Context> contextRef;

        private static int mainColor = -1;

        UserClickableSpan(final User user, final Context ctx) {
            this.user = user;
            this.contextRef = new WeakReference<Context>(ctx);

            if (mainColor == -1)
                mainColor = NiceApplication.getApplication().getResources().getColor(R.color.main_color);
        }

        @Override
        public final void updateDrawState(final TextPaint textPaint) {
            textPaint.setColor(mainColor);
            textPaint.setFakeBoldText(true);
            textPaint.setUnderlineText(false);
        }

        @Override
        public final void onClick(final View widget) {
            try {
                // A context that is already gone reaches Router as null; exceptions are only
                // logged.
                Router.routeUri(Router.buildUserUri(user), contextRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
