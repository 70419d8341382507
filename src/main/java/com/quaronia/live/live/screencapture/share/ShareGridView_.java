/*
 * Inflates view_share_list into a ShareGridView, binds recyclerView to the share_list_view view
 * and then runs setupList. Each constructor registers the instance on its own notifier while that
 * notifier is briefly the current one, and onFinishInflate inflates once, fires that notifier, and
 * calls the superclass.
 */
package com.quaronia.live.live.screencapture.share;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareGridView_ extends ShareGridView implements HasViews, OnViewChangedListener {
    private boolean inflated;
    private final OnViewChangedNotifier notifier;

    private void init() {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    public ShareGridView_(Context context) {
        super(context);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        init();
    }

    public ShareGridView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        init();
    }

    public ShareGridView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        init();
    }

    @Override
    public final void onFinishInflate() {
        // Guarded so repeated onFinishInflate calls inflate and bind only once; otherwise
        // setupList would run again and add a second item touch listener.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_share_list, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // setupList must follow this assignment, since it calls into recyclerView.
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.share_list_view);
        setupList();
    }
}
