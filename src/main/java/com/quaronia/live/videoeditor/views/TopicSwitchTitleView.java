/*
 * Horizontal layout holding a single title TextView, and setTopicTitle writes text into it.
 * titleView is filled only by the subclass TopicSwitchTitleView_ once its layout is inflated. So
 * setTopicTitle must not run before that binding has happened.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class TopicSwitchTitleView extends LinearLayout {
    @ViewById
    TextView titleView;

    public TopicSwitchTitleView(Context context) {
        super(context);
    }

    public TopicSwitchTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicSwitchTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setTopicTitle(String topicTitle) {
        titleView.setText(topicTitle);
    }
}
