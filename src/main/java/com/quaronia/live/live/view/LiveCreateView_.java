/*
 * Inflates the dialog_live_create layout into a LiveCreateView once its own inflation finishes,
 * then looks up the child views, stores them in the parent's fields and routes their clicks to the
 * parent's handler methods. The constructor registers this object on its own
 * OnViewChangedNotifier. onFinishInflate later inflates the layout and fires that notifier, which
 * calls onViewChanged. onViewChanged ends with afterViews(), so that call runs after every field
 * is assigned and every listener is attached. internalFindViewById supplies the lookups that the
 * binding in onViewChanged goes through.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCreateView_ extends LiveCreateView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so that a repeated call does not inflate the layout a
     * second time and add duplicate children.
     */
    public boolean viewInflated = false;
    /**
     * Per-instance notifier: init_ registers this view on it and onFinishInflate fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LiveCreateView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Registration must happen here, before onFinishInflate fires the notifier, or
        // onViewChanged would never run.
        init_();
    }

    public final void init_() {
        // replaceNotifier makes this instance's notifier the current one and returns the previous
        // one, so the registration on the next line lands on onViewChangedNotifier_. The line
        // after it restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            // Passing this as root attaches the layout's views as children of this view, so the
            // lookups in onViewChanged can reach them.
            View.inflate(getContext(), R.layout.dialog_live_create, this);
            // Triggers onViewChanged on this object, which binds the views and wires the
            // listeners.
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including calls where inflation was skipped.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the inflated layout, and a view of
        // another type fails the cast with ClassCastException.
        this.closeButton = (ImageView) hasViews.internalFindViewById(R.id.close_button);
        this.coverCard = (CardView) hasViews.internalFindViewById(R.id.cover_card);
        this.coverImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.cover_image);
        this.titleEdit = (EditText) hasViews.internalFindViewById(R.id.title_edit);
        this.coverHint = (ImageView) hasViews.internalFindViewById(R.id.cover_hint);
        this.shareButtonsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.share_buttons_layout);
        this.menuLayout = (LinearLayout) hasViews.internalFindViewById(R.id.live_create_menu);
        this.labelTextView = (TextView) hasViews.internalFindViewById(R.id.face_label_txt);
        this.tipView = (TextView) hasViews.internalFindViewById(R.id.qualification_tip_txt);
        this.toggleIcon = (ImageView) hasViews.internalFindViewById(R.id.option_toggle_image);
        this.privacyTextView = (TextView) hasViews.internalFindViewById(R.id.option_privacy_value);
        this.privacyIcon = (ImageView) hasViews.internalFindViewById(R.id.option_privacy_image);
        this.createButton = (Button) hasViews.internalFindViewById(R.id.create_button);
        this.guideLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.guide_layout);
        // These views are only needed for their click listeners, so they stay local.
        View settingButton = hasViews.internalFindViewById(R.id.setting_button);
        View flipCameraButton = hasViews.internalFindViewById(R.id.flip_camera_button);
        View helpButton = hasViews.internalFindViewById(R.id.help_button);
        View privacyOption = hasViews.internalFindViewById(R.id.option_privacy);
        View guideButton = hasViews.internalFindViewById(R.id.guide_button);
        View sensitiveWordButton = hasViews.internalFindViewById(R.id.sensitive_word_button);
        View wishGiftButton = hasViews.internalFindViewById(R.id.wish_gift_button);
        // Listeners are attached only to views that were found, so a missing id leaves that action
        // unwired instead of throwing.
        if (this.coverCard != null) {
            this.coverCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveCreateView_.this.onCoverClick();
                }
            });
            this.coverCard.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    LiveCreateView_.this.onCoverLongClick();
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire for it.
                    return true;
                }
            });
        }
        if (settingButton != null) {
            settingButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveCreateView_.this.onFaceBeautyClick();
                }
            });
        }
        if (flipCameraButton != null) {
            flipCameraButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveCreateView_.this.onFlipCameraClick();
                }
            });
        }
        if (helpButton != null) {
            helpButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveCreateView_.this.onHelpClick();
                }
            });
        }
        if (privacyOption != null) {
            privacyOption.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveCreateView_.this.onPrivacyClick();
                }
            });
        }
        // The guide layout itself and guideButton both call onGuideDismiss, so a tap on either one
        // closes the guide.
        if (this.guideLayout != null) {
            this.guideLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveCreateView_.this.onGuideDismiss();
                }
            });
        }
        if (guideButton != null) {
            guideButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveCreateView_.this.onGuideDismiss();
                }
            });
        }
        if (sensitiveWordButton != null) {
            sensitiveWordButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveCreateView_.this.onSensitiveWordClick();
                }
            });
        }
        if (wishGiftButton != null) {
            wishGiftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveCreateView_.this.onWishGiftClick();
                }
            });
        }
        // Called last, so the parent's afterViews runs with all fields assigned and all listeners
        // set.
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Unchecked cast: the caller's expected type T is not verified here, so a mismatch
        // surfaces where the result is used.
        return (T) findViewById(i);
    }
}
