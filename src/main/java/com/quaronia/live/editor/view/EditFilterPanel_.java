/*
 * Binds EditFilterPanel's views and starts its setup once the layout is inflated. Each constructor
 * registers this instance with its own notifier; onFinishInflate inflates the filter-panel layout
 * once and notifies, which calls onViewChanged to look up the five views by id and then
 * setupViews.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditFilterPanel_ extends EditFilterPanel implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean layoutInflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public EditFilterPanel_(Context context) {
        super(context);
        injectDependencies();
    }

    public EditFilterPanel_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public EditFilterPanel_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectDependencies();
    }

    public EditFilterPanel_(Context context, AttributeSet attrs, int defStyle,
                            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        injectDependencies();
    }

    @Override
    public final void onFinishInflate() {
        if (!layoutInflated) {
            layoutInflated = true;
            inflate(getContext(), R.layout.view_photo_editor_filter_panel, this);
            injector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * The private notifier is swapped in only while registering, so this view listens to its own
     * notifier and the previous global one is restored afterwards.
     */
    private void injectDependencies() {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // filter_panel_thumb_rv binds the list, and adjust_panel, adjust_seekbar, btn_back and
        // bottom_container the rest; setupViews runs last because it uses all five.
        this.filterRecyclerView = (RecyclerView) finder.internalFindViewById(R.id.filter_panel_thumb_rv);
        this.adjustPanel = (RelativeLayout) finder.internalFindViewById(R.id.adjust_panel);
        this.adjustSeekBar = (SeekBar) finder.internalFindViewById(R.id.adjust_seekbar);
        this.backButton = (RelativeLayout) finder.internalFindViewById(R.id.btn_back);
        this.bottomContainer = (RelativeLayout) finder.internalFindViewById(R.id.bottom_container);
        setupViews();
    }

}
