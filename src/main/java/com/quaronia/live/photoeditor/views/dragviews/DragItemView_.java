/*
 * Does the wiring that DragItemView's annotations describe. On the first onFinishInflate it
 * inflates the layout and notifies its listener, which looks up the three child views, hooks the
 * delete click and finally calls initViews. create builds one in code and calls onFinishInflate
 * itself, because the framework calls that method only for views inflated from XML.
 */
package com.quaronia.live.photoeditor.views.dragviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DragItemView_ extends DragItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when create has already called onFinishInflate.
     */
    public boolean inflated = false;

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DragItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    public DragItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public DragItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    /**
     * Swaps in this instance's notifier just long enough to register itself, then restores the
     * previous notifier so other views are unaffected.
     */
    public final void registerNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_photo_editor_drag_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static DragItemView create(Context context, AttributeSet attrs) {
        DragItemView_ view = new DragItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * Runs after inflation; a layout without the delete view simply gets no click listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        cropperImageView = (CropperImageView) hasViews.internalFindViewById(R.id.cropper_image_view);
        deleteLayout = (ImageView) hasViews.internalFindViewById(R.id.delete_layout);
        bgLayout = (ImageView) hasViews.internalFindViewById(R.id.bg);
        View deleteLayout = this.deleteLayout;
        if (deleteLayout != null) {
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDeleteClick();
                }
            });
        }

        // Called last, because initViews uses cropperImageView, which is only assigned above.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
