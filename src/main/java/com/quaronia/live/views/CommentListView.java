/*
 * A ListView that passes each data change to one optional listener in place of the inherited
 * handleDataChanged.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.Logger;

public class CommentListView extends ListView {
    public DataChangedListener listener;

    public CommentListView(Context context) {
        this(context, null);
    }

    @Override
    public void handleDataChanged() {
        Logger.d("CommentListView", "handleDataChanged");
        DataChangedListener dataChangedListener = this.listener;
        // With no listener set, a data change is only logged.
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
    }

    public CommentListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null turns reporting off.
     */
    public void setListener(DataChangedListener dataChangedListener) {
        this.listener = dataChangedListener;
    }

    public interface DataChangedListener {
        void onDataChanged();
    }
}
