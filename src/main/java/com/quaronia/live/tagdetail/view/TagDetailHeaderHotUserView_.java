/*
 * Adds the concrete TagDetailHeaderHotUserView, which inflates list_page_header_talent into itself
 * on the first onFinishInflate. It binds the recycler view, wires the more_view tap to
 * onMoreClicked and then runs the parent's setupRecyclerView. Each constructor registers the view
 * with its own notifier, so onFinishInflate's notify call is what drives this binding.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailHeaderHotUserView_
        extends TagDetailHeaderHotUserView
        implements HasViews, OnViewChangedListener {

    public boolean inflated = false;

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TagDetailHeaderHotUserView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view built in code never gets a framework onFinishInflate call, so it is called here to
     * inflate, bind and set up the list before returning.
     */
    public static TagDetailHeaderHotUserView build(Context context) {
        TagDetailHeaderHotUserView_ instance = new TagDetailHeaderHotUserView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Temporarily makes this view's notifier current so the static registration attaches this
        // view to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and binding to the first call.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.list_page_header_talent, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        // more_view has no field; the lookup is used only to attach the click handler, and if it
        // is absent there is no handler.
        View view_more_view = hasViews.internalFindViewById(R.id.more_view);
        if (view_more_view != null) {
            view_more_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMoreClicked();
                }
            });
        }
        // setupRecyclerView runs only after recyclerView has been found, since it configures that
        // view; this is where the parent's @AfterViews step runs.
        setupRecyclerView();
    }

    /**
     * The XML constructors register with the notifier too, so a layout-inflated instance is bound
     * and set up when the framework calls onFinishInflate.
     */
    public TagDetailHeaderHotUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TagDetailHeaderHotUserView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
