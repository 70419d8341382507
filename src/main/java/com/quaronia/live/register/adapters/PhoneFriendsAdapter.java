/*
 * Turns a list of UserWithRelation items into fixed-height PhoneFriendView rows and can set every
 * item's selected flag at once. Each row gets the one selection listener that the adapter receives
 * from its fragment.
 */
package com.quaronia.live.register.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.register.fragments.PhoneFriendsFragment;
import com.quaronia.live.register.views.PhoneFriendView;
import com.quaronia.live.register.views.PhoneFriendView_;

import unnamed.DensityUtils;

public class PhoneFriendsAdapter extends RecyclerViewAdapterBase<UserWithRelation, PhoneFriendView> {
    private PhoneFriendsFragment.ItemSelectListener itemSelectListener;

    /**
     * Sets the flag on every loaded item and redraws all rows. It does not call the item listener,
     * so the caller must report the change, as PhoneFriendsFragment.selectAllFriends does.
     */
    public void selectAllFriends(boolean selected) {
        for (UserWithRelation userWithRelation : items) {
            userWithRelation.selected = selected;
        }
        notifyDataSetChanged();
    }

    /**
     * Set this before rows are created, because onCreateItemView passes the current listener to
     * each new view. Views made earlier keep the listener they already had, which may be null.
     */
    public void setItemSelectListener(PhoneFriendsFragment.ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public final PhoneFriendView onCreateItemView(ViewGroup parent, int viewType) {
        // Each row fills the parent's width and is 58dp tall.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(58.0F));
        PhoneFriendView v = PhoneFriendView_.create(parent.getContext(), null);
        v.setLayoutParams(lp);
        v.setItemSelectListener(itemSelectListener);
        return v;
    }

}
