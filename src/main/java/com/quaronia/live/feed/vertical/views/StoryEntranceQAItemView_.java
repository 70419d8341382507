/*
 * Generated AndroidAnnotations subclass that inflates the QA tile layout into itself on the first
 * onFinishInflate and then binds the views by id through the notifier registered in each
 * constructor; it has no @AfterViews step, so binding is all onViewChanged does.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.feed.views.RoundAnimImageView;
import com.quaronia.live.story.view.RoundSquareBgView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryEntranceQAItemView_ extends StoryEntranceQAItemView implements
        HasViews,
        OnViewChangedListener {
    /**
     * Ensures the layout is added only once, however many times onFinishInflate runs.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public StoryEntranceQAItemView_(Context context) {
        super(context);
        registerViewListener();
    }

    public StoryEntranceQAItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        registerViewListener();
    }

    public StoryEntranceQAItemView_(Context context, AttributeSet attributeSet,
            int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        registerViewListener();
    }

    /**
     * Programmatic construction gets no XML inflation, so this calls onFinishInflate to inflate
     * and bind.
     */
    public static StoryEntranceQAItemView create(Context context) {
        StoryEntranceQAItemView_ view = new StoryEntranceQAItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Children are attached directly to this view; the notify call that follows is what
            // fills the fields.
            inflate(getContext(), R.layout.story_entrance_qa_item, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier only for the registration and then restores the previous
     * one, so other views keep their listeners.
     */
    private void registerViewListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Maps layout ids to the parent's fields, e.g. view_v to verifiedView and feed_story_qa to
     * qaFlag.
     */
    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.headerPicLayout =
                (RelativeLayout) viewFinder.internalFindViewById(R.id.header_pic_layout);
        this.bgView = (RoundSquareBgView) viewFinder.internalFindViewById(R.id.round_square_bg);
        this.headerDrawee = (RoundAnimImageView) viewFinder.internalFindViewById(R.id.header_drawee);
        this.verifiedView = viewFinder.internalFindViewById(R.id.view_v);
        this.qaFlag = viewFinder.internalFindViewById(R.id.feed_story_qa);
        this.nicknameText = (TextView) viewFinder.internalFindViewById(R.id.nickname_text);
    }
}
