/*
 * Rotate/scale controller whose three callbacks do nothing, so a tag view given it ignores turn,
 * delete and show-state changes from its RotateScaleLayout. It keeps the callback that created it
 * as parent.
 */
package com.quaronia.live.fragments;

import android.view.View;

import com.quaronia.live.views.RotateScaleLayout;

public class TagAvatarFragment$TagAddedCallback$EmptyRotateScaleListener implements RotateScaleLayout.RotateScaleController {
    public final TagAvatarFragment$TagAddedCallback parent;

    public TagAvatarFragment$TagAddedCallback$EmptyRotateScaleListener(TagAvatarFragment$TagAddedCallback parent) {
        this.parent = parent;
    }


    @Override
    public void onTurn(View v) {

    }

    @Override
    public void onDelete(View v) {

    }

    @Override
    public void onShowStateChanged(boolean whetherShow) {

    }
}
