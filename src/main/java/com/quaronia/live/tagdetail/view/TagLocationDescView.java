/*
 * Vertical list of location rows built in code, with no layout file of its own. setData stores a
 * list of LocationItem entries. addLocationViews then creates one TagLocationDescItemView_ for
 * each entry with a non-empty key, adds it at full width and passes the key as title and the value
 * as subtitle. Each constructor runs init, which keeps the context weakly and sets vertical
 * orientation and padding.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaronia.live.tagdetail.bean.LocationItem;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.DensityUtils;

/**
 * Class: 位置信息容器
*/

public class TagLocationDescView extends LinearLayout {
    public static final String TAG = TagLocationDescView.class.getSimpleName();

    public WeakReference<Context> contextRef;
    public List<LocationItem> locations;

    public TagLocationDescView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        contextRef = new WeakReference<>(context);
        setOrientation(LinearLayout.VERTICAL);

        // Both values are converted to pixels for the current density, giving 16dp on the left,
        // top and right and 6dp at the bottom.
        int paddingHorizontal = DensityUtils.dp2px(16.0f);
        int paddingBottom = DensityUtils.dp2px(6.0f);
        setPadding(paddingHorizontal,paddingHorizontal,paddingHorizontal,paddingBottom);
    }

    public final void addLocationViews() {
        // Nothing is added for a null or empty list, or once the context is gone. Rows are
        // appended after any existing children and never replace them.
        if (locations != null && locations.size() > 0 && contextRef != null && contextRef.get() != null) {
            try {
                for (LocationItem item : locations) {
                    // 过滤掉Key为空的Item
                    if (TextUtils.isEmpty(item.key)) {
                        continue;
                    }
                    // The array has exactly two slots so the item view's length check passes; a
                    // null value only leaves the subtitle unset.
                    String[] parts = new String[2];
                    parts[0] = item.key;
                    parts[1] = item.value;
                    // build inflates the row and binds its text views, so the setData call after
                    // addView finds them ready.
                    TagLocationDescItemView view = TagLocationDescItemView_.build(contextRef.get());
                    addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    view.setData(parts);
                }
            } catch (Exception e) {
                // An exception from one entry ends the whole loop; rows added before it stay in
                // place.
                e.printStackTrace();
            }
        }
    }

    public void setData(List<LocationItem> data){
        this.locations = data;
        addLocationViews();
    }

    public TagLocationDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public TagLocationDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
