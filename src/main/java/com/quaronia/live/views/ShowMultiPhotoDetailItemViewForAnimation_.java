/*
 * Binds the photo detail layout into the animation variant of the item view. The constructor
 * registers this instance on its own change notifier. onFinishInflate inflates the layout once and
 * fires that notifier, which runs onViewChanged to look up every view, attach the tag button click
 * and call onAfterViews. create is the code path for building an instance and calls
 * onFinishInflate itself.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowMultiPhotoDetailItemViewForAnimation_
        extends ShowMultiPhotoDetailItemViewForAnimation
        implements HasViews, OnViewChangedListener {

    public boolean viewsInitialized = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ShowMultiPhotoDetailItemViewForAnimation_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static ShowMultiPhotoDetailItemViewForAnimation create(Context context, AttributeSet attrs) {
        ShowMultiPhotoDetailItemViewForAnimation_ instance = new ShowMultiPhotoDetailItemViewForAnimation_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public final void init() {
        // Swaps this instance's notifier in so the static register call lands on it, then restores
        // the previous notifier so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice when onFinishInflate is reached both
        // from create and from the framework.
        if (!viewsInitialized) {
            viewsInitialized = true;
            inflate(getContext(), R.layout.show_multi_photo_detail_item_layout, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        photoView = (PhotoView) hasViews.internalFindViewById(R.id.photo_view);
        tagLayout = (TagContainerLayout) hasViews.internalFindViewById(R.id.tag_container);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar);
        tagButton = (Button) hasViews.internalFindViewById(R.id.toggle_button);
        contentText = (TextView) hasViews.internalFindViewById(R.id.description_content_text);
        descriptionLayout = (LinearLayout) hasViews.internalFindViewById(R.id.description_layout);
        pageText = (TextView) hasViews.internalFindViewById(R.id.page_text);
        maskView = hasViews.internalFindViewById(R.id.mask_view);
        View view = tagButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShowMultiPhotoDetailItemViewForAnimation_.this.onTagButtonClick();
                }

            });
        }
        // Runs only after every field above is assigned, so onAfterViews can rely on them.
        onAfterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong T fails with ClassCastException at the caller.
        return (T) findViewById(id);
    }

}
