/*
 * Holds one list row's adapter position and view together with two flags, most-visible-changed and
 * active, all public and mutable. toString prints them under m-prefixed labels, and TAG is the
 * simple name of LauncherActivity.ListItem.
 */
package com.quaronia.common.visibility_utils.items;

import android.app.LauncherActivity;
import android.view.View;

public class ListItemData {

    public static final String TAG = LauncherActivity.ListItem.class.getSimpleName();

    public Integer indexInAdapter;
    public View view;

    public boolean isMostVisibleItemChanged;

    public boolean isActive = false;

    public View getView() {
        return view;
    }

    @Override
    public String toString() {
        return "ListItemData{" +
                "mIndexInAdapter=" + indexInAdapter +
                ", mView=" + view +
                ", mIsMostVisibleItemChanged=" + isMostVisibleItemChanged +
                ", mIsActive=" + isActive +
                '}';
    }

}
