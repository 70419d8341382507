/*
 * Shows a popup with two tappable items over a fragment and forwards each tap to an optional
 * ClickListener: the item_delete view calls onSecondaryClick and the item_blacklist view calls
 * onPrimaryClick. The listener is read when the tap happens, so it can be set or replaced any time
 * before then.
 */
package com.quaronia.live.main.msg.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.OnViewClickListener;

public class FriendsPopup extends BasePopupWindow {

    public ClickListener listener;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * 弹窗两个选项的点击回调
     */
    public interface ClickListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }

    public FriendsPopup(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.layout_friend_operation_info);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        setViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                if (listener != null) {
                    listener.onSecondaryClick();
                }
                // dismiss runs whether or not a listener is set, so every tap on either item
                // closes the popup.
                dismiss();
            }
        }, findViewById(R.id.item_delete));

        setViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                if (listener != null) {
                    listener.onPrimaryClick();
                }
                dismiss();
            }
        }, findViewById(R.id.item_blacklist));
    }
}
