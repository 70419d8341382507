/*
 * Shows one location entry as a title line and a subtitle line taken from a two-element string
 * array. setData stores the array and bindParts writes it to the two text views. Those text views
 * are assigned by the subclass after inflation, so data should be set on an instance made through
 * that subclass. Each constructor keeps the context only through a weak reference.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Class: 位置信息
*/
@EViewGroup(R.layout.view_tag_location_desc_item)
public class TagLocationDescItemView extends RelativeLayout {
    public static final String TAG = TagLocationDescItemView.class.getSimpleName();
    /**
     * Held weakly so the row does not keep its host context alive; bindParts skips all work once
     * the reference is cleared.
     */
    public WeakReference<Context> contextRef;

    @ViewById(R.id.text_desc_title)
    public TextView titleView;
    @ViewById(R.id.text_desc_sub_title)
    public TextView subtitleView;
    public String[] locationParts;

    public TagLocationDescItemView(Context context) {
        super(context);
        saveContext(context);
    }

    public final void bindParts() {
        // An array of any length other than exactly 2 is ignored entirely, so {"City"} changes
        // nothing.
        if (locationParts != null && locationParts.length == 2 && contextRef != null && contextRef.get() != null) {
            try {
                // A null or empty part leaves that text view as it was instead of clearing it.
                if (!TextUtils.isEmpty(locationParts[0])) {
                    titleView.setText(locationParts[0]);
                }
                if (!TextUtils.isEmpty(locationParts[1])) {
                    subtitleView.setText(locationParts[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setData(String[] pLocationParts) {
        this.locationParts = pLocationParts;
        bindParts();
    }

    public TagLocationDescItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        saveContext(context);
    }

    public TagLocationDescItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        saveContext(context);
    }

    public void saveContext(Context context) {
        contextRef = new WeakReference<>(context);
    }
}
