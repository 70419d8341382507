/*
 * Renders one row of a cancellation-failure checklist. The row has an icon and a title, both put
 * into the selected state when the item has not passed, plus an optional sub-text block that may
 * carry a tappable give-up link. bind fills the views from a CancellationFailureItem.
 * createGiveUpSpan builds the link; tapping it posts a ShowGiveUpDialogEvent carrying that item on
 * the default EventBus. The @ViewById fields are filled only once the layout named in @EViewGroup
 * has been inflated, so bind must run after that.
 */
package com.quaronia.live.settings.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.CancellationFailureItem;
import com.quaronia.live.settings.event.ShowGiveUpDialogEvent;
import com.quaronia.live.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.layout_cancellation_failure_item)
public class CancellationFailureItemView extends RelativeLayout implements ViewWrapper.ViewBinder<CancellationFailureItem> {
    /**
     * Each of these fields stays null until the layout is inflated and its child views are looked
     * up by id.
     */
    @ViewById(R.id.icon)
    public AppCompatImageView icon;
    @ViewById(R.id.title)
    public AppCompatTextView title;
    @ViewById(R.id.sub_container)
    public LinearLayout subContainer;

    @ViewById(R.id.sub_text)
    public AppCompatTextView subText;

    @ViewById(R.id.action_text)
    public AppCompatTextView actionText;

    public CancellationFailureItemView(Context context) {
        super(context);
    }

    public CancellationFailureItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CancellationFailureItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(CancellationFailureItem item) {
        // A null item leaves whatever an earlier bind showed on screen.
        if (item == null) {
            return;
        }
        // Selection is the inverse of isPassed. For example, isPassed false makes the icon and
        // title selected, so the layout's selector resources can style failed items apart from
        // passed ones.
        icon.setSelected(!item.isPassed);
        title.setSelected(!item.isPassed);
        title.setText(item.text);
        // isEmpty treats null and "" alike. Hiding the container also hides actionText inside it,
        // which is why that branch leaves actionText untouched.
        if (TextUtils.isEmpty(item.subText)) {
            subContainer.setVisibility(GONE);
        } else {
            subContainer.setVisibility(VISIBLE);
            subText.setText(item.subText);
            // showBtn only has an effect when there is sub-text, because otherwise the whole
            // container is gone.
            if (item.showBtn) {
                actionText.setVisibility(VISIBLE);
                ClickableSpan clickableSpan = createGiveUpSpan(item);
                String btnText = getResources().getString(R.string.give_up_cancellation);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(btnText);
                // The span runs from 0 to the full label length, so every character of the label
                // is clickable. For example, a 10-character label gets a span over 0 to 10.
                spanBuilder.setSpan(clickableSpan, 0, btnText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionText.setText(spanBuilder);
                // Without LinkMovementMethod the TextView would not route touches to the
                // ClickableSpan, and the link would do nothing.
                actionText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                actionText.setVisibility(GONE);
            }
        }
    }

    // Underlined link that asks for the give-up dialog when tapped
    public final ClickableSpan createGiveUpSpan(CancellationFailureItem item) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Clears the background highlight that LinkMovementMethod draws over a tapped
                // span.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                // The item captured at bind time travels with the event; if nothing is subscribed,
                // the tap has no visible effect.
                EventBus.getDefault().post(new ShowGiveUpDialogEvent(item));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the paint's default link colour and underline; the next lines then
                // replace the colour with main_color and keep the underline on.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.main_color));
                ds.setUnderlineText(true);
            }
        };
    }
}
