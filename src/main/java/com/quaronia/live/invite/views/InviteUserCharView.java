/*
 * A row holding one text view whose content setData logs and sets; the text field is filled only
 * after InviteUserCharView_ inflates the layout, so an earlier call throws a NullPointerException.
 */
package com.quaronia.live.invite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.Logger;

@EViewGroup(2131559298)
public class InviteUserCharView extends LinearLayout {
    @ViewById(2131362149)
    public TextView text;

    public void setData(String str) {
        Logger.debug("TribeInviteUserCharView", "setData:" + str);
        text.setText(str);
    }

    public InviteUserCharView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
