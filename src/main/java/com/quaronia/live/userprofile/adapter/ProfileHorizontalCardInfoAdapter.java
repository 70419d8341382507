/*
 * Supplies the item views for a list of User.ProfileUserLevelInfo entries. Each new item is a
 * ProfileHorizontalCardInfoView built from the parent's context, and the view type is ignored, so
 * every row uses the same view.
 */
package com.quaronia.live.userprofile.adapter;

import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.userprofile.views.ProfileHorizontalCardInfoView;

public class ProfileHorizontalCardInfoAdapter extends RecyclerViewAdapterBase<User.ProfileUserLevelInfo, ProfileHorizontalCardInfoView> {

    @Override
    public ProfileHorizontalCardInfoView onCreateItemView(ViewGroup parent, int viewType) {
        return new ProfileHorizontalCardInfoView(parent.getContext());
    }
}
