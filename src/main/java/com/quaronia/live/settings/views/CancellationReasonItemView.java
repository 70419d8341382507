/*
 * One selectable cancellation-reason row, made of a title, a check icon and a free-text input that
 * is visible only for a selected reason of input type. bind stores the CancellationReason, and
 * refreshView copies its text and selection onto the views. A tap on the row or the icon flips the
 * icon, writes the new state into the reason and reports the reason id and state to the listener.
 * Typed text is written into the reason through setDesc. The reason object is mutated in place, so
 * its owner can read selection and description without querying the views.
 */
package com.quaronia.live.settings.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.CancellationReason;
import com.quaronia.live.settings.fragments.CancellationReasonFragment;
import com.quaronia.live.views.ViewWrapper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.SimpleTextWatcher;

@EViewGroup(R.layout.layout_cancellation_reason_item)
public class CancellationReasonItemView extends RelativeLayout implements ViewWrapper.ViewBinder<CancellationReason> {
    @ViewById(R.id.title)
    public TextView title;

    @ViewById(R.id.check_icon)
    public ImageView checkIcon;

    @ViewById(R.id.desc_input)
    public EditText descInput;
    /**
     * Null until bind runs; every handler checks it before use.
     */
    public CancellationReason reason;
    /**
     * Optional; null means selection changes are stored but not reported.
     */
    public CancellationReasonFragment.OnSelectChangeListener listener;

    public CancellationReasonItemView(Context context) {
        super(context);
    }

    public CancellationReasonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CancellationReasonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(CancellationReason reason) {
        this.reason = reason;
        refreshView();
    }

    @AfterViews
    public void initListeners() {
        // Attached once after the views are looked up. The row click delegates to the icon so both
        // paths share one toggle.
        setOnClickListener(this::onItemClick);
        checkIcon.setOnClickListener(this::onCheckClick);
        descInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Text typed before a reason is bound is not stored anywhere.
                if (editable == null || reason == null) {
                    return;
                }
                String input = editable.toString();
                reason.setDesc(input);
            }
        });
    }

    // A tap anywhere on the row toggles the check icon
    private void onItemClick(View view) {
        checkIcon.performClick();

    }

    private void onCheckClick(View view) {
        // The icon flips before the null check, so with no reason bound it still changes
        // appearance, but nothing is stored or reported.
        checkIcon.setSelected(!checkIcon.isSelected());
        if (reason == null) {
            return;
        }
        // The reason follows the icon. For example, tapping an unselected input-type reason
        // selects the icon, stores true and shows the input.
        reason.setSelected(checkIcon.isSelected());
        descInput.setVisibility(reason.isSelected() && reason.isInputType ? VISIBLE : GONE);
        if (listener != null) {
            listener.onSelectChange(reason.id, reason.isSelected());
        }
    }

    /**
     * Public, so a caller can re-sync the views after changing the reason outside this view. If
     * the reason is null, title and icon keep their previous content.
     */
    public final void refreshView() {
        if (reason == null) {
            return;
        }
        title.setText(reason.text);
        checkIcon.setSelected(reason.isSelected());
        descInput.setVisibility(reason.isSelected() && reason.isInputType ? VISIBLE : GONE);
    }

    public void setOnSelectChangeListener(CancellationReasonFragment.OnSelectChangeListener listener) {
        this.listener = listener;
    }
}
