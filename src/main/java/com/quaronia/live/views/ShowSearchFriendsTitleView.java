/*
 * Section header row in the friend search list. setData picks one of two title strings by the
 * row's type, and listener events are ignored. The title field is filled by its AndroidAnnotations
 * subclass, so setData needs an instance of that subclass.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ItemListener;
import unnamed.RelationItemView;

@EViewGroup(2131558809)
public class ShowSearchFriendsTitleView extends LinearLayout implements RelationItemView {

    @ViewById(R.id.title)
    public TextView titleView;

    public ShowSearchFriendsTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setListener(ItemListener listener) {

    }

    @Override
    public void setData(UserWithRelation data) {
        // Every type other than FOLLOW_TITLE gets the second string; data must not be null.
        if (data.type == User.Type.FOLLOW_TITLE) {
            titleView.setText(2131821386);
        } else {
            titleView.setText(2131821374);
        }
    }
}
