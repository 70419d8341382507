/*
 * Binds LiveNoticeInputView to its layout. Each constructor registers the instance with its own
 * OnViewChangedNotifier. When onFinishInflate runs, the layout is inflated into this view and the
 * notifier calls onViewChanged. That method looks up the three views, wires the click and touch
 * handlers to the base class methods and finally runs initViews; until then the view fields are
 * null.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * LiveNoticeInputView 的自动生成版本（专为 @EViewGroup 使用）。
 */
public final class LiveNoticeInputView_ extends LiveNoticeInputView
        implements HasViews, OnViewChangedListener {
    public boolean viewInflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveNoticeInputView_(Context context) {
        super(context);
        initNotifier();
    }

    public LiveNoticeInputView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public LiveNoticeInputView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    /**
     * The global notifier is swapped in only for the register call and restored at once, so this
     * view lands on its own notifier without disturbing any registration already in progress.
     */
    public final void initNotifier() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * 用布局填充父视图，触发视图生命周期回调（如 @AfterViews）。
     */
    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate from inflating the layout again and adding
        // duplicate children.
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_live_notice_input, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * 在视图注入完成后调用，用于绑定控件和监听器。
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        sendButton = (Button) hasViews.internalFindViewById(R.id.sendButton);
        inputEditText = (EditText) hasViews.internalFindViewById(R.id.inputEditText);
        countText = (TextView) hasViews.internalFindViewById(R.id.countText);

        // The click handler goes on the primaryButton view and the touch handler on the mainPanel
        // view; each is attached only when that view exists in the layout.
        View mainPanel = hasViews.internalFindViewById(R.id.primaryButton);
        View touchTarget = hasViews.internalFindViewById(R.id.mainPanel);

        if (mainPanel != null) {
            mainPanel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPrimaryClick();
                }
            });
        }

        if (sendButton != null) {
            sendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSendClick();
                }
            });
        }

        if (touchTarget != null) {
            touchTarget.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return onInputTouch(view, event);
                }
            });
        }

        // Runs last so the watcher and counter setup find the bound fields.
        initViews(); // 执行 @AfterViews
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
