/*
 * Abstract base for red envelope list rows: subclasses do the ViewWrapper.ViewBinder binding of a
 * RedEnvelopeInfo and can use the RedPacketDialogs.ItemListener stored in itemListener.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.quaronia.live.live.data.RedEnvelopeInfo;
import com.quaronia.live.views.ViewWrapper;

import unnamed.RedPacketDialogs;

public abstract class AbsRedEnvelopeItemView extends RelativeLayout implements
        ViewWrapper.ViewBinder<RedEnvelopeInfo> {
    public RedPacketDialogs.ItemListener itemListener;

    public AbsRedEnvelopeItemView(Context context) {
        super(context);
    }

    public void setItemListener(RedPacketDialogs.ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
