/*
 * Row view for one live manager: avatar, name with an online icon, and a remove button. The
 * adapter sets adapterPos and the listener on every bind, and bind stores the manager and fills
 * the views. Taps on the avatar or name, and on the remove button, go to ItemActionListener
 * together with the stored manager. The views are found and the clicks attached by the
 * LiveManagerItemView_ subclass.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.LiveManagerInfo;
import com.quaronia.live.views.ViewWrapper;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

@EViewGroup(2131559200)
public class LiveManagerItemView extends RelativeLayout implements ViewWrapper.ViewBinder<LiveManagerInfo.LiveManager> {
    @ViewById(R.id.live_manager_item_avatar)
    public Avatar40View avatarView;
    @ViewById(R.id.live_manager_item_name)
    public NiceEmojiTextView nameView;
    @ViewById(R.id.live_manager_item_remove)
    public Button actionButton;

    public LiveManagerInfo.LiveManager manager;
    /**
     * This position is passed to onRemoveClick and later used to remove the row, so it must be
     * refreshed on each bind.
     */
    public int adapterPos;
    public ItemActionListener itemClickListener;

    public void setAdapterPos(int adapterPos) {
        this.adapterPos = adapterPos;
    }

    public void setOnItemClickListener(ItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public LiveManagerItemView(Context context) {
        super(context);
    }

    public LiveManagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveManagerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(LiveManagerInfo.LiveManager item) {
        this.manager = item;
        bindData();
    }

    /**
     * Does nothing until a listener has been set.
     */
    @Click(R.id.live_manager_item_remove)
    public void onActionClick() {
        if (itemClickListener != null) {
            itemClickListener.onRemoveClick(manager, adapterPos);
        }
    }

    /**
     * The avatar and the name both open the same profile action.
     */
    @Click({R.id.live_manager_item_avatar, R.id.live_manager_item_name})
    public void onInfoClick() {
        if (itemClickListener != null) {
            itemClickListener.onProfileClick(manager);
        }
    }

    /**
     * Callbacks the dialog implements; pos is the adapter position stored at the last bind.
     */
    public interface ItemActionListener {
        void onRemoveClick(LiveManagerInfo.LiveManager liveManager, int pos);

        void onProfileClick(LiveManagerInfo.LiveManager liveManager);
    }

    public final void bindData() {
        // A row with no manager is left as it was. Errors while binding, such as a missing user,
        // are caught and printed, which can leave the row only partly filled.
        if (manager == null) {
            return;
        }
        try {
            avatarView.setData(manager.getUser());
            nameView.setText(manager.getUser().getName());
            if (manager.online) {
                // Online managers get a 4 dp gap and a trailing icon after the name.
                nameView.setCompoundDrawablePadding(DensityUtils.dp2px(4.0F));
                nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(2131231542), null);
            } else {
                // recycled views must not keep the online icon
                nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
