package com.quaronia.live.editor.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quaronia.live.R;

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

/**
 * Create this class rather than EditFilterPanel, because setupViews is only invoked from
 * onViewChanged here.
 */
public final class EditFilterPanel_ extends EditFilterPanel implements ViewFinder, ViewChangedListener {

    private boolean layoutInflated = false;
    private final ViewInjector injector = new ViewInjector();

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
        // Guards against inflating the layout twice if onFinishInflate is called again.
        if (!layoutInflated) {
            layoutInflated = true;
            inflate(getContext(), R.layout.view_photo_editor_filter_panel, this);
            injector.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    private void injectDependencies() {
        // Swaps in this view's injector only while registering, then restores the previous one for
        // other views.
        ViewInjector previousInjector = ViewInjector.replaceCurrent(injector);
        ViewInjector.registerListener((ViewChangedListener) this);
        ViewInjector.replaceCurrent(previousInjector);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        this.filterRecyclerView = (RecyclerView) finder.internalFindViewById(R.id.filter_panel_thumb_rv);
        this.adjustPanel = (RelativeLayout) finder.internalFindViewById(R.id.adjust_panel);
        this.adjustSeekBar = (SeekBar) finder.internalFindViewById(R.id.adjust_seekbar);
        this.backButton = (RelativeLayout) finder.internalFindViewById(R.id.btn_back);
        this.bottomContainer = (RelativeLayout) finder.internalFindViewById(R.id.bottom_container);
        // Runs only after all five fields are assigned, since setupViews dereferences them.
        setupViews();
    }

}
