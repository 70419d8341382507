/*
 * Binds the EditCropView layout and its buttons at inflation time. Construction registers this
 * object as a view-changed listener on its own componentHelper; onFinishInflate then inflates the
 * layout into the view once and notifies that helper, which calls onViewChanged to look up the
 * child views, store them in the parent's fields, attach click handlers that call the parent's
 * methods, and finally run setupViews.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.imageprocessor.scissors.CropView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditCropView_ extends EditCropView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    /**
     * Owns the listener registered in initComponents; its notifyViewChanged is what triggers
     * onViewChanged for this view.
     */
    public final OnViewChangedNotifier componentHelper = new OnViewChangedNotifier();

    public EditCropView_(Context context) {
        super(context);
        initComponents();
    }

    public EditCropView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initComponents();
    }

    public EditCropView_(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        initComponents();
    }

    public final void initComponents() {
        // The notifier is static and shared, so it is swapped to componentHelper just for the
        // registration and then restored, keeping this listener out of whichever notifier was
        // installed before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.componentHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int n) {
        // Lets onViewChanged look up children through the HasViews interface; the ids resolve
        // within this view's own tree.
        return findViewById(n);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen once even if onFinishInflate is called
        // again.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), 2131559152, this);
            // Runs after inflate so the children it looks up already exist.
            this.componentHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.ratioButton = (ImageView) hasViews.internalFindViewById(2131362608);
        this.frameButton = (ImageView) hasViews.internalFindViewById(2131362605);
        this.controlBar = (RelativeLayout) hasViews.internalFindViewById(2131363028);
        this.bottomContainer = (RelativeLayout) hasViews.internalFindViewById(2131363044);
        this.cropView = (CropView) hasViews.internalFindViewById(2131362257);
        View view = hasViews.internalFindViewById(2131363031);
        View view2 = hasViews.internalFindViewById(2131362344);
        View view3 = hasViews.internalFindViewById(2131362342);
        View view4 = hasViews.internalFindViewById(2131362343);
        View view5 = hasViews.internalFindViewById(2131363034);
        View view6 = hasViews.internalFindViewById(2131363035);
        // Each lookup may return null when the layout lacks that id; such views simply get no
        // handler.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditCropView_.this.onIgnoreClick();
                }
            });
        }
        // Both this container and the first looked-up view route taps to onIgnoreClick.
        if (this.bottomContainer != null) {
            this.bottomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditCropView_.this.onIgnoreClick();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditCropView_.this.onRotateClick();
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditCropView_.this.onFrameClick();
                }
            });
        }
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditCropView_.this.onRatioClick();
                }
            });
        }
        if (view5 != null) {
            view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditCropView_.this.onCancelClick();
                }
            });
        }
        if (view6 != null) {
            view6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditCropView_.this.onApplyClick();
                }
            });
        }
        // Called last, once every field and click handler is in place.
        this.setupViews();
    }
}
