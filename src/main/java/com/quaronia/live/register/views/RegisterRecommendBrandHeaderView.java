/*
 * A header row for a recommendation list shows a title and a button that toggles between following
 * all and cancelling all. A click tells the weakly held listener which action to take, then flips
 * selectedAll, and updateButton restyles the button from that flag. While the view is attached to
 * a window it listens on the default EventBus, and on the main thread each item-click event brings
 * selectedAll in line with the event's checked value. setData stores the header data and refreshes
 * the title.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.helpers.events.RecommendForRegisterItemClickEvent;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RecommendHeaderData;

@EViewGroup(R.layout.view_recommend_brand_header)
public class RegisterRecommendBrandHeaderView extends RelativeLayout {
    public static final String TAG = RegisterRecommendBrandHeaderView.class.getSimpleName();
    @ViewById(R.id.title_text_view)
    public TextView titleView;
    @ViewById(R.id.action_button)
    public Button actionButton;
    public RecommendHeaderData info;
    /**
     * Starts true, but the button's text and colors only match it after setIsSelectedAll runs,
     * because nothing else calls updateButton.
     */
    public boolean selectedAll = true;
    /**
     * Held weakly so this view does not keep the listener alive; once it is collected, clicks do
     * nothing.
     */
    public WeakReference<SelectAllListener> listener;

    public RegisterRecommendBrandHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_bottom_line_f0);
    }

    @Click(R.id.action_button)
    public void onActionClick() {
        // With no listener set, or one that has been collected, the click is ignored and the flag
        // stays as it was.
        SelectAllListener selectAllListener = listener != null ? listener.get() : null;
        if (selectAllListener != null) {
            if (selectedAll) {
                selectAllListener.onDeselectAll();
            } else {
                selectAllListener.onSelectAll();
            }
            // The flag flips after the listener is told. For example, with true the listener gets
            // onDeselectAll, the flag becomes false, and the button shows the follow-all text in
            // red.
            setIsSelectedAll(!selectedAll);
        }
    }

    public final void updateTitle() {
        // With no data, the title and the button's visibility are left untouched.
        if (info == null) return;
        if (!TextUtils.isEmpty(info.title)) {
            titleView.setText(info.title);
        }
        // The button is hidden whenever data is present, whether or not a title was set.
        actionButton.setVisibility(GONE);
    }

    public final void updateButton() {
        // True shows the cancel-all text with gray stroke and text; false shows the follow-all
        // text in red.
        if (selectedAll) {
            actionButton.setText(getResources().getString(R.string.single_cancel_follow_all));
            actionButton.setBackgroundResource(R.drawable.shape_btn_stroke_gray_selector);
            actionButton.setTextColor(getResources().getColor(R.color.gray_88));
        } else {
            actionButton.setText(getResources().getString(R.string.single_follow_all));
            actionButton.setBackgroundResource(R.drawable.shape_btn_stroke_red_selector);
            actionButton.setTextColor(getResources().getColor(R.color.red_ff));
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, for example when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering on detach keeps the bus from holding and updating a view that is no longer
        // shown.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecommendForRegisterItemClickEvent event) {
        // The flag changes only when it differs from the event, and the listener is never called
        // here, so item clicks restyle the button without firing select-all callbacks.
        if (selectedAll != event.checked) {
            setIsSelectedAll(event.checked);
        }
    }

    public void setData(RecommendHeaderData info) {
        this.info = info;
        updateTitle();
    }

    public void setIsSelectedAll(boolean isSelectedAll) {
        this.selectedAll = isSelectedAll;
        updateButton();
    }

    public void setListener(SelectAllListener listener) {
        // A new wrapper is made on each call; passing null has the same effect as having no
        // listener.
        this.listener = new WeakReference<>(listener);
    }

    public interface SelectAllListener {
        void onSelectAll();

        void onDeselectAll();
    }
}
