/*
 * Adds a placeholder list item that shows one of three states (empty, loading or load failed),
 * chosen by the type code of an EmptyContentInfo in its data. Each state sets the image and shows
 * or hides the message text and the action button. The action button is visible only in the empty
 * state, and its taps go to a single listener set through setOnEmptyBtnClickListener.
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
import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.EmptyContentInfo;

@EViewGroup(R.layout.view_tag_detail_empty_content)
public class TagDetailEmptyContentView extends BaseItemView {

    @ViewById(R.id.image_view)
    public ImageView imageView;
    @ViewById(R.id.text_view)
    public TextView textView;
    @ViewById(R.id.action_button)
    public Button actionButton;
    @ViewById(R.id.content_layout)
    public RelativeLayout contentLayout;

    public EmptyContentInfo emptyInfo;
    public OnEmptyBtnClickListener listener;

    public TagDetailEmptyContentView(Context context) {
        super(context);
    }

    public TagDetailEmptyContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagDetailEmptyContentView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateViews() {
        // Needs data holding an EmptyContentInfo; a null payload fails on the type read. A type
        // outside 0–2 matches no case and leaves the views as they last were.
        emptyInfo = (EmptyContentInfo) data.getData();
        // 0: empty, 1: loading, 2: load failed
        switch (emptyInfo.type) {
            case 0: {
                showEmptyState();
            }
            break;
            case 1: {
                showLoadingState();
            }
            break;
            case 2: {
                showFailedState();
            }
            break;

        }
    }

    /**
     * The empty state is the only one that makes the action button visible, so it is the only
     * state where onEmptyButtonClick can be reached by tapping.
     */
    public final void showEmptyState() {
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.tag_detail_empty));
        textView.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
    }

    public final void showFailedState() {
        // The failed state shows the network error text and hides the button, so this view offers
        // no retry.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.tag_detail_load_fail));
        textView.setVisibility(View.VISIBLE);
        textView.setText(getResources().getString(R.string.network_error));
        actionButton.setVisibility(View.GONE);

    }

    public final void showLoadingState() {
        // Loading reuses the empty image but shows the loading text instead of the button.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.tag_detail_empty));
        textView.setVisibility(View.VISIBLE);
        textView.setText(getResources().getString(R.string.talents_loading));
        actionButton.setVisibility(View.GONE);
    }

    @Click(R.id.action_button)
    public void onEmptyButtonClick() {
        // The call is not null-checked, so a listener must be set before the empty state is shown.
        listener.onClick();
    }

    public interface OnEmptyBtnClickListener {
        void onClick();
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setOnEmptyBtnClickListener(OnEmptyBtnClickListener l) {
        this.listener = l;
    }

}
