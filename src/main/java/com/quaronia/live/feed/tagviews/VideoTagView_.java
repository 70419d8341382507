package com.quaronia.live.feed.tagviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.TagContainerLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates video_tag_view_layout into this view, binds the VideoTagView fields by id, wires the
 * picture and sound clicks and then calls onViewsReady.
 */
public final class VideoTagView_ extends VideoTagView implements HasViews, OnViewChangedListener {

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoTagView_(Context context) {
        super(context);
        init_();
    }

    public VideoTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public VideoTagView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view made with new is never finished by an inflater, so build calls onFinishInflate to
     * inflate the layout and bind the views.
     */
    public static VideoTagView build(Context context) {
        VideoTagView_ instance = new VideoTagView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static VideoTagView build(Context context, AttributeSet attrs) {
        VideoTagView_ instance = new VideoTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static VideoTagView build(Context context, AttributeSet attrs, int defStyleAttr) {
        VideoTagView_ instance = new VideoTagView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The layout is inflated and bound once, whether onFinishInflate comes from build or from
        // an inflater.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.video_tag_view_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers with this view's own notifier and loads the animations before inflation, then
     * restores the previous notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.tipHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);
        this.iconInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading_up);
        this.iconOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading_low);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tagContainer = ((TagContainerLayout) hasViews.internalFindViewById(R.id.tag_container));
        this.pictureView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.picture_view));
        this.playerContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.player_container));
        this.soundIcon = ((ImageView) hasViews.internalFindViewById(R.id.sound_icon));
        this.countdownText = ((TextView) hasViews.internalFindViewById(R.id.countdown_text));
        this.soundButton = ((ImageView) hasViews.internalFindViewById(R.id.sound_button));
        this.soundStatusText = ((TextView) hasViews.internalFindViewById(R.id.sound_status_text));
        this.controlLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.control_layout));
        this.tipText = ((TextView) hasViews.internalFindViewById(R.id.tip_text));
        // Each listener is attached only when its view is in the layout.
        if (this.pictureView != null) {
            this.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoTagView_.this.onPictureClick(view);
                }
            });
            this.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    VideoTagView_.this.onPictureLongClick();
                    return true;
                }
            });
        }
        // Taps on the sound controls (button and status text) toggle the sound.
        if (this.controlLayout != null) {
            this.controlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoTagView_.this.onSoundIconClicked(view);
                }
            });
        }
        // Runs last, so onViewsReady sees every field bound.
        onViewsReady();
    }
}
