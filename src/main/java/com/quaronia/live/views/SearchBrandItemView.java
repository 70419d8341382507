/*
 * A row that inflates view_search_brand_item and holds one name text view; data is only returned
 * by getData, and nothing in this class assigns it or the text.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.R;

import java.lang.ref.WeakReference;

public class SearchBrandItemView extends RelativeLayout {
    public Brand data;
    /**
     * Weak so this row does not keep its Context reachable by itself.
     */
    public WeakReference<Context> contextRef;

    public TextView nameView;

    public SearchBrandItemView(Context context) {
        this(context, null);
    }

    public SearchBrandItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        LayoutInflater.from(context).inflate(R.layout.view_search_brand_item, this);
        nameView = findViewById(R.id.text1);
    }

    public Brand getData() {
        return data;
    }
}
