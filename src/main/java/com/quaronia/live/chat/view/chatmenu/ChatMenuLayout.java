/*
 * Lays out a list of ChatMenuItem views in horizontal rows of itemsPerRow inside the row_1
 * container. Whenever a new list is set, all rows are torn down and rebuilt from it. The items
 * themselves become children of the generated rows.
 */
package com.quaronia.live.chat.view.chatmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaronia.live.R;

import java.util.List;

public class ChatMenuLayout extends FrameLayout {
    public OnMenuClickListener menuClickListener;
    /**
     * Kept by reference; changes made to the list later are not shown until setMenuItems or
     * rebuildRows runs again.
     */
    public List<ChatMenuItem> menuItems;
    public LinearLayout rowContainer;
    /**
     * Must be positive, since it divides the item count in rebuildRows.
     */
    public int itemsPerRow = 3;

    public ChatMenuLayout(Context context) {
        this(context, null);
    }

    public ChatMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout and returns this view, so the lookup
        // searches the whole subtree.
        View content = LayoutInflater.from(context).inflate(R.layout.view_chat_menu_layout, this);
        rowContainer = (LinearLayout) content.findViewById(R.id.row_1);
        initViews();
    }

    public final void initViews() {

    }

    /**
     * Old rows are emptied before they are dropped. An Android view can have only one parent, so
     * re-adding items still held by an old row would throw IllegalStateException.
     */
    public final void rebuildRows() {
        for (int k = 0; k < rowContainer.getChildCount(); k++) {
            View oldRow = rowContainer.getChildAt(k);
            if (oldRow instanceof ViewGroup) {
                ((ViewGroup) oldRow).removeAllViews();
            }
        }
        rowContainer.removeAllViews();
        // A null or empty list leaves the container with no rows.
        if (menuItems == null || menuItems.size() <= 0) {
            return;
        }
        int count = this.menuItems.size();
        // Ceiling division: 7 items with 3 per row gives 7/3 = 2, and the remainder of 1 makes it
        // 3 rows.
        int numRows = count / this.itemsPerRow;
        if (count % this.itemsPerRow != 0) {
            numRows++;
        }
        for (int i = 0; i < numRows; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            int itemCount = this.itemsPerRow;
            // Only a last row with a remainder is short. For 7 items it holds min(3, 1) = 1 item,
            // read from index 2*3+0 = 6.
            if (i == numRows - 1 && count % this.itemsPerRow != 0) {
                itemCount = Math.min(itemCount, count % this.itemsPerRow);
            }

            for (int j = 0; j < itemCount; j++) {
                ChatMenuItem item = this.menuItems.get(i * this.itemsPerRow + j);
                row.addView(item);
            }

            // Each row fills the container's width and wraps its height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowContainer.addView(row, params);
        }
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    /**
     * Only calls super; final keeps subclasses from overriding it.
     */
    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }

    /**
     * Rebuilds at once, detaching items from the rows made for the previous list.
     */
    public void setMenuItems(List<ChatMenuItem> items) {
        this.menuItems = items;
        this.rebuildRows();
    }

    public interface OnMenuClickListener {
    }
}
