/*
 * Subclass of FMLiveCreateView that inflates fm_create_live_view into itself, binds each view
 * field by id and wires the taps to the handlers. The constructor registers this instance with its
 * own notifier. The first onFinishInflate inflates the layout and notifies, which runs
 * onViewChanged. onViewChanged finds the views, attaches listeners only to those present, and ends
 * with setupViews, so setupViews runs after every field is bound.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FMLiveCreateView_ extends FMLiveCreateView implements HasViews, OnViewChangedListener {
    /**
     * Stops the layout from being inflated into this view a second time.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FMLiveCreateView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This instance's notifier is swapped in only for the registration, then the previous one
        // is restored, so this listener is tied to this instance's notifier alone.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.fm_create_live_view, this);
            // Comes after inflate, so the lookups in onViewChanged find the newly added children.
            notifier.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();
    }

    /**
     * Unchecked cast: the type the caller expects decides T, and a mismatch surfaces as a
     * ClassCastException where the result is assigned.
     */
    public final <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    public final void onViewChanged(HasViews hasViews) {
        contentEditText = ((EditText) hasViews.internalFindViewById(R.id.live_content_et));
        addCoverIcon = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.add_cover_pic_icon));
        backgroundView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img_bg));
        coverView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.live_cover));
        contentCountView = ((TextView) hasViews.internalFindViewById(R.id.content_count));
        publicPrivateIcon = ((ImageView) hasViews.internalFindViewById(R.id.public_private_icon));
        locationIcon = ((ImageView) hasViews.internalFindViewById(R.id.location_icon));
        addCoverContainer = hasViews.internalFindViewById(R.id.add_cover_pic_container);
        privacyTextView = ((TextView) hasViews.internalFindViewById(R.id.private_dec_tv));
        locationTextView = ((TextView) hasViews.internalFindViewById(R.id.location_dec_tv));
        createButton = ((Button) hasViews.internalFindViewById(R.id.create_fm_button));
        lineView = hasViews.internalFindViewById(R.id.view_line);
        shareButtonsLayout = hasViews.internalFindViewById(R.id.layout_share_buttons);
        // These views are needed only for their click listeners, so they are kept in locals and
        // not in fields.
        View closeButton = hasViews.internalFindViewById(R.id.close_live_button);
        View helpIcon = hasViews.internalFindViewById(R.id.ll_help_iv);
        View helpText = hasViews.internalFindViewById(R.id.ll_help_tv);
        View locationLayout = hasViews.internalFindViewById(R.id.ll_location);
        View privateLayout = hasViews.internalFindViewById(R.id.ll_private);
        View switchText = hasViews.internalFindViewById(R.id.live_select_tv);
        // Each listener is attached only when its view was found, so a layout without that id just
        // loses the action.
        if (addCoverContainer != null) {
            addCoverContainer.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    onAddCoverClick();
                }
            });
            // Returning true consumes the long-press, so no click is delivered after it.
            addCoverContainer.setOnLongClickListener(new OnLongClickListener() {
                public final boolean onLongClick(View v) {
                    onCoverLongClick();
                    return true;
                }
            });
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    onCloseClick();
                }
            });
        }

        // The help icon and the help text both lead to onHelpClick.
        if (helpIcon != null) {
            helpIcon.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    onHelpClick();
                }
            });
        }

        if (helpText != null) {
            helpText.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    onHelpClick();
                }
            });
        }

        // A create tap enters the chain of checks in onCreateClick.
        if (createButton != null) {
            createButton.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    onCreateClick();
                }
            });
        }

        if (locationLayout != null) {
            locationLayout.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    onLocationClick();
                }
            });
        }

        if (privateLayout != null) {
            privateLayout.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    onPrivateClick();
                }
            });
        }

        if (switchText != null) {
            switchText.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    onSwitchToLiveClick();
                }
            });
        }

        // Runs last, after every field is bound and every listener is set.
        this.setupViews();
    }
}
