/*
 * Lists popular users as HotUsersNormalView rows. Each bound row gets the adapter's click
 * listener. getUserPosition lets a caller find a user's row by uid, for example to refresh it.
 */
package com.quaronia.live.tagdetail.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.tagdetail.view.HotUsersNormalView;
import com.quaronia.live.tagdetail.view.HotUsersNormalView_;
import com.quaronia.live.views.ViewWrapper;

import unnamed.HotUserData;

public class HotUsersAdapter extends RecyclerViewAdapterBase<HotUserData, HotUsersNormalView> {

    public HotUsersNormalView.OnNormalViewClickListener normalViewListener;

    /**
     * Returns the index of the first row whose user has the same uid, or -1. It also returns -1
     * when the list is null or empty or the user is null. Rows with no user are skipped. For
     * example, with rows holding uids 10, 42 and 42, searching for 42 gives 1.
     */
    public int getUserPosition(User user) {
        if (this.items == null || this.items.size() == 0 || user == null) {
            return -1;
        }
        for (int i = 0; i < getItemCount(); i++) {
            HotUserData data = getItem(i);
            User itemUser = data.user;
            if (itemUser != null && user.uid == itemUser.uid) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<HotUserData, HotUsersNormalView> holder, int position) {
        // Applied before the base bind on every bind, so a listener set later reaches each row the
        // next time that row binds.
        if (normalViewListener != null) {
            holder.getView().setOnNormalViewClickListener(normalViewListener);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public HotUsersNormalView onCreateItemView(ViewGroup parent, int viewType) {
        // Every row uses the same view class, so viewType is not consulted.
        return HotUsersNormalView_.build(parent.getContext());
    }

    public void setOnNormalViewClickListener(HotUsersNormalView.OnNormalViewClickListener normalViewListener) {
        this.normalViewListener = normalViewListener;
    }
}
