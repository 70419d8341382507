/*
 * Generated subclass that gives ChatByPhotoBottomView its layout and wiring. The constructor
 * registers this object on its own notifier. The first onFinishInflate inflates
 * view_chat_by_photo_bottom into the view and fires that notifier. onViewChanged then looks up the
 * four controls by id and routes their taps to the parent's click handlers. The fields are only
 * filled when an instance of this class, not the parent, is created.
 */
package com.quaronia.live.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatByPhotoBottomView_ extends ChatByPhotoBottomView
        implements HasViews, OnViewChangedListener {

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatByPhotoBottomView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Swaps this instance's notifier in just long enough to register on it, then puts the previous
     * one back, so the registration lands only on onViewChangedNotifier_.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once; a second run would add a second copy of the
        // layout's children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            View.inflate(getContext(), R.layout.view_chat_by_photo_bottom, this);
            // Calls onViewChanged on this object, passing itself as the HasViews used for the id
            // lookups.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Each lookup may return null if the layout lacks that id; that field then stays null and gets
     * no click listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        btnCamera = (ImageView) hasViews.internalFindViewById(R.id.btn_camera);
        btnSend = (TextView) hasViews.internalFindViewById(R.id.btn_send);
        btnKeyboard = (ImageView) hasViews.internalFindViewById(R.id.btn_keyboard);
        btnGallery = (ImageView) hasViews.internalFindViewById(R.id.btn_gallery);
        if (btnCamera != null) {
            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatByPhotoBottomView_.this.onCameraClick(view);
                }
            });
        }
        if (btnGallery != null) {
            btnGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatByPhotoBottomView_.this.onGalleryClick(view);
                }
            });
        }
        if (btnKeyboard != null) {
            btnKeyboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatByPhotoBottomView_.this.onKeyboardClick(view);
                }
            });
        }
        if (btnSend != null) {
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatByPhotoBottomView_.this.onSendClick(view);
                }
            });
        }
    }

    /**
     * Unchecked cast: a view of another type fails with ClassCastException at the caller's
     * assignment, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }
}
