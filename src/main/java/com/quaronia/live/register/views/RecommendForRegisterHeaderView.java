/*
 * Header for the post-registration recommendation list, with a title and one button that switches
 * between select-all and deselect-all. isSelectedAll holds the current mode. A click asks the
 * weakly held SelectAllListener to deselect everything when all are selected and to select
 * everything otherwise. It then flips the flag and restyles the button through updateButton. While
 * attached to a window, the view also listens on the default EventBus, where
 * RecommendForRegisterItemClickEvent can set the mode without calling the listener.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.helpers.events.RecommendForRegisterItemClickEvent;
import com.quaronia.nicestory.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RecommendHeaderData;

/**
 * 注册后推荐关注列表,用于全选和反选的Header
 *
 */
@EViewGroup(2131559261)
public class RecommendForRegisterHeaderView extends RelativeLayout {

    @ViewById(R.id.header_title)
    public TextView titleView;
    @ViewById(R.id.header_btn)
    public Button selectAllButton;

    public WeakReference<SelectAllListener> listener;
    public RecommendHeaderData data;
    /**
     * Starts true, but the button is restyled only through setIsSelectedAll. Until that is first
     * called, the layout's own button look is shown.
     */
    public boolean isSelectedAll = true;

    public RecommendForRegisterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(2131099833);
    }

    @Click(R.id.header_btn)
    public void onSelectAllClick() {

        // With no listener set, a click does nothing at all, not even flip the mode.
        if (listener != null) {
            if (isSelectedAll) {
                listener.get().onDeselectAll();
            } else {
                listener.get().onSelectAll();
            }

            // Flipped after notifying. For example, true calls onDeselectAll, becomes false, and
            // the button switches to its second text, background and color set.
            this.setIsSelectedAll(!isSelectedAll);
        }
    }

    public final void bindData() {
        if (data == null) {
            return;
        }
        // A null or empty title leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(data.title)) {
            titleView.setText(data.title);
        }
    }

    public final void updateButton() {
        if (isSelectedAll) {
            selectAllButton.setText(getResources().getString(2131822443));
            selectAllButton.setBackgroundResource(2131230943);
            selectAllButton.setTextColor(getResources().getColor(2131099832));
        } else {
            selectAllButton.setText(getResources().getString(2131821236));
            selectAllButton.setBackgroundResource(2131230929);
            selectAllButton.setTextColor(getResources().getColor(2131099700));
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The check avoids registering twice on repeated attaches, which the default EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that is off screen and
        // releases the bus's reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread because the handler restyles the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecommendForRegisterItemClickEvent event) {
        // Only a real change is applied, so the button is not restyled needlessly. The
        // SelectAllListener is not called on this path.
        if (isSelectedAll != event.checked) {
            setIsSelectedAll(event.checked);
        }
    }

    public void setData(RecommendHeaderData data) {
        this.data = data;
        bindData();
    }

    public void setIsSelectedAll(boolean isSelectedAll) {
        this.isSelectedAll = isSelectedAll;
        updateButton();
    }

    public void setListener(SelectAllListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public interface SelectAllListener {

        void onSelectAll();

        void onDeselectAll();
    }
}
