/*
 * Avatar view for show items that uses the view_show_item_avatar layout; its only constructor
 * takes attributes, so it is built from XML and takes all its behaviour from AvatarView.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.live.R;
import com.quaronia.live.views.avatars.AvatarView;

import org.androidannotations.annotations.EViewGroup;

/**
 * Class: 头像view
*/
@EViewGroup(R.layout.view_show_item_avatar)
public class TagShowItemAvatarView extends AvatarView {

    public TagShowItemAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
