/*
 * Wires TagRecommendItemView to its layout through the AndroidAnnotations view API. Each
 * constructor registers this view with its own notifier. The first onFinishInflate inflates the
 * row layout and fires that notifier. onViewChanged then assigns the child views, routes button
 * clicks to onButtonClick and runs initViews. build creates a row in code and calls
 * onFinishInflate itself, because no XML inflation will do it.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagRecommendItemView_
    extends TagRecommendItemView
    implements HasViews, OnViewChangedListener {

    public boolean initialized = false;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public TagRecommendItemView_(Context context) {
        super(context);
        init_();
    }

    public static TagRecommendItemView build(Context context) {
        TagRecommendItemView_ instance = new TagRecommendItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated and wired twice, since onFinishInflate can
        // be reached both through build and through normal inflation.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.tag_recommend_item_view, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = ((Avatar40View) hasViews.internalFindViewById(R.id.avatar_view));
        nameView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.text_name));
        countView = ((TextView) hasViews.internalFindViewById(R.id.text_count));
        actionButton = ((android.widget.Button) hasViews.internalFindViewById(R.id.recommend_btn));
        // If the layout has no view with this id, no click handler is set.
        if (actionButton != null) {
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagRecommendItemView_.this.onButtonClick();
                }
            });
        }
        // Called last, once actionButton has been assigned, because initViews reads its layout
        // params.
        initViews();
    }

    public final void init_() {
        // The notifier swap makes the registration go to this view's own notifier, and the restore
        // keeps other views' registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public TagRecommendItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TagRecommendItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
