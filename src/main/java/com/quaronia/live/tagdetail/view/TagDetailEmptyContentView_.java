/*
 * Adds the concrete TagDetailEmptyContentView, which inflates view_tag_detail_empty_content into
 * itself on the first onFinishInflate. It binds the image, text, button and content layout into
 * the parent's fields. Action-button taps go to onEmptyButtonClick. Every constructor, whether for
 * code or XML, registers the view with its own notifier, so binding happens however the view is
 * created.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailEmptyContentView_
        extends TagDetailEmptyContentView
        implements HasViews, OnViewChangedListener {

    public boolean inflated = false;

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TagDetailEmptyContentView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Created in code, the view gets no framework onFinishInflate call, so it is called here to
     * inflate and bind the view before returning it.
     */
    public static TagDetailEmptyContentView build(Context context) {
        TagDetailEmptyContentView_ instance = new TagDetailEmptyContentView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Attaches this view as listener to its own notifier by briefly making that notifier
        // current, then restores the one that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Inflates only on the first call, so repeated calls do not add the layout's children
        // again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_tag_detail_empty_content, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (ImageView) hasViews.internalFindViewById(R.id.image_view);
        textView = (TextView) hasViews.internalFindViewById(R.id.text_view);
        actionButton = (Button) hasViews.internalFindViewById(R.id.action_button);
        contentLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.content_layout);
        // The click handler is attached only if action_button exists in the layout.
        View view_actionButton = actionButton;
        if (view_actionButton != null) {
            view_actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEmptyButtonClick();
                }
            });
        }
    }

    /**
     * The XML constructors also register with the notifier, so an instance inflated from a layout
     * binds its fields when the framework calls onFinishInflate.
     */
    public TagDetailEmptyContentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TagDetailEmptyContentView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
