/*
 * Supplies a RecyclerView adapter for User.ProfileUserLevelInfo items whose item views are
 * ProfileHorizontalCardInfoView cards.
 */
package com.quaronia.live.user.userprofile.adapter;

import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.user.userprofile.views.ProfileHorizontalCardInfoView;

public class ProfileHorizontalCardInfoAdapter extends RecyclerViewAdapterBase<User.ProfileUserLevelInfo, ProfileHorizontalCardInfoView> {
    @Override
    public ProfileHorizontalCardInfoView onCreateItemView(ViewGroup parent, int viewType) {
        // Each card is built from the parent's context so it takes the parent's theme, with no
        // attributes or style.
        return new ProfileHorizontalCardInfoView(parent.getContext());
    }
}
