/*
 * Subclass of NiceStreamingControlView that inflates its control layout into itself once, then
 * binds the layout's child views to the parent's fields. It also attaches click handlers and calls
 * initViews. Binding happens in onViewChanged, which the private notifier triggers from
 * onFinishInflate, so the fields stay null until inflation finishes.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.chat.view.ChatInputView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceStreamingControlView_ extends NiceStreamingControlView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewStateHolder = new OnViewChangedNotifier();

    public NiceStreamingControlView_(Context context) {
        super(context);
        initDependencies();
    }

    public NiceStreamingControlView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public NiceStreamingControlView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDependencies();
    }

    /**
     * Inflates only on the first call; later calls go straight to the parent.
     */
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.nice_streaming_ctrl_view, this);
            this.viewStateHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view with its own notifier, then puts the previous notifier back.
     */
    private void initDependencies() {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewStateHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public final void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is not in the layout, and the click wiring below
        // checks for that.
        this.chatInputView = (ChatInputView) hasViews.internalFindViewById(R.id.main);
        this.inputContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.input_container);
        this.contentLoadingContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.content_loading_container);
        this.pkLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_pk);
        this.linkLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_link);
        this.taskLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_task);
        this.moreLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_more);
        this.commentButton = (TextView) hasViews.internalFindViewById(R.id.btn_live_comment);
        this.croutonContainerStub = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_crouton_container);
        this.commentInputView = (LiveCommentInputView) hasViews.internalFindViewById(R.id.liveCommentInputContainer);
        this.noticeInputView = (LiveNoticeInputView) hasViews.internalFindViewById(R.id.liveNoticeInputContainer);
        this.profitEstimateGuideView = (ImageView) hasViews.internalFindViewById(R.id.iv_live_profit_estimate_guide);
        if (this.commentButton != null) {
            this.commentButton.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    NiceStreamingControlView_.this.onCommentClick();
                }
            });
        }
        if (this.taskLayout != null) {
            this.taskLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // controlListener is read at click time, so a listener set after binding still
                    // gets the click. With none set, the click does nothing.
                    if (NiceStreamingControlView_.this.controlListener != null) {
                        NiceStreamingControlView_.this.controlListener.onTaskClick();
                    }
                }
            });
        }
        // initViews runs last, after every field is bound and both click handlers are attached.
        initViews();
    }
}
