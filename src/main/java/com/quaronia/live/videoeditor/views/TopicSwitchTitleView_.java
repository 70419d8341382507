/*
 * Subclass that builds TopicSwitchTitleView's content at runtime. Each constructor registers the
 * instance with its own OnViewChangedNotifier. onFinishInflate inflates view_topic_title into this
 * layout and notifies that notifier, which calls back onViewChanged. onViewChanged then binds
 * titleView, applies the bundled font when it loads and caps the title width at 195dp. Calling
 * setTopicTitle before onFinishInflate finds titleView still null.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;

import unnamed.DensityUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicSwitchTitleView_
        extends TopicSwitchTitleView
        implements HasViews, OnViewChangedListener {

    final private OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private boolean hasInflated = false;

    public TopicSwitchTitleView_(Context context) {
        super(context);
        initInjection();
    }

    public TopicSwitchTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public TopicSwitchTitleView_(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        initInjection();
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation and binding happen at most once per instance, even if
        // onFinishInflate is called again.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_topic_title, this);
            injector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // replaceNotifier returns the notifier that was current, and it is restored right after.
        // That way the registration goes only into this instance's injector and other views keep
        // theirs.
        OnViewChangedNotifier hooker = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(hooker);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.titleView = (TextView) finder.internalFindViewById(R.id.tv_topic_title);

        final Context context = getContext();
        // A font load failure is printed and the TextView keeps its default typeface; a null
        // result is also left alone.
        try {
            Typeface typeface = ResourcesCompat.getFont(context, R.font.super_gift);
            if (typeface != null)
                titleView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }


        titleView.setMaxWidth(DensityUtils.dpToPx(195));


    }
}
