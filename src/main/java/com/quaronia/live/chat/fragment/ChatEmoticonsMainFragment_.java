/*
 * Adds view binding to ChatEmoticonsMainFragment by looking up its child views once the fragment's
 * view exists. During onCreate the fragment registers itself with its own OnViewChangedNotifier.
 * After the view is created, that notifier calls back into onViewChanged, which assigns the view
 * fields, attaches the backspace touch handler and then runs initViews. The lookups only work once
 * contentView_ has been set in onCreateView.
 */
package com.quaronia.live.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatEmoticonsMainFragment_ extends ChatEmoticonsMainFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view returned from onCreateView; internalFindViewById searches inside it and returns
     * null while it is unset.
     */
    public View contentView_;

    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in the next call
        // lands in it; the previous notifier is put back afterwards so registrations made
        // elsewhere keep going to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout itself when the superclass supplies no view;
        // attachToRoot is false because the fragment manager attaches the returned view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_emoticons_main,
                    container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        viewPager = hasViews.internalFindViewById(R.id.vp_contains);
        container = hasViews.internalFindViewById(R.id.container);
        backspaceButton = hasViews.internalFindViewById(R.id.keyboard_backspace);
        tabRecyclerView = hasViews.internalFindViewById(R.id.rv_chat_emoticon_tab);
        indicator = hasViews.internalFindViewById(R.id.indicator);

        View keyboardBackspace = backspaceButton;
        if (keyboardBackspace != null) {
            keyboardBackspace.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    ChatEmoticonsMainFragment_.this.onBackspaceTouch(view, motionEvent);
                    // Returning true consumes every touch, so the button's own click and
                    // long-press handling never runs; onBackspaceTouch sees the whole gesture.
                    return true;
                }
            });
        }
        // Runs last so initViews can rely on every field above being assigned, though any id
        // missing from the layout leaves its field null.
        initViews();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged for the listener registered in onCreate, now that contentView_ is
        // set and lookups can succeed.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public final void registerViewChangedListener(@Nullable final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }
}
